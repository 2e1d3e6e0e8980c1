/*
 * Shows a battery details screen and runs a short scan animation before marking the task done.
 * onCreate inflates the view binding, registers with the default EventBus, sets up the title bar
 * and ad containers, and then launches a coroutine on a main-thread scope. That coroutine tints
 * the icon, shows the scanning panel, fills the battery readings from BatteryMonitor.Holder and
 * posts the scan-line animation. When the animation's last repeat ends, onScanFinished hides the
 * panel and picks the completion path from a region flag. Battery status events re-run
 * updateBatteryInfo while the screen is open, and onDestroy unregisters from EventBus and cancels
 * the scope.
 */
package com.lorbevel.gui.bt;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbevel.component.CustomProgressBar;
import com.lorbevel.gui.base.BaseFunActivity;
import com.lorbevel.gui.process.ProcessActivity;
import com.lorbevel.gui.result.GoneActivity;
import com.lorbevel.tools.R;

import org.greenrobot.eventbus.ThreadMode;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.concurrent.CancellationException;

import unnamed.ActivityBatteryInfoBinding;
import unnamed.AdManager2;
import unnamed.AnalyzeCompleteBinding;
import unnamed.Analytics;
import unnamed.BatteryInfo;
import unnamed.BatteryStatusEvent;
import unnamed.FeatureFlags;
import unnamed.BatteryMonitor;
import unnamed.StringDecoder2;

/**
 * 电池信息页面
 * - 实现布局
 * - 扫描动画
 */
public final class BatteryInfoActivity extends BaseFunActivity {
    /**
     * Set once in onCreate before any other method runs, yet every reader still null-checks it.
     */
    @Nullable
    private ActivityBatteryInfoBinding binding;
    /**
     * Holds the scan-line animator built in startProgressAnimation; its end listener is what moves
     * the screen from scanning to finished.
     */
    @Nullable
    private ValueAnimator animator;
    /**
     * Main-thread scope that runs InitDataTask; it is cancelled in onDestroy, so a launch that has
     * not yet been dispatched is dropped when the activity goes away.
     */
    @NotNull
    private CoroutineScope scope = CoroutineScopeKt.MainScope();

    /**
     * Starts the screen-filling coroutine and then wires the two click targets. The coroutine is
     * dispatched to the main thread rather than run inline, so the listener setup below runs in
     * the same call.
     */
    private final void initData() {
        /* 异步初始化任务 */
        final class InitDataTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            /**
             * State-machine label of the suspend lambda; the body never suspends, so state 0 is
             * the only state that runs it.
             */
            int label;

            /**
             * Static bridge so the posted Runnable can reach the activity's private
             * startProgressAnimation.
             */
            private static final void runProgressAnimation(BatteryInfoActivity activity) {
                activity.startProgressAnimation();
            }

            @Override
            @Nullable
            public final Object invokeSuspend(@NotNull Object result) {
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                // A continuation resumed in any state other than 0 is rejected instead of running
                // the body twice.
                if (label != 0) {
                    throw new IllegalStateException(StringDecoder2.decode("", ""));
                }
                // Rethrows if the coroutine was resumed with a failure result, before any view is
                // touched.
                ResultKt.throwOnFailure(result);

                // Tints the icon white before the scanning panel becomes visible.
                resetIconTint();

                RelativeLayout relativeLayout = binding != null ? binding.rlScanning : null;
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(View.VISIBLE);
                }

                RelativeLayout relativeLayout2 = binding != null ? binding.rlScanning : null;
                if (relativeLayout2 != null) {
                    // The animation is posted rather than called directly because
                    // startProgressAnimation reads the scan line and container heights, which are
                    // only known after the panel has been laid out.
                    Boxing.boxBoolean(relativeLayout2.post(() -> runProgressAnimation(BatteryInfoActivity.this)));
                }

                // Runs synchronously in this body, so the readings are on screen before the posted
                // animation runnable executes.
                updateBatteryInfo();

                return Unit.INSTANCE;
            }

            InitDataTask(final Continuation<? super InitDataTask> completion) {
                // Arity 2 matches Function2: the scope plus the continuation.
                super(2, (Continuation) completion);
            }

            @Override
            @NotNull
            public final Continuation<Unit> create(@Nullable final Object value, @NotNull final Continuation<?> continuation) {
                // Each invocation gets a fresh instance with label 0; the scope argument is not
                // kept.
                return (Continuation<Unit>) (Continuation) new InitDataTask((Continuation) continuation);
            }

