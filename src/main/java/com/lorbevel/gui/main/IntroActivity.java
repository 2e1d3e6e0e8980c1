/*
 * Shows one step of a sequence of guide items taken from ToolRegistry. Each step shows a title, a
 * description and action text, plus either an icon or, for two particular tags, a circular chart
 * of memory or storage use. onCreate binds the views and sets up the toolbar, then
 * initUiAndListener fetches the next item and uses FeatureFlags to decide whether to load or clear
 * ads. onClick either relaunches this activity for the next item, requests a final ad and closes,
 * or opens the item's activityClass.
 */
package com.lorbevel.gui.main;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lorbevel.component.CustomProgressBar;
import com.lorbevel.gui.base.BaseActivity;
import com.lorbevel.tools.R;

import java.util.Locale;

import unnamed.ActivityIntroBinding;
import unnamed.AdManager2;
import unnamed.AdCallbackDefaults;
import unnamed.Logger;
import unnamed.SizeFormatter;
import unnamed.ToolRegistry;
import unnamed.InternalStorage;
import unnamed.StringDecoder2;
import unnamed.FeatureFlags;
import unnamed.Analytics;

public class IntroActivity extends BaseActivity {

    /**
     * Assigned from the view binding in onCreate before any other method reads them.
     */
    Toolbar toolbar;
    TextView titleText;
    TextView descText;
    TextView actionButton;
    ImageView iconView;
    CustomProgressBar progressBar;
    /**
     * Holds the item returned by ToolRegistry.next(). introType caches its tag for the chart
     * choice, the ad decision and the analytics events.
     */
    private ToolRegistry.GuideItem introInfo;
    private String introType = null;

