/*
 * Shows internal storage usage as text, a two-slice pie chart and a free-space percentage, with
 * optional ads, and leads back to MainActivity. onCreate binds the views and registers this class
 * as click handler for two buttons. It then fills the statistics under a catch-all guard and
 * configures ads. Either button opens MainActivity, logs an analytics event and finishes this
 * screen, while the back button is ignored.
 */
package com.lorbevel.gui.main.model;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbevel.gui.base.BaseActivity;
import com.lorbevel.gui.main.MainActivity;
import com.lorbevel.gui.view.TuPieChartView;
import com.lorbevel.tools.R;

import java.util.Locale;

import unnamed.AdManager2;
import unnamed.Analytics;
import unnamed.FeatureFlags;
import unnamed.SizeFormatter;
import unnamed.InternalStorage;
import unnamed.StringDecoder2;
import unnamed.ToolRegistry;

// Shows storage usage as a pie chart and leads back to the main screen.
public class ReadyResultActivity extends BaseActivity implements View.OnClickListener {
    private static final String tag = StringDecoder2.decode("", "");

    private TuPieChartView pieChart;
    private TextView freeText;
    private TextView usedText;
    private TextView percentText;
    private ImageView freeSwatch;
    private ImageView usedSwatch;
    private ViewGroup adContainer;

    /**
     * The two flags are checked independently. The native flag shows an ad tied to the activity.
     * The interstitial flag shows the container and loads an ad into it; otherwise the container
     * is set to GONE so it takes no space.
     */
    private void setupAds() {
        boolean isNativeAdOn = FeatureFlags.isNativeAdOn(this);
        if (isNativeAdOn) {
            String placement = StringDecoder2.decode("", "");
            AdManager2.showAdForActivity(this, placement);
        }

        boolean isNew = FeatureFlags.isInterstitialOn(this);
        if (isNew) {
            adContainer.setVisibility(View.VISIBLE);
            View progressView = findViewById(R.id.j0);
            AdManager2.setupProgressAnimation(progressView);
            String placement = StringDecoder2.decode("", "");
            String style = StringDecoder2.decode("", "");
            AdManager2.showAd(this, adContainer, placement, style);
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Treats element 0 as free and element 1 as total, and derives used as their difference. For
     * example, free 16 GB and total 64 GB give used 48 GB. The pie slices are weighted by the raw
     * byte counts.
     */
    private void updateStorageStats() {
        long[]storageList = InternalStorage.getStorageStats(this);
        long free = storageList[0];
        long total = storageList[1];
        long used = total - free;

        String freeName = getResources().getString(R.string.ba);
        String usedName = getResources().getString(R.string.aa);
        String[]freeSize = SizeFormatter.formatSize(free);
        String[]usedSize = SizeFormatter.formatSize(used);
        String freeStr = String.format(Locale.getDefault(), StringDecoder2.decode("", ""), freeName, freeSize[0], freeSize[1]);
        String usedStr = String.format(Locale.getDefault(), StringDecoder2.decode("", ""), usedName, usedSize[0], usedSize[1]);
        freeText.setText(freeStr);
        usedText.setText(usedStr);

        freeSwatch.setBackgroundColor(Color.GRAY);
        usedSwatch.setBackgroundColor(Color.GREEN);
        pieChart.setBackGroundColor(getResources().getColor(com.humob.api.R.color.s0));
        pieChart.addItem(new TuPieChartView.PieItem(freeName + StringDecoder2.decode("", ""), free, Color.RED));
        pieChart.addItem(new TuPieChartView.PieItem(usedName + StringDecoder2.decode("", ""), used, Color.GREEN));

        // Converting to float before dividing keeps the fractional part, so 16 of 64 gives 25.0. A
        // total of 0 produces infinity or NaN instead of throwing.
        float freePercent = free;
        freePercent = freePercent * 100.0f / total;
        String percentStr = String.format(StringDecoder2.decode("", ""), freePercent);
        percentText.setText(percentStr + StringDecoder2.decode("", ""));
    }

    /**
     * Catches Errors as well as Exceptions, so a failure here leaves the stats partly filled
     * without stopping onCreate, and setupAds still runs.
     */
    private void refreshStatsSafely() {
        try {
            updateStorageStats();
        } catch (Exception | Error e) {
        }
    }

    @Override
    public void onClick(View view) {
        // Before MainActivity opens, this button can start the ToolRegistry guide and launch, but
        // only if the channel is allowed and a refresh is due.
        if (view.getId() == R.id.hh) {
            if (FeatureFlags.isChannelAllowed(this)) {
                if (ToolRegistry.getInstance(this).isRefreshDue()) {
                    ToolRegistry.getInstance(this).startGuide();
                    ToolRegistry.getInstance(this).launch();
                }
            }
            Intent i = new Intent(ReadyResultActivity.this, MainActivity.class);
            i.putExtra(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
            startActivity(i);
            String placement = StringDecoder2.decode("", "");
            Analytics.logEvent(this, placement);
        } else if (view.getId() == R.id.gh) {
            Intent i = new Intent(ReadyResultActivity.this, MainActivity.class);
            startActivity(i);
            String placement = StringDecoder2.decode("", "");
            Analytics.logEvent(this, placement);
        }
        // Runs after either branch, so this screen leaves the back stack once a button is used.
        finish();
    }

    @Override
    public void onBackPressed() {
        return;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.E);

        pieChart = findViewById(R.id.fe);
        freeText = findViewById(R.id.Rm);
        usedText = findViewById(R.id.p6);
        percentText = findViewById(R.id.Qm);
        freeSwatch = findViewById(R.id.Sm);
        usedSwatch = findViewById(R.id.q6);
        // The ad container comes from a separate library's resources, not this app's R.
        adContainer = findViewById(com.humob.api.R.id.R);

        View itemView = findViewById(R.id.hh);
        itemView.setOnClickListener(this);
        itemView = findViewById(R.id.gh);
        itemView.setOnClickListener(this);

        // Statistics are filled before ads; setupAds relies on adContainer being bound just above.
        refreshStatsSafely();
        setupAds();
    }
}
