/*
 * Runs a timed "device check" screen, then hands off to ReadyResultActivity. onCreate clears ads
 * and calls setupViews. setupViews starts a linear progress animation with a Lottie animation, and
 * a CountDownTimer adds six device-info rows to the list one at a time. Both timings come from
 * FeatureFlags.getDeviceCheckDurationMillis(). When the progress animator ends or is cancelled,
 * finishAndOpenResult stops the Lottie view, opens the result screen and closes this one; the back
 * button is ignored meanwhile.
 */
package com.lorbevel.gui.main.model;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorbevel.gui.base.BaseActivity;
import com.lorbevel.tools.R;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.AdManager2;
import unnamed.Logger;
import unnamed.SizeFormatter;
import unnamed.InternalStorage;
import unnamed.StringDecoder2;
import unnamed.FeatureFlags;

// Shows a progress animation while listing device info, then opens the result screen.
public class ReadyActivity extends BaseActivity {
    private static final String tag = StringDecoder2.decode("", "");

    /**
     * Caches a row's two text views and is stored as the row view's tag, so a recycled row skips
     * the findViewById lookups.
     */
    public class ItemHolder {
        public TextView titleView;
        public TextView valueView;
    }

    private ListView listView;
    private ArrayAdapter<AbstractMap.SimpleEntry<String, String>> adapter;
    /**
     * Walks the prepared entries; the timer takes one per tick, so the list fills in gradually
     * rather than all at once.
     */
    private Iterator<AbstractMap.SimpleEntry<String, String>> itemIterator;

    private ProgressBar progressBar;
    private ValueAnimator progressAnimator;
    private LottieAnimationView lottieView;

    /**
     * End and cancel both go to finishAndOpenResult, so the result screen opens however the
     * progress animator stops.
     */
    private AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {

        @Override
        public void onAnimationEnd(Animator animation) {
            finishAndOpenResult();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            finishAndOpenResult();
        }
    };

