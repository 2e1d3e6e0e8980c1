/*
 * Runs the launch screen. On create it logs the launch source and starts a core service, then
 * either shows an in-layout splash with a progress bar or hands the screen to a fragment. In the
 * splash path a ValueAnimator drives the bar. While it runs, each frame may cut it short to a
 * one-second finish once an ad is ready. When the animator ends, the stored SplashCallback fires
 * once and either opens the ad flow or moves on. Every exit goes through goNext, which posts
 * launchNextScreen on the main handler; that method opens the next screen and finishes this
 * activity.
 */
package com.lorbevel.gui.startup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorbevel.component.CoreService;
import com.lorbevel.gui.base.BaseActivity;
import com.lorbevel.gui.base.LanguageActivity;
import com.lorbevel.gui.main.MainActivity;
import com.lorbevel.gui.main.model.ReadyActivity;
import com.lorbevel.tools.R;

import unnamed.AdManager2;
import unnamed.AdCallbackDefaults;
import unnamed.Analytics;
import unnamed.FeatureFlags;
import unnamed.WakeScheduler;
import unnamed.SplashFragment;
import unnamed.PrefsManager;
import unnamed.StringDecoder2;

public class StartUpActivity extends BaseActivity {

    private static final String TAG = "StartUpActivity";
    /**
     * Used only as a throttle marker: shouldShowAd queues it with a delay and skips its check
     * while one is still pending. The handler has no handleMessage, so the message itself does
     * nothing.
     */
    private static final int MSG_CHECK_AD = 22082;
    private Handler handler = new Handler(Looper.getMainLooper());

    private boolean adEnabled = false;
    private boolean consentRequired = false;
    private boolean isColdStart = true;
    /**
     * Defaults only; initSplashView overwrites this and minPlayTime from flags before the animator
     * starts, since shouldShowAd and restartProgressAnimation read them on each frame.
     */
    private long messageDelay = 1000;
    private long minPlayTime = 3000;
    private boolean showPercent = false;
    private ValueAnimator progressAnimator;

    private boolean useFragment = false;
    private View splashView;
    private View fragmentContainer;
    private View progressView;
    private ProgressBar progressBar;
    private TextView percentText;
    /**
     * Held from startProgress until the animator ends; clearAnimator calls it once and then nulls
     * it.
     */
    private SplashCallback splashCallback;

    interface SplashCallback {
        void onFinished();
    }

    private Class<?> getMainActivityClass() {
        return MainActivity.class;
    }

    private Class<?> getNextActivityClass() {
        return FeatureFlags.isReadyPageEnabled() ? ReadyActivity.class : LanguageActivity.class;
    }

    private boolean hasOnboarded() {
        // A missing key counts as not onboarded, which sends onCreate down the fragment path
        // unless the returning-user check passes.
        return PrefsManager.getInstance().getBoolean(StringDecoder2.decode("", ""), false);
    }