            @Override
            @Nullable
            public final Object invoke(@NotNull final CoroutineScope coroutineScope, @Nullable final Continuation<? super Unit> continuation) {
                // The standard entry path: build a new instance, then run the body with Unit as
                // the initial result.
                return ((InitDataTask) (Object) create(coroutineScope, continuation))
                        .invokeSuspend(Unit.INSTANCE);
            }
        }

        /* 启动协程 */
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitDataTask((Continuation<? super InitDataTask>) null));

        /* 跳转清理结果页 */
        ActivityBatteryInfoBinding binding = this.binding;
        // Clean button: logs an analytics event, then opens the result page with resource text w6
        // and closes this screen.
        TextView onetextview = binding != null ? binding.tvClean : null;
        if (onetextview != null) {
            onetextview.setOnClickListener(v -> {
                {
                    Analytics.logEvent(getApplicationContext(), StringDecoder2.decode("", ""));

                    final String string = getResources().getString(R.string.w6);
                    this.showCleanResultActivity(string);
                }
            });
        }

        /* 跳转进程页面 */
        ActivityBatteryInfoBinding binding2 = this.binding;
        LinearLayout linearlayout = binding2 != null ? binding2.llProcess : null;
        if (linearlayout != null) {
            // Process row: opens ProcessActivity and finishes this activity, so Back does not
            // return to the battery screen.
            linearlayout.setOnClickListener(v -> {
                {
                    startActivity(new Intent(
                            this, ProcessActivity.class));
                    finish();
                }
            });
        }
    }

    /**
     * 初始化视图
     */
    private final void initViews() {
        ActivityBatteryInfoBinding binding = this.binding;
        // The title bar comes from the binding, and the title text comes from resource N3.
        initActionBar(binding != null ? binding.titleBar : null, getString(R.string.N3));

        {
            // With the preload flag on, an ad progress animation is attached and an ad is shown in
            // flAd. Otherwise flAd is set to GONE, so it takes no layout space.
            if (FeatureFlags.isPreloadOn(this)) {
                ActivityBatteryInfoBinding binding2 = this.binding;
                AdManager2.setupProgressAnimation(binding2 != null ? binding2.adProgress : null);
                ActivityBatteryInfoBinding binding3 = this.binding;
                String s = StringDecoder2.decode("", "");
                AdManager2.showAd(this, binding3 != null ? binding3.flAd : null, s, StringDecoder2.decode("", ""));
            } else {
                ActivityBatteryInfoBinding binding6 = this.binding;
                FrameLayout root = binding6 != null ? binding6.flAd : null;
                if (root != null) {
                    root.setVisibility(View.GONE);
                }
            }
        }

        ActivityBatteryInfoBinding binding7 = this.binding;
        RelativeLayout scanning = binding7 != null ? binding7.rlScanning : null;
        if (scanning != null) {
            // The scanning panel is shown here before the coroutine runs and is shown again in
            // InitDataTask; onScanFinished is what hides it.
            scanning.setVisibility(View.VISIBLE);
        }

        Analytics.logEvent(getApplicationContext(), StringDecoder2.decode("", ""));

        // Bottom-banner loading is gated separately, by the stats flag inside loadAd.
        loadAd();
    }

    /**
     * 扫描完成
     */
    private final void onScanFinished() {
        // Called from the animator's onAnimationEnd on the main thread, after all repeats have
        // played.
        ActivityBatteryInfoBinding binding = this.binding;
        RelativeLayout layout = binding != null ? binding.rlScanning : null;
        if (layout != null) {
            RelativeLayout relativeLayout2 = binding != null ? binding.rlScanning : null;
            if (relativeLayout2 != null) {
                relativeLayout2.setVisibility(View.GONE);
            }
        }

        // The region flag chooses the path: either the analyze-complete view inside the binding is
        // set up, or the task is marked complete directly.
        if (FeatureFlags.isDomesticRegion(this)) {
            ActivityBatteryInfoBinding binding2 = this.binding;
            AnalyzeCompleteBinding complete = binding2 != null ? binding2.analyzeComplete : null;
            RelativeLayout completeView = complete != null ? complete.rlComplete : null;
            this.initAnalyzeCompleteView(completeView);
        } else {
            this.setTaskComplete();
        }
    }

    /**
     * 更新电池信息
     */
    private final void updateBatteryInfo() {
        // Re-reads BatteryMonitor.Holder.getBatteryInfo() for each field rather than caching it.
        // The method is called both from InitDataTask and from every battery status event, so each
        // call shows the holder's latest values.
        ActivityBatteryInfoBinding binding = this.binding;
        TextView tvTitle = binding != null ? binding.tvTitle : null;
        if (tvTitle != null) {
            tvTitle.setText(getString(BatteryMonitor.Holder.getTitleResId()));
        }

        ActivityBatteryInfoBinding binding2 = this.binding;
        TextView tvLevel = binding2 != null ? binding2.tvLevel : null;
        if (tvLevel != null) {
            StringBuilder sb = new StringBuilder();
            BatteryInfo batteryInfo = BatteryMonitor.Holder.getBatteryInfo();
            Integer level = (batteryInfo) != null ?
                    batteryInfo.getLevel() : null;

            tvLevel.setText(sb.append(level).append(StringDecoder2.decode("", "")).toString());
        }

        ActivityBatteryInfoBinding binding3 = this.binding;
        TextView tvVoltage = binding3 != null ? binding3.tvVoltage : null;
        if (tvVoltage != null) {
            StringBuilder sb2 = new StringBuilder();
            BatteryInfo batteryInfo = BatteryMonitor.Holder.getBatteryInfo();
            String voltage = (batteryInfo) != null ?
                    batteryInfo.getVoltage() : null;

            tvVoltage.setText(sb2.append(voltage).append(StringDecoder2.decode("", "")).toString());
        }

        ActivityBatteryInfoBinding binding4 = this.binding;
        TextView tvTemperature = binding4 != null ? binding4.tvTemperature : null;
        if (tvTemperature != null) {
            StringBuilder sb3 = new StringBuilder();
            BatteryInfo batteryInfo = BatteryMonitor.Holder.getBatteryInfo();
            String temperature = (batteryInfo) != null ?
                    batteryInfo.getTemperature() : null;

            tvTemperature.setText(sb3.append(temperature).append(StringDecoder2.decode("", "")).toString());
        }

        float percent;

        // Falls back to 0 when there is no info or the read throws; 0 then selects the low fill
        // colour and gives a zero-width arc.
        try {
            BatteryInfo batteryInfo = BatteryMonitor.Holder.getBatteryInfo();
            percent = (float) (batteryInfo != null ? batteryInfo.getPercent() : 0);
        } catch (Exception e) {
            percent = 0.0F;
        }

        ActivityBatteryInfoBinding binding5 = this.binding;
        CustomProgressBar ldbattery = binding5 != null ? binding5.progressBattery : null;
        if (ldbattery != null) {
            ldbattery.setProgress(percent);
        }

        ActivityBatteryInfoBinding binding6 = this.binding;
        CustomProgressBar cbattery2 = binding6 != null ? binding6.progressBattery : null;
        if (cbattery2 != null) {
            cbattery2.setRoundColor(Color.WHITE);
        }

        // The boundary is inclusive: exactly 50 uses colour L0, and anything above, such as 50.5,
        // uses H0.
        if (percent <= 50.0F) {
            ActivityBatteryInfoBinding binding7 = this.binding;
            CustomProgressBar cbattery3 = binding7 != null ? binding7.progressBattery : null;
            if (cbattery3 != null) {
                cbattery3.setRoundFillColor(getResources().getColor(R.color.L0));
            }
        } else {
            ActivityBatteryInfoBinding binding7 = this.binding;
            CustomProgressBar cbattery3 = binding7 != null ? binding7.progressBattery : null;
            if (cbattery3 != null) {
                cbattery3.setRoundFillColor(getResources().getColor(R.color.H0));
            }
        }

        // Maps the percentage to degrees with int truncation: 40 gives 144; 33.3 gives 119.88,
        // truncated to 119.
        int iAngleRound = (int) (360.0F * (percent / 100.0F));

        // 计算开始角度，让进度弧以 90 度为中心
        int iStartAngleRound = 90 - (iAngleRound / 2);

        ActivityBatteryInfoBinding binding8 = this.binding;
        CustomProgressBar cbattery = binding8 != null ? binding8.progressBattery : null;
        if (cbattery != null) {
            cbattery.setStartAngle(iStartAngleRound);
        }

        ActivityBatteryInfoBinding binding9 = this.binding;
        TextView tvStatus = binding9 != null ? binding9.tvStatus : null;
        if (tvStatus != null) {
            BatteryInfo batteryInfo = BatteryMonitor.Holder.getBatteryInfo();
            String status = (batteryInfo) != null ?
                    batteryInfo.getStatus() : null;
            tvStatus.setText(status);
        }

        ActivityBatteryInfoBinding binding10 = this.binding;
        TextView tvName = binding10 != null ? binding10.tvName : null;
        if (tvName != null) {
            BatteryInfo batteryInfo = BatteryMonitor.Holder.getBatteryInfo();
            String name = (batteryInfo) != null ?
                    batteryInfo.getName() : null;

            tvName.setText(name);
        }

        // The resource id comes from the holder. If it does not resolve, getString throws, the
        // exception is swallowed, and the centre bottom text keeps its previous value.
        int strId = BatteryMonitor.Holder.getBottomTextResId();

        try {
            String lastinfo = getResources().getString(strId);

            ActivityBatteryInfoBinding binding11 = this.binding;
            CustomProgressBar cbattery5 = binding11 != null ? binding11.progressBattery : null;
            if (cbattery5 != null) {
                cbattery5.setCenterBottomText(lastinfo);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 加载广告
     */
    private final void loadAd() {

        // The bottom banner is shown only when the stats flag is on; there is no else branch, so
        // bottomAd stays as laid out otherwise.
        if (FeatureFlags.isStatsOn(this)) {
            ActivityBatteryInfoBinding binding = this.binding;
            String s = StringDecoder2.decode("", "");
            AdManager2.showAd(this, binding != null ?
                    binding.bottomAd : null, s, StringDecoder2.decode("", ""));
        }
    }

    /**
     * 开始扫描动画
     */
    private final void startProgressAnimation() {

        // Any exception here leaves animator unstarted, and onScanFinished is then never reached
        // through the end listener.
        try {
            // 1. 获取容器高度
            int containerHeight =
                    ((ViewGroup) (binding != null ?
                            binding.ivScanLine.getParent() : null))
                            .getHeight();

            // 2. 获取图标高度
            int iconHeight = (binding != null ?
                    binding.ivScanLine.getHeight() : 0);

            // 3. 计算最大位移，使图标不超出容器
            float targetY = containerHeight - iconHeight;

            // 4. 创建位移动画
            animator = ObjectAnimator.ofFloat(
                    binding != null ?
                            binding.ivScanLine : null,
                    StringDecoder2.decode("", ""),
                    0f, targetY
            );

            if (animator != null) {
                // onAnimationEnd fires once, after the final repeat, not after every pass.
                animator
                        .addListener(new
                                             AnimatorListenerAdapter() {
                                                 @Override
                                                 public void onAnimationEnd(@NotNull Animator animation) {
                                                     onScanFinished();
                                                 }
                                             });
            }

            if (animator != null) {
                // Each pass lasts 800 ms. With the 8 repeats below there are 9 passes, so the scan
                // takes about 7200 ms before onScanFinished runs.
                animator.setDuration(800L);
            }

            // 添加缓动曲线
            if (animator != null) {
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
            }

            if (animator != null) {
                animator.setRepeatCount(8);
            }
            if (animator != null) {
                // REVERSE alternates direction on each repeat. Passes 1, 3, 5, 7 and 9 run top to
                // bottom, so after 9 passes the line ends at targetY.
                animator.setRepeatMode(ValueAnimator.REVERSE);
            }

            if (animator != null) {
                animator.start();
            }

        } catch (Exception e) {
            // 忽略动画初始化中的异常
        }
    }

    /**
     * 跳转到清理结果页面
     */
    private final void showCleanResultActivity(String result) {
        // Passes an int extra of 8 and the caller's text under decoded keys, then opens
        // GoneActivity.
        Intent intent = new Intent(this, GoneActivity.class);
        intent.putExtra(StringDecoder2.decode("", ""), 8);
        intent.putExtra(StringDecoder2.decode("", ""), result);
        startActivity(intent);
        // Passing 0 for both transitions disables the enter and exit animations; finish removes
        // this screen from the back stack.
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * 广告提示结束
     */
    @Override
    protected void onAdTipFinished() {
        // Base-class hook run when the ad tip ends: it marks the task complete, then requests an
        // ad load under a decoded key.
        setTaskComplete();

        AdManager2.loadAdFor(this, StringDecoder2.decode("", ""));
    }

    /**
     * 创建页面
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Existing ads are cleared before this screen's layout is inflated and its ad slots are
        // filled.
        AdManager2.clearAllAds(this);

        ActivityBatteryInfoBinding inflate = ActivityBatteryInfoBinding.inflate(getLayoutInflater());

        // Stored before setContentView and before any init call, so every later binding read sees
        // the inflated views.
        binding = inflate;

        setContentView(inflate != null ?
                inflate.getRoot() : null);

        // Registered after the binding is set, so onBatteryStatusChanged always finds views to
        // update; this registration must be paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        initViews();
        initData();
    }

    /**
     * 销毁页面
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Cancelling with a null cause stops the scope, so InitDataTask does not touch views after
        // destruction.
        CoroutineScopeKt.cancel(scope, (CancellationException) null);
    }

    /**
     * 将图标着色为白色
     */
    private final void resetIconTint() {
        ActivityBatteryInfoBinding binding = this.binding;
        ImageView icon = binding != null ? binding.ivIcon : null;
        if (icon != null) {
            // A colour filter of white is applied over the icon drawable.
            icon.setColorFilter(Color.WHITE);
        }
    }

    /**
     * 获取功能名称
     * @return 功能名称
     */
    @NotNull
    @Override
    protected String getFunctionName() {
        // Returns a decoded name that the base activity uses as this screen's identifier.
        return StringDecoder2.decode("", "");
    }

    /**
     * 电池状态变化
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onBatteryStatusChanged(@NotNull BatteryStatusEvent event) {
        // The MAIN thread mode delivers events on the UI thread, which is required because
        // updateBatteryInfo writes to views.
        this.updateBatteryInfo();
    }
}