    /**
     * Copies the animator's current int, from 0 to 1000, into the progress bar; any exception is
     * swallowed and leaves the bar at its previous value.
     */
    private ValueAnimator.AnimatorUpdateListener progressListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            try {
                progressBar.setProgress((Integer) animation.getAnimatedValue());
            } catch (Exception e) {
            }
        }
    };

    // Not attached to any animator.
    private ValueAnimator.AnimatorUpdateListener spareProgressListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            try {
                progressBar.setProgress((Integer) animation.getAnimatedValue());
            } catch (Exception e) {
            }
        }
    };

    private void setupViews() {
        progressBar = findViewById(R.id.kh);
        lottieView = findViewById(R.id.lh);
        listView = findViewById(R.id.d5);
        // Resource id 0 is passed because getView is overridden and inflates R.layout.y2 itself,
        // so the adapter's own layout is never used.
        adapter = new ArrayAdapter<AbstractMap.SimpleEntry<String, String>>(this, 0, new ArrayList<AbstractMap.SimpleEntry<String, String>>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view;
                ItemHolder itemHolder;
                // A null convertView means a fresh row, which is inflated and given a new holder;
                // otherwise the holder is read back from the recycled view's tag.
                if (convertView == null) {
                    itemHolder = new ItemHolder();
                    view = LayoutInflater.from(getContext()).inflate(R.layout.y2, null);
                    itemHolder.titleView = view.findViewById(R.id.e5);
                    itemHolder.valueView = view.findViewById(R.id.f5);
                    view.setTag(itemHolder);
                } else {
                    view = convertView;
                    itemHolder = (ItemHolder) convertView.getTag();
                }

                AbstractMap.SimpleEntry<String, String> item = getItem(position);
                if (item != null) {
                    itemHolder.titleView.setText(item.getKey());
                    itemHolder.valueView.setText(item.getValue());
                }
                return view;
            }
        };
        listView.setAdapter(adapter);
        // The animation starts before the memory and storage queries below, so it is already
        // moving while they run.
        startProgressAnimation();
        List<AbstractMap.SimpleEntry<String, String>> list = new ArrayList<AbstractMap.SimpleEntry<String, String>>();
        list.add(new AbstractMap.SimpleEntry<String, String>(getResources().getString(R.string.D5), android.os.Build.MANUFACTURER));
        list.add(new AbstractMap.SimpleEntry<String, String>(getResources().getString(R.string.G5), storageInfoText()));
        list.add(new AbstractMap.SimpleEntry<String, String>(getResources().getString(R.string.E5), android.os.Build.MODEL));
        list.add(new AbstractMap.SimpleEntry<String, String>(getResources().getString(R.string.F5), memoryInfoText()));
        list.add(new AbstractMap.SimpleEntry<String, String>(getResources().getString(R.string.C5), android.os.Build.BRAND));
        list.add(new AbstractMap.SimpleEntry<String, String>(getResources().getString(R.string.B5), String.valueOf(android.os.Build.VERSION.RELEASE)));

        itemIterator = list.iterator();
        // Spreads the six entries over the duration minus one second. For example, 5000 ms gives
        // (5000 - 1000) / 6 = 666 ms, truncated from the float, so all rows arrive well before the
        // animation ends.
        long interval = (long)(((float)(FeatureFlags.getDeviceCheckDurationMillis() - 1000L) / list.size()));
        CountDownTimer timer = new CountDownTimer(FeatureFlags.getDeviceCheckDurationMillis(), interval) {

            @Override
            public void onTick(long l) {
                // Once the six entries are used up, hasNext is false and the remaining ticks add
                // nothing.
                if (itemIterator != null && itemIterator.hasNext()) {
                    adapter.add(itemIterator.next());
                }
            }

            // Left empty because leaving the screen is driven by the progress animator's listener,
            // not by this timer.
            @Override
            public void onFinish() {

            }
        };
        timer.start();
    }

    /**
     * Nulling the animator lets a later startProgressAnimation build a fresh one; finish() removes
     * this screen so it cannot be returned to.
     */
    private void finishAndOpenResult() {
        progressAnimator = null;
        lottieView.cancelAnimation();
        Intent i = new Intent(ReadyActivity.this, ReadyResultActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * Does nothing if an animator is already running; otherwise it builds a linear 0–1000
     * animator, so progress advances evenly over the configured duration.
     */
    private void startProgressAnimation() {
        if (progressAnimator != null) {
            boolean isRunning = progressAnimator.isRunning();
            if (isRunning) {
                return;
            }
        }
        progressAnimator = ValueAnimator.ofInt(0, 1000);
        progressAnimator.setDuration(FeatureFlags.getDeviceCheckDurationMillis());
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(progressListener);
        progressAnimator.addListener(animatorListener);
        progressAnimator.start();
        lottieView.playAnimation();
    }


    /**
     * Reads total RAM from ActivityManager.MemoryInfo.totalMem and formats the two parts returned
     * by SizeFormatter. On any exception it logs and returns an empty string, so the row still
     * appears with a blank value.
     */
    private String memoryInfoText() {
        try {
            ActivityManager activityManager = (ActivityManager) this.getSystemService(StringDecoder2.decode("", ""));
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memInfo);
            long totalSize = memInfo.totalMem;
            String[] size = SizeFormatter.formatSize(totalSize);
            return String.format(Locale.getDefault(), StringDecoder2.decode("", ""), size[0], size[1]);
        } catch (Exception e) {
            Logger.error(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + e);
        }
        return "";
    }

    private String storageInfoText() {
        try {
            // Uses the second element, the same one ReadyResultActivity treats as total storage;
            // any failure quietly yields an empty string.
            long[] storageList = InternalStorage.getStorageStats(this);
            long totalSize = storageList[1];
            String[] size = SizeFormatter.formatSize(totalSize);
            return String.format(Locale.getDefault(), StringDecoder2.decode("", ""), size[0], size[1]);
        } catch (Exception e) {}
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ads are cleared before the layout is set; setupViews must come after setContentView
        // because it looks up views in that layout.
        AdManager2.clearAllAds(this);
        setContentView(R.layout.D);
        setupViews();
    }

    @Override
    public void onBackPressed() {
        return;
    }
}