    private void initDelayedWork(long delayMillis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadDelayedAds();
            }
        }, delayMillis);
    }

    private void loadDelayedAds() {
        AdManager2.loadSplashAd(this);
    }

    private void startProgress(long duration, SplashCallback callback) {
        // A second call while the animator runs is ignored, so the first duration and callback
        // stay in force.
        if (progressAnimator != null && progressAnimator.isRunning()) return;

        showPercent = FeatureFlags.isProgressTextVisible();
        splashCallback = callback;

        // Linear 0 to 1000 over the given duration, e.g. halfway through a 3000 ms run the value
        // is 500.
        progressAnimator = ValueAnimator.ofInt(0, 1000);
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(progressUpdateListener);
        progressAnimator.addListener(animatorEndListener);
        progressAnimator.start();
        progressView.setVisibility(View.VISIBLE);
    }

    private void restartProgressAnimation() {
        // The percent comes from elapsed time, not the bar value, e.g. 4500 ms of a 6000 ms run
        // gives 75.
        long playTime = progressAnimator.getCurrentPlayTime();
        float progressPercent = (float) playTime / progressAnimator.getDuration() * 100f;
        int percent = Math.round(progressPercent);

        // The short-circuit means shouldShowAd, and with it the throttle message, is only reached
        // once playTime exceeds minPlayTime.
        if (playTime <= minPlayTime || !shouldShowAd(percent)) return;

        // Listeners are removed before cancel so the cancel does not reach animatorEndListener and
        // fire the callback early, and this frame listener cannot re-enter.
        progressAnimator.removeAllUpdateListeners();
        progressAnimator.removeAllListeners();

        progressAnimator.cancel();
        // Restarts from the bar's current value to its max over 1000 ms, e.g. from 620 of 1000 it
        // finishes within one second. The end listener is re-added so the callback still runs.
        int from = progressBar.getProgress();
        int to = progressBar.getMax();

        progressAnimator.setIntValues(from, to);
        progressAnimator.addUpdateListener(finalUpdateListener);
        progressAnimator.addListener(animatorEndListener);
        progressAnimator.setDuration(1000);
        progressAnimator.start();
    }

    /**
     * Returns false when ads are off or a check ran within messageDelay ms. Otherwise it queues
     * the marker and reports a cached ad. When consent is required, a policy ad for the current
     * progress also counts.
     */
    private boolean shouldShowAd(int currentPercent) {
        boolean inAdProgress = currentPercent >= FeatureFlags.getAdProgressThreshold();
        if (adEnabled && !handler.hasMessages(MSG_CHECK_AD)) {
            handler.sendEmptyMessageDelayed(MSG_CHECK_AD, messageDelay);

            boolean hasCachedAd = AdManager2.hasStoredKey(this);
            if (!consentRequired) {
                return hasCachedAd;
            }

            boolean allowed = AdManager2.hasPolicyAd(this, inAdProgress);
            return hasCachedAd || allowed;
        }
        return false;
    }

    /**
     * Reached from both onCreate branches, on the splash path through initSplashView; the delayed
     * load is posted on the main handler.
     */
    private void initAdSdk() {
        AdManager2.initAds(this);
        if (FeatureFlags.isPreloadEnabled()) {
            AdManager2.preload(this, FeatureFlags.getPreloadConfig());
        }
        initDelayedWork(FeatureFlags.getDelayedLoadTime());
    }

    private void startAdFlow() {
        showAdDialog();
    }

    private void showAdDialog() {
        // Failure, skip and dismiss each lead to goNext; success delegates to AdCallbackDefaults
        // with this callback object.
        AdManager2.loadAdWithFallback(this, consentRequired, StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), new AdManager2.AdCallback() {
            @Override
            public void onSuccess() {
                AdCallbackDefaults.onSuccess(this);
            }

            @Override
            public void onFailure() {
                goNext();
            }

            @Override
            public void onSkip() {
                goNext();
            }

            @Override
            public void onDismiss() {
                goNext();
            }
        });
        // Once the ad request is made, a tap on the splash layout also leads on, starting one
        // second later.
        bindDelayedSkipClick();
    }

    private ValueAnimator.AnimatorUpdateListener progressUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            try {
                // The cast holds because the animator is only built with int values; view errors
                // are swallowed so a frame never throws.
                int value = (int) animation.getAnimatedValue();
                progressBar.setProgress(value);
                updatePercentText();
            } catch (Exception e) {
                // suppress
            }
            // The non-ad path uses exactly 3000 ms, so only longer ad-path runs try to shorten
            // themselves on each frame.
            if (progressAnimator != null && progressAnimator.getDuration() > 3000){
                try {
                    restartProgressAnimation();
                } catch (Exception e) {
                    // suppress
                }
            }
        }
    };

    /**
     * Same bar update as progressUpdateListener but with no shortening, so the one-second finish
     * always runs to its end.
     */
    private ValueAnimator.AnimatorUpdateListener finalUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            try {
                int value = (int) animation.getAnimatedValue();
                progressBar.setProgress(value);
                updatePercentText();
            } catch (Exception e) {
                // suppress
            }
        }
    };

    /**
     * Android follows a cancel with an end callback, so clearAnimator may run twice. Nulling
     * splashCallback on the first call keeps the callback to one firing.
     */
    private AnimatorListenerAdapter animatorEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            clearAnimator();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            clearAnimator();
        }
    };

    private void clearAnimator() {
        // Clearing the field lets the guard in startProgress accept a new run.
        progressAnimator = null;
        if (splashCallback != null) {
            splashCallback.onFinished();
            splashCallback = null;
        }
    }

    private void updatePercentText() {
        // Rounds progress to a percent of the bar's max, e.g. 333 of 1000 shows 33. Visibility is
        // reapplied on each frame from showPercent.
        int progress = Math.round(progressBar.getProgress() * 100f / progressBar.getMax());
        percentText.setText(progress + StringDecoder2.decode("", ""));
        percentText.setVisibility(showPercent ? View.VISIBLE : View.INVISIBLE);
    }

    private void launchNextScreen() {
        try {
            // First launch: the flag is set before leaving, so later launches go to the main
            // screen. The next screen is the ready page or language page, chosen by a flag.
            if (!PrefsManager.getInstance().getBoolean(StringDecoder2.decode("", ""), false)) {
                PrefsManager.getInstance().putBoolean(StringDecoder2.decode("", ""), true);
                Intent startIntent = new Intent(this, getNextActivityClass());
                startIntent.putExtra(StringDecoder2.decode("", ""), true);
                startActivity(startIntent);
            } else {
                // Returning launches forward the launching intent's extras to the main screen in a
                // new task.
                final Intent launchIntent = new Intent(getApplicationContext(), getMainActivityClass());
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launchIntent.putExtras(getIntent());
                startActivity(launchIntent);
            }
        } catch (Exception e) {
            // Any failure falls back to the main screen; if that also fails it is ignored, and
            // finish still runs.
            try {
                final Intent launchIntent = new Intent(getApplicationContext(), getMainActivityClass());
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launchIntent.putExtras(getIntent());
                startActivity(launchIntent);
            } catch (Exception e1) {
                // ignore
            }
        }
        finish();
        // Zero resources disable the exit transition.
        overridePendingTransition(0, 0);
    }

    private void setupStatusBar() {
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Cutout short-edge mode exists only from API 28; errors as well as exceptions are
            // swallowed for the whole setup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && params != null) {
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            getWindow().setAttributes(params);
            // The fragment path uses a color resource with light mode off; the splash path uses
            // white with light mode on.
            if (useFragment) {
                getWindow().setStatusBarColor(getResources().getColor(com.humob.api.R.color.s0));
                setAndroidNativeLightStatusBar(this, false);
            } else {
                getWindow().setStatusBarColor(getResources().getColor(sg.bigo.ads.R.color.white));
                setAndroidNativeLightStatusBar(this, true);
            }
        } catch (Exception | Error ignored) {
        }
    }

    private void setAppLabel() {
        try {
            ((TextView) findViewById(R.id.app_name)).setText(getApplicationInfo().labelRes);
        } catch (Exception e) {
            // ignore
        }
    }

    private void bindDelayedSkipClick() {
        if (splashView != null) {
            splashView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (splashView != null) {
                        splashView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goNext();
                            }
                        });
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored unless the flag allows it.
        if (FeatureFlags.isBackPressAllowed(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_up);
        WakeScheduler.getInstance(getApplicationContext()).register(this);

        // Cold start means no intent, or an intent without one specific extra.
        isColdStart = getIntent() == null || !getIntent().hasExtra(StringDecoder2.decode("", ""));

        if (getIntent() != null) {
            String intentSource = getIntent().getStringExtra(StringDecoder2.decode("", ""));
            // A missing or empty source is replaced by a fixed label before logging.
            String source = TextUtils.isEmpty(intentSource) ? StringDecoder2.decode("", "") : intentSource;
            Analytics.logEvent(this, StringDecoder2.decode("", ""), source);
        }
        Analytics.logEvent(this, StringDecoder2.decode("", ""));

        fragmentContainer = findViewById(R.id.fragment_container);
        splashView = findViewById(R.id.splash_layout);
        progressView = findViewById(R.id.progress_layout);
        progressBar = findViewById(R.id.progress_bar);
        percentText = findViewById(R.id.progress_text);

        CoreService.startCoreService(this);

        // Onboarded users, and returning users on a non-cold start, get the in-layout splash;
        // everyone else gets the fragment.
        if (hasOnboarded() || (FeatureFlags.isReturningUser(this) && !isColdStart)) {
            useFragment = false;
            initSplashView(false);
        } else {
            useFragment = true;
            splashView.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.VISIBLE);
            initAdSdk();
            // commitAllowingStateLoss keeps the transaction from throwing if state was already
            // saved.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, SplashFragment.newInstance())
                    .commitAllowingStateLoss();
        }

        setAppLabel();
        hideNavigationBar(this);
        setupStatusBar();
    }

    /**
     * Flags are read before initAdSdk and startProgress because the animator's frame listener
     * reads them.
     */
    public void initSplashView(boolean lightStatusBar) {
        fragmentContainer.setVisibility(View.GONE);
        splashView.setVisibility(View.VISIBLE);

        adEnabled = FeatureFlags.isSplashAdEnabled(this, isColdStart);
        consentRequired = FeatureFlags.isConsentRequired(this);
        messageDelay = FeatureFlags.getMessageDelay();
        minPlayTime = FeatureFlags.getMinPlayTime();

        initAdSdk();

        if (adEnabled) {
            // With ads, the duration comes from a flag and the ad flow follows; without them, 3000
            // ms then the next screen.
            startProgress(FeatureFlags.getSplashAdDuration(this), this::startAdFlow);
        } else {
            startProgress(3000, this::skipToNext);
        }

        if (lightStatusBar) {
            try {
                setAndroidNativeLightStatusBar(this, true);
                getWindow().setStatusBarColor(getResources().getColor(sg.bigo.ads.R.color.white));
            } catch (Exception e) {
                // ignore
            }
        }
    }

    private void skipToNext() {
        goNext();
    }

    private void goNext() {
        goNextDelayed(0);
    }

    /**
     * Several exits can fire, such as ad callbacks and the skip tap. The isFinishing check lets
     * only the first posted run launch, since launchNextScreen finishes the activity.
     */
    private void goNextDelayed(int delayMs) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    launchNextScreen();
                }
            }
        }, delayMs);
    }
}
