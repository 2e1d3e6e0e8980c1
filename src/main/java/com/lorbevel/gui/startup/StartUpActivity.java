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
import unnamed.AnalyticsTracker;
import unnamed.ConfigStore;
import unnamed.NetUtils;
import unnamed.PageScheduler;
import unnamed.SplashAdHelper;
import unnamed.SplashFragment;
import unnamed.Strings;

public class StartUpActivity extends BaseActivity {

    private static final String TAG = "StartUpActivity";
    private static final int MSG_CHECK_AD = 22082;
    private Handler handler = new Handler(Looper.getMainLooper());

    private boolean adEnabled = false;
    private boolean consentRequired = false;
    private boolean isColdStart = true;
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
    private SplashCallback splashCallback;

    interface SplashCallback {
        void onFinished();
    }

    private Class<?> getMainActivityClass() {
        return MainActivity.class;
    }

    private Class<?> getNextActivityClass() {
        return NetUtils.isReadyPageEnabled() ? ReadyActivity.class : LanguageActivity.class;
    }

    private boolean hasOnboarded() {
        return ConfigStore.getInstance().getBoolean(Strings.decode("", ""), false);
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
        AdManager2.loadDelayed(this);
    }

    private void startProgress(long duration, SplashCallback callback) {
        if (progressAnimator != null && progressAnimator.isRunning()) return;

        showPercent = NetUtils.isProgressTextVisible();
        splashCallback = callback;

        progressAnimator = ValueAnimator.ofInt(0, 1000);
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(progressUpdateListener);
        progressAnimator.addListener(animatorEndListener);
        progressAnimator.start();
        progressView.setVisibility(View.VISIBLE);
    }

    private void restartProgressAnimation() {
        long playTime = progressAnimator.getCurrentPlayTime();
        float progressPercent = (float) playTime / progressAnimator.getDuration() * 100f;
        int percent = Math.round(progressPercent);

        if (playTime <= minPlayTime || !shouldShowAd(percent)) return;

        progressAnimator.removeAllUpdateListeners();
        progressAnimator.removeAllListeners();

        progressAnimator.cancel();
        int from = progressBar.getProgress();
        int to = progressBar.getMax();

        progressAnimator.setIntValues(from, to);
        progressAnimator.addUpdateListener(finalUpdateListener);
        progressAnimator.addListener(animatorEndListener);
        progressAnimator.setDuration(1000);
        progressAnimator.start();
    }

    private boolean shouldShowAd(int currentPercent) {
        boolean inAdProgress = currentPercent >= NetUtils.getAdProgressThreshold();
        if (adEnabled && !handler.hasMessages(MSG_CHECK_AD)) {
            handler.sendEmptyMessageDelayed(MSG_CHECK_AD, messageDelay);

            boolean hasCachedAd = AdManager2.hasCachedAd(this);
            if (!consentRequired) {
                return hasCachedAd;
            }

            boolean allowed = AdManager2.canShowAd(this, inAdProgress);
            return hasCachedAd || allowed;
        }
        return false;
    }

    private void initAdSdk() {
        AdManager2.init(this);
        if (NetUtils.isPreloadEnabled()) {
            AdManager2.preload(this, NetUtils.getPreloadConfig());
        }
        initDelayedWork(NetUtils.getDelayedLoadTime());
    }

    private void startAdFlow() {
        showAdDialog();
    }

    private void showAdDialog() {
        AdManager2.showSplashAd(this, consentRequired, Strings.decode("", ""), Strings.decode("", ""), new AdManager2.AdCallback() {
            @Override
            public void onSuccess() {
                SplashAdHelper.onAdShown(this);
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
        bindDelayedSkipClick();
    }

    private ValueAnimator.AnimatorUpdateListener progressUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            try {
                int value = (int) animation.getAnimatedValue();
                progressBar.setProgress(value);
                updatePercentText();
            } catch (Exception e) {
                // suppress
            }
            if (progressAnimator != null && progressAnimator.getDuration() > 3000){
                try {
                    restartProgressAnimation();
                } catch (Exception e) {
                    // suppress
                }
            }
        }
    };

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
        progressAnimator = null;
        if (splashCallback != null) {
            splashCallback.onFinished();
            splashCallback = null;
        }
    }

    private void updatePercentText() {
        int progress = Math.round(progressBar.getProgress() * 100f / progressBar.getMax());
        percentText.setText(progress + Strings.decode("", ""));
        percentText.setVisibility(showPercent ? View.VISIBLE : View.INVISIBLE);
    }

    private void launchNextScreen() {
        try {
            if (!ConfigStore.getInstance().getBoolean(Strings.decode("", ""), false)) {
                ConfigStore.getInstance().putBoolean(Strings.decode("", ""), true);
                Intent startIntent = new Intent(this, getNextActivityClass());
                startIntent.putExtra(Strings.decode("", ""), true);
                startActivity(startIntent);
            } else {
                final Intent launchIntent = new Intent(getApplicationContext(), getMainActivityClass());
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launchIntent.putExtras(getIntent());
                startActivity(launchIntent);
            }
        } catch (Exception e) {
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
        overridePendingTransition(0, 0);
    }

    private void setupStatusBar() {
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && params != null) {
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            getWindow().setAttributes(params);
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
        if (NetUtils.isBackPressAllowed(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_up);
        PageScheduler.getInstance(getApplicationContext()).register(this);

        isColdStart = getIntent() == null || !getIntent().hasExtra(Strings.decode("", ""));

        if (getIntent() != null) {
            String intentSource = getIntent().getStringExtra(Strings.decode("", ""));
            String source = TextUtils.isEmpty(intentSource) ? Strings.decode("", "") : intentSource;
            AnalyticsTracker.logParam(this, Strings.decode("", ""), source);
        }
        AnalyticsTracker.logEvent(this, Strings.decode("", ""));

        fragmentContainer = findViewById(R.id.fragment_container);
        splashView = findViewById(R.id.splash_layout);
        progressView = findViewById(R.id.progress_layout);
        progressBar = findViewById(R.id.progress_bar);
        percentText = findViewById(R.id.progress_text);

        CoreService.startCoreService(this);

        if (hasOnboarded() || (NetUtils.isReturningUser(this) && !isColdStart)) {
            useFragment = false;
            initSplashView(false);
        } else {
            useFragment = true;
            splashView.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.VISIBLE);
            initAdSdk();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, SplashFragment.newInstance())
                    .commitAllowingStateLoss();
        }

        setAppLabel();
        hideNavigationBar(this);
        setupStatusBar();
    }

    public void initSplashView(boolean lightStatusBar) {
        fragmentContainer.setVisibility(View.GONE);
        splashView.setVisibility(View.VISIBLE);

        adEnabled = NetUtils.isSplashAdEnabled(this, isColdStart);
        consentRequired = NetUtils.isConsentRequired(this);
        messageDelay = NetUtils.getMessageDelay();
        minPlayTime = NetUtils.getMinPlayTime();

        initAdSdk();

        if (adEnabled) {
            startProgress(NetUtils.getSplashAdDuration(this), this::startAdFlow);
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
