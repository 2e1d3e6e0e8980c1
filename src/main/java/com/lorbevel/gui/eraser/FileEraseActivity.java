/*
 * Opens the file-erase screen by reading a source extra, loading a splash ad and preloading an
 * interstitial, then either showing a scan fragment or jumping straight to GoneActivity. The
 * choice depends on how long ago the last scan record in AppPrefs was made. After a scan,
 * onJunkScanAllComplete picks between a result fragment in the same container and GoneActivity,
 * which ends this screen.
 */
package com.lorbevel.gui.eraser;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.lorbevel.gui.base.BaseFunActivity;
import com.lorbevel.gui.result.GoneActivity;
import com.lorbevel.tools.R;

import java.util.Date;

import unnamed.AdManager2;
import unnamed.AppPrefs;
import unnamed.EraseBinding;
import unnamed.ResultFragment;
import unnamed.ScanFragment;
import unnamed.StringDecoder2;

public class FileEraseActivity extends BaseFunActivity {
    private static final String TAG = "FileEraseActivity";

    Toolbar toolbar;
    RelativeLayout rootLayout;
    /**
     * Filled from the launching intent in readIntentExtras; getStringExtra leaves it null when no
     * matching extra exists.
     */
    String sourceFrom = null;

    private void readIntentExtras() {
        if (null != getIntent()) {
            sourceFrom = getIntent().getStringExtra(StringDecoder2.decode("", ""));
        }
        // Runs from onCreate before initViews, so the ad loads start before any layout is set.
        AdManager2.loadSplashAd(this);
        preLoadInterstitial();
    }

    private void initViews() {
        EraseBinding binding = EraseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        this.toolbar = binding.toolbar;
        this.rootLayout = binding.rootLayout;
        initActionBar(toolbar, getString(R.string.C7));

        // Age check example: a record 20 minutes old gives 1,200,000 ms, within the 1,800,000 ms
        // threshold, so GoneActivity opens without a scan; at 31 minutes the scan fragment is
        // shown instead.
        long nowTs = new Date().getTime();
        long lastScanRecordTs = AppPrefs.getInstance().getLastSyncTime();

        // a recent clean skips the scan and goes straight to the result page
        if (nowTs - lastScanRecordTs <= JUNK_CLEAN_THRESHOLD_TIME) {
            showCleanResultActivity("");
        } else {
            showScanFragment();
        }
    }

    /**
     * Thirty minutes in milliseconds; 1,800,000 fits easily in an int.
     */
    public static final int JUNK_CLEAN_THRESHOLD_TIME = 30 * 60 * 1000;

    private void showScanFragment() {
        ScanFragment scanFragment = ScanFragment.newInstance();
        // Both fragments replace the same container, so only one is attached at a time, and the
        // tags let the fragment manager find them again.
        getSupportFragmentManager().beginTransaction().replace(R.id.q4, scanFragment,
                ScanFragment.SCAN_TAG).commit();
    }

    private void showResultFragment() {
        ResultFragment resultFragment = ResultFragment.newInstance();
        // commitAllowingStateLoss lets this run even after the activity state was saved, where
        // commit would throw, at the cost of the transaction being lost if the activity is
        // restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.q4, resultFragment,
                ResultFragment.RESULT_TAG).commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        initViews();
    }

    public void onJunkScanAllComplete(long junkSize) {
        // Zero junk needs no result list, so the user goes straight to GoneActivity instead of the
        // result fragment.
        if (0 == junkSize) {
            showCleanResultActivity("");
        } else {
            showResultFragment();
        }
    }

    public void showCleanResultActivity(String sourceFrom) {
        Intent intent = new Intent(this, GoneActivity.class);
        intent.putExtra(StringDecoder2.decode("", ""), 0);
        intent.putExtra(StringDecoder2.decode("", ""), sourceFrom);
        startActivity(intent);
        // Zero for both animations disables the transition, and finish removes this screen so back
        // does not return to it.
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    protected String getFunctionName() {
        return StringDecoder2.decode("", "");
    }

    /**
     * setBackgroundColor expects a resolved ARGB color value, so callers must pass a color, not a
     * resource id.
     */
    public void switchCleanStatusColor(int colorId) {
        rootLayout.setBackgroundColor(colorId);
    }

}