    /**
     * 获取屏幕尺寸标签
     */
    private String getScreenSizeTag() {
        // Returns the first decoded tag when the display is at least 1920 pixels tall. Shorter
        // displays, and any exception while reading metrics, fall through to the second.
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int height = metrics.heightPixels;
            if (height >= 1920) return StringDecoder2.decode("", "");
        } catch (Exception ignored) {
        }
        return StringDecoder2.decode("", "");
    }

    /**
     * 展示内存使用情况
     */
    private void showMemoryUsage() {
        // Swaps the icon for the chart up front, and the catch block swaps them back, so a failure
        // anywhere below leaves the icon showing.
        try {
            iconView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            ActivityManager am = ((ActivityManager) getSystemService(StringDecoder2.decode("", "")));
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);

            long availMemSize = mi.availMem;
            long totalMemSize = mi.totalMem;
            // Used memory is the total minus what is reported as available.
            long usedSize = totalMemSize - availMemSize;
            // Math.round gives a whole percent. For example, 3 GB used of 4 GB gives 75, so
            // progress is 270 degrees and startAngle is 90 - 135 = -45. An arc of progress degrees
            // that starts at startAngle is then centred on 90 degrees.
            float percent = Math.round((usedSize / (float) totalMemSize) * 100);
            int progress = (int) (percent / 100 * 360);
            int startAngle = 90 - (progress / 2);
            // Indices 0 and 1 of each result fill the two arguments of the decoded format.
            String[] usedMemSizeToThresholdSizeString = SizeFormatter.formatSize(usedSize);
            String[] totalMemSizeToThresholdSizeString = SizeFormatter.formatSize(totalMemSize);
            String usedTitleSize = String.format(Locale.getDefault(), StringDecoder2.decode("", ""), usedMemSizeToThresholdSizeString[0], usedMemSizeToThresholdSizeString[1]);
            String totalTitleSize = String.format(Locale.getDefault(), StringDecoder2.decode("", ""), totalMemSizeToThresholdSizeString[0], totalMemSizeToThresholdSizeString[1]);
            progressBar.setClockWise(true);
            progressBar.setStartAngle(startAngle);

            // The centre label joins both formatted sizes with a decoded separator.
            progressBar.setCenterText(usedTitleSize + StringDecoder2.decode("", "") + totalTitleSize);

            progressBar.setProgress(percent);
            progressBar.setProgressStart(startAngle);
            // Requests a redraw so that the new angles, text and progress appear.
            progressBar.postInvalidate();
        } catch (Exception e) {
            Logger.log(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + e);
            iconView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 展示存储使用情况
     */
    private void showStorageUsage() {
        try {
            iconView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            // Index 0 is read as used bytes and index 1 as total bytes.
            long[] storageData = InternalStorage.getStorageSizes(this);
            long usedSize = storageData[0];
            long totalSize = storageData[1];

            String[] usedMemSizeToThresholdSizeString = SizeFormatter.formatSize(usedSize);
            String[] totalMemSizeToThresholdSizeString = SizeFormatter.formatSize(totalSize);
            String usedTitleSize = String.format(Locale.getDefault(), StringDecoder2.decode("", ""), usedMemSizeToThresholdSizeString[0], usedMemSizeToThresholdSizeString[1]);
            String totalTitleSize = String.format(Locale.getDefault(), StringDecoder2.decode("", ""), totalMemSizeToThresholdSizeString[0], totalMemSizeToThresholdSizeString[1]);
            // Uses the same angle arithmetic as showMemoryUsage, so the arc is centred on 90
            // degrees.
            float percent = Math.round((usedSize / (float) totalSize) * 100);
            int progress = (int) (percent / 100 * 360);
            int startAngle = 90 - (progress / 2);
            progressBar.setClockWise(true);
            progressBar.setStartAngle(startAngle);

            progressBar.setCenterText(usedTitleSize + StringDecoder2.decode("", "") + totalTitleSize);

            progressBar.setProgress(percent);
            progressBar.setProgressStart(startAngle);
            progressBar.postInvalidate();

        } catch (Exception e) {
            // Unlike the memory chart, this path falls back to the icon without logging.
            iconView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * onClick calls this right after finish() so that a new instance shows the next guide item.
     */
    public static void startGuideActivity(Context ctx) {
        Intent intent = new Intent(ctx, com.lorbevel.gui.main.IntroActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations lets this screen close without a transition.
        overridePendingTransition(0, 0);
    }

    /**
     * super is not called, so the back key neither finishes this activity nor reaches the default
     * back handling.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    /**
     * Hides the home and up affordances when a toolbar is bound, and sets the title in either
     * case.
     */
    protected void initToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        setTitle(R.string.p7);
    }

    public void initUiAndListener() {
        // next() hands over the next item; a null result closes the screen before any view is
        // filled.
        introInfo = ToolRegistry.getInstance(this).next();
        if (introInfo == null) {
            finish();
            return;
        }
        introType = introInfo.tag;

        titleText.setText(introInfo.title);
        descText.setText(introInfo.description);
        actionButton.setText(introInfo.subtitle);
        // Only positive resource ids are applied; otherwise the icon keeps its current drawable.
        if (introInfo.iconRes > 0) {
            iconView.setImageResource(introInfo.iconRes);
        }
        // Resets to the icon state before the tag check, because only the two chart tags switch to
        // the progress bar.
        iconView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        if (TextUtils.equals(introType, StringDecoder2.decode("", ""))) {
            showStorageUsage();
        } else if (TextUtils.equals(introType, StringDecoder2.decode("", ""))) {
            showMemoryUsage();
        }

        // Ads are handled only for allowed channels. Tags in the default list load an ad whose
        // failure clears all ads, and other tags clear ads at once.
        if (FeatureFlags.isChannelAllowed(this)) {
            if (FeatureFlags.isInDefaultList(introType)) {
                try {
                    AdManager2.loadAdForActivity(this, StringDecoder2.decode("", ""), new AdManager2.AdCallback() {
                        @Override
                        public void onSuccess() {
                            // Inside the anonymous callback, this refers to the callback object,
                            // not the activity.
                            AdCallbackDefaults.onSuccess(this);
                        }

                        @Override
                        public void onFailure() {
                            AdManager2.clearAllAds(getApplicationContext());
                        }

                        @Override
                        public void onSkip() {
                            AdCallbackDefaults.onSkip(this);
                        }

                        @Override
                        public void onDismiss() {
                            AdCallbackDefaults.onDismiss(this);
                        }
                    });
                } catch (Exception e) {
                }
            } else {
                AdManager2.clearAllAds(this);
            }
        }
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.Zh) {
            // With items left, this screen closes and a new instance starts, and its
            // initUiAndListener pulls the next item.
            if (ToolRegistry.getInstance(this).hasMoreItems()) {
                // 还有更多项目：展示下一项
                Analytics.logEvent(this, StringDecoder2.decode("", ""), introType);
                finish();
                startGuideActivity(this);
            } else {
                // 没有更多项目
                Analytics.logAction(this, StringDecoder2.decode("", ""));
                // The pending flag is cleared before the ad is requested, so it is reset however
                // the ad ends.
                ToolRegistry.getInstance(this).setPending(false);
                AdManager2.loadAdForActivity(this, StringDecoder2.decode("", ""), new AdManager2.AdCallback() {
                    @Override
                    public void onSuccess() {
                        // Both success and failure close the screen; isFinishing skips the call
                        // when the activity is already closing.
                        if (!isFinishing()) {
                            finish();
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (!isFinishing()) {
                            finish();
                        }
                    }

                    @Override
                    public void onSkip() {
                        AdCallbackDefaults.onSkip(this);
                    }

                    @Override
                    public void onDismiss() {
                        AdCallbackDefaults.onDismiss(this);
                    }
                });
            }
        } else if (id == R.id.z6) {
            // finish is requested first and then the item's activityClass is started; any
            // exception from starting it is ignored.
            Analytics.logEvent(this, StringDecoder2.decode("", ""), introType);
            finish();
            // 打开对应的工具页面
            if (introInfo != null) {
                try {
                    Intent intent = new Intent(this, introInfo.activityClass);
                    startActivity(intent);
                } catch (Exception ignored) {
                }
            }
            // Only outside allowed channels is the pending flag cleared on this path.
            if (!FeatureFlags.isChannelAllowed(this)) {
                ToolRegistry.getInstance(this).setPending(false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityIntroBinding binding =
                ActivityIntroBinding.inflate(getLayoutInflater());
        // Views are bound before initToolbar and initUiAndListener because both read these fields.
        // If initUiAndListener finishes the activity, the ad setup below still runs.
        setContentView(binding.getRoot());

        toolbar = binding.toolbar;
        titleText = binding.tvTitle;
        descText = binding.tvDesc;
        actionButton = binding.btnAction;
        iconView = binding.ivIcon;
        progressBar = binding.progressBar;

        binding.btnAction.setOnClickListener(this::onClick);
        binding.btnBack.setOnClickListener(this::onClick);

        initToolbar();
        initUiAndListener();

        // With the popup flag on, the ad container is shown with a progress animation while the ad
        // is requested; otherwise it is hidden.
        if (FeatureFlags.isPopupOn(this)) {
            binding.adContainer.setVisibility(View.VISIBLE);
            AdManager2.setupProgressAnimation(binding.adProgress);
            AdManager2.showAd(
                    this,
                    binding.adContainer,
                    StringDecoder2.decode("", ""),
                    StringDecoder2.decode("", "")
            );
        } else {
            binding.adContainer.setVisibility(View.GONE);
        }
    }

}
