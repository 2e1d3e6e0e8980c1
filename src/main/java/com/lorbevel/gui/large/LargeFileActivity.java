/*
 * Activity with a tabbed pager that waits until the shared FileCacheManager reports a ready state
 * before loading its result. After setup, a check run through ActivityRunner reads the cache state
 * and does one of three things: resets the cache and polls, polls, or starts a one-second timer.
 * onActivityResult repeats that same dispatch. Polling and the timer both end in
 * loadFileInBackground, which fetches the snapshot on an IO thread and then, on the main thread,
 * posts it as a FileCacheEvent on the default EventBus and swaps the progress view for the
 * completion view. Every subscription goes into one CompositeDisposable, which onDestroy disposes.
 */
package com.lorbevel.gui.large;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lorbevel.gui.base.BaseFunActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ActivityLargeFileBinding;
import unnamed.ActivityRunner;
import unnamed.AdManager2;
import unnamed.CompleteLayoutBinding;
import unnamed.FeatureFlags;
import unnamed.FileCacheEvent;
import unnamed.FileCacheManager;
import unnamed.Logger;
import unnamed.OpenableFile;
import unnamed.StringDecoder2;

public final class LargeFileActivity extends BaseFunActivity {
    /**
     * Holds every Rx subscription the activity starts, so disposing it in onDestroy cancels
     * polling, the timer, the reset job and background loads, and none of their callbacks run
     * afterwards.
     */
    private final CompositeDisposable disposables;
    /**
     * Current polling subscription, kept apart so a new poll or a ready state can dispose it; it
     * is also in disposables, so either path may dispose it.
     */
    private Disposable pollDisposable;
    /**
     * Written on an IO thread by fetchFileInfo and read on the main thread by onFileLoaded once
     * observeOn hands the emission over; null until the first load.
     */
    private FileCacheManager.Snapshot loadedFile;
    private ActivityLargeFileBinding binding;
    /**
     * Log tag, set to the class's simple name.
     */
    private final String tag;
    /**
     * Current timer subscription, kept apart so a repeated dispatch or the first tick can dispose
     * it; also added to disposables.
     */
    private Disposable timerDisposable;


    @NotNull
    @Override
    protected String getFunctionName() {
        return StringDecoder2.decode("", "");
    }

    public LargeFileActivity() {
        String simpleName = LargeFileActivity.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, StringDecoder2.decode("", ""));
        this.tag = simpleName;
        this.disposables = new CompositeDisposable();
    }

    
    /**
     * Main-thread onNext of the load: posts the snapshot that fetchFileInfo stored, then shows the
     * completion view.
     */
    private static void onFileLoaded(LargeFileActivity largeFileActivity, Object obj) {
        Intrinsics.checkNotNullParameter(largeFileActivity, StringDecoder2.decode("", ""));
        Logger.debug(largeFileActivity.tag, StringDecoder2.decode("", ""));
        EventBus dispatcher = EventBus.getDefault();
        FileCacheManager.Snapshot fileInfo = largeFileActivity.loadedFile;
        // Throws if getResult returned null; RxJava routes an exception thrown in this onNext to
        // the error callback, so LoadErrorConsumer logs it and neither the event nor the
        // completion view follows.
        Intrinsics.checkNotNull(fileInfo, StringDecoder2.decode("", ""));
        dispatcher.post(new FileCacheEvent(fileInfo));
        largeFileActivity.showCompleteState();
    }

    
    /**
     * Waits for the first tick of a 1000 ms interval delivered on the main thread.
     * TimerTickConsumer disposes the timer on that tick, so only one load starts, about one second
     * after this call.
     */
    private void startTimer() {
        Observable observableIntervalRange = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
        Function1 function1 = new TimerTickConsumer();
        Consumer consumer = value -> invokeOnTick(function1, value);
        Function1 function2 = new TimerErrorConsumer();
        // Cancels a timer left from an earlier dispatch, for example one made before
        // onActivityResult, so two timers can't each trigger a load.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        timerDisposable = observableIntervalRange.subscribe(consumer,
                throwable -> invokeOnTimerError(function2,  throwable), ()-> refreshCompleteView(this));
        CompositeDisposable compositeDisposable = disposables;
        Intrinsics.checkNotNull(timerDisposable, StringDecoder2.decode("", ""));
        compositeDisposable.add(timerDisposable);
    }

    /**
     * Run through ActivityRunner from onCreate; the dispatch is skipped when the activity is
     * already finishing, so no poll or timer starts for a closing screen.
     */
    private static void checkFinishing(LargeFileActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, StringDecoder2.decode("", ""));
        if (!this$0.isFinishing()) {
            this$0.dispatchByStatus();
        }
    }

    
    /**
     * The banner is requested only when FeatureFlags.isStatsOn is true; a missing binding passes a
     * null container.
     */
    private void showBannerAd() {
        if (FeatureFlags.isStatsOn(this)) {
            ActivityLargeFileBinding activityLFilesBinding = binding;
            AdManager2.showAd(this, activityLFilesBinding != null ? activityLFilesBinding.bannerContainer : null, StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        }
    }

    
    /**
     * Handles the empty state. Polling starts first, then the reset runs on an IO thread through
     * CacheResetCallback, which receives the ignored value 1 from just(1). The reset is
     * asynchronous, so the poll does not rely on it having finished; it only reacts once the state
     * reads as ready.
     */
    private void resetCacheThenPoll() {
        Logger.debug(tag, StringDecoder2.decode("", ""));
        startStatusPolling();
        disposables.add(Observable.just(1).observeOn(Schedulers.io()).subscribe(value -> invokeCacheReset(CacheResetCallback.INSTANCE, value)));
    }

    /**
     * Forwards the emitted value to the given function; checkNotNullParameter throws if the
     * function is null.
     */
    private static final void invokeCacheReset(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, StringDecoder2.decode("", ""));
        tmp0.invoke(p0);
    }

    
    /**
     * Hides the progress layout and passes the completion view to the inherited
     * initAnalyzeCompleteView, or null when the binding or its nested binding is missing.
     */
    private void showCompleteState() {
        ActivityLargeFileBinding activityLFilesBinding = binding;
        RelativeLayout relativeLayout = null;
        if (activityLFilesBinding != null) {
            relativeLayout = activityLFilesBinding.progressLayout;
        }
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }
        ActivityLargeFileBinding activityLFilesBinding2 = binding;
        RelativeLayout relativeLayout2 = null;
        if (activityLFilesBinding2 != null) {
            CompleteLayoutBinding completeLayoutBinding = activityLFilesBinding2.completeBinding;
            relativeLayout2 = null;
            if (completeLayoutBinding != null) {
                relativeLayout2 = completeLayoutBinding.completeView;
            }
        }
        initAnalyzeCompleteView(relativeLayout2);
    }

    
    /**
     * Checks the cache state every 500 ms on the main thread, with the first check 500 ms after
     * subscribing. For example, if the state turns ready at 1.2 s, the tick at 1.5 s sees it,
     * disposes the poll and starts the load.
     */
    private void startStatusPolling() {
        Logger.debug(tag, StringDecoder2.decode("", ""));
        // timeout measures the gap between consecutive ticks, so it sends an error to
        // PollErrorConsumer only if 30 seconds pass with no tick.
        Observable observableIntervalRange = Observable.interval(500, 500, TimeUnit.MILLISECONDS)
                .timeout(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread());
        Function1 function1 = new PollStatusConsumer();
        Consumer consumer = value-> invokeOnPoll(function1, value);
        Function1 function2 = new PollErrorConsumer();
        // Replaces any earlier poll, so only one subscription checks the state and triggers a
        // load.
        if (pollDisposable != null) {
            pollDisposable.dispose();
        }
        pollDisposable = observableIntervalRange.subscribe(consumer,
                throwable -> invokeOnPollError(function2, throwable),()->  refreshCompleteViewOnPollComplete(this));
        CompositeDisposable compositeDisposable = disposables;
        Intrinsics.checkNotNull(pollDisposable, StringDecoder2.decode("", ""));
        compositeDisposable.add(pollDisposable);
    }

    
    /**
     * Picks the next step from the current cache state; a state matching none of the three
     * constants starts nothing but still shows the progress view.
     */
    private void dispatchByStatus() {
        Logger.info(StringDecoder2.decode("", ""), "");
        // Cache state 0 resets the cache and polls, 1 keeps polling, 2 loads the file after a delay
        int i = FileCacheManager.INSTANCE.getState().get();
        if (i == FileCacheManager.STATE_EMPTY) {
            resetCacheThenPoll();
        } else if (i == FileCacheManager.STATE_SCANNING) {
            startStatusPolling();
        } else if (i == FileCacheManager.STATE_READY) {
            startTimer();
        }
        // Progress is shown on every path; showCompleteState hides it once a load succeeds.
        showProgressView();
    }

    /**
     * Inflates the layout, sets the toolbar title, gives the pager a TabPagerAdapter, attaches the
     * tab strip to the pager, then requests the banner.
     */
    private void setupViews() {
        ActivityLargeFileBinding activityLFilesBinding = ActivityLargeFileBinding.inflate(getLayoutInflater());
        binding = activityLFilesBinding;
        setContentView(activityLFilesBinding != null ? activityLFilesBinding.getRoot() : null);
        ActivityLargeFileBinding activityLFilesBinding1 = binding;
        initActionBar(activityLFilesBinding1 != null ? activityLFilesBinding1.toolbar : null, getString(com.lorbevel.tools.R.string.L7));
        ActivityLargeFileBinding activityLFilesBinding2 = binding;
        ViewPager viewPager = null;
        if (activityLFilesBinding2 != null) {
            viewPager = activityLFilesBinding2.viewPager;
        }
        if (viewPager != null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, StringDecoder2.decode("", ""));
            viewPager.setAdapter(new TabPagerAdapter(this, supportFragmentManager));
        }
        ActivityLargeFileBinding activityLFilesBinding4 = binding;
        ViewPager viewPager2 = null;
        if (activityLFilesBinding4 != null) {
            viewPager2 = activityLFilesBinding4.viewPager;
        }
        if (viewPager2 != null) {
            // Keeps up to one page per entry in OpenableFile types on each side of the current
            // page, so switching tabs within that range does not rebuild pages.
            viewPager2.setOffscreenPageLimit(OpenableFile.Companion.getTypes().size());
        }
        ActivityLargeFileBinding activityLFilesBinding5 = binding;
        if (activityLFilesBinding5 != null) {
            SmartTabLayout smartTabLayout = activityLFilesBinding5.tabLayout;
            if (smartTabLayout != null) {
                ActivityLargeFileBinding activityLFilesBinding6 = binding;
                smartTabLayout.setViewPager(activityLFilesBinding6 != null ? activityLFilesBinding6.viewPager : null);
            }
        }
        showBannerAd();
    }

    
    /**
     * The fetch runs on an IO thread and the result is handled on the main thread; the
     * subscription joins disposables so onDestroy cancels it. Each call adds a new subscription,
     * and polling and the timer dispose themselves before calling this, so each of them triggers
     * one load.
     */
    private void loadFileInBackground() {
        Logger.debug(tag, StringDecoder2.decode("", ""));
        disposables.add(
                Observable.create(emitter-> fetchFileInfo(this, emitter))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(value-> LargeFileActivity.onFileLoaded(this, value),
                                throwable -> {
                                    Function1 tmpOnError= new LoadErrorConsumer();
                                    invokeOnLoad(tmpOnError, throwable);
                                },
                                 ()-> logCompletion(this)
                        )
        );
    }

    
    /**
     * The emitted Object carries no data; onFileLoaded reads the result from loadedFile instead,
     * which this method sets before emitting.
     */
    private static void fetchFileInfo(LargeFileActivity largeFileActivity, ObservableEmitter observableEmitter) {
        Intrinsics.checkNotNullParameter(largeFileActivity, StringDecoder2.decode("", ""));
        Intrinsics.checkNotNullParameter(observableEmitter, StringDecoder2.decode("", ""));
        largeFileActivity.loadedFile = FileCacheManager.INSTANCE.getResult();
        observableEmitter.onNext(new Object());
    }

    
    /**
     * Coming back from another activity runs the dispatch again, which replaces any running poll
     * or timer with the step for the current cache state.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dispatchByStatus();
    }

    @Override
    protected void onAdTipFinished() {
        setTaskComplete();
        AdManager2.loadAdFor(this, StringDecoder2.decode("", ""));
    }

    /**
     * setupViews must run first so the binding exists before the scheduled check shows the
     * progress layout.
     */
    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Logger.debug(tag, StringDecoder2.decode("", ""));
        setupViews();
        scheduleFinishCheck();
        preLoadInterstitial();
    }

    @Override
    protected void onDestroy() {
        // Disposing the composite cancels every subscription added so far; with RxJava, anything
        // added to it later is disposed at once.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    /**
     * These static forwarders adapt Rx callbacks to the Function1 consumers; each
     * checkNotNullParameter throws if the function is null.
     */
    private static void invokeOnTick(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, StringDecoder2.decode("", ""));
        tmp0.invoke(p0);
    }

    private static void invokeOnTimerError(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, StringDecoder2.decode("", ""));
        tmp0.invoke(p0);
    }

    /**
     * Bound to the timer's completion callback; shows the completion view through
     * showCompleteState.
     */
    private static void refreshCompleteView(LargeFileActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, StringDecoder2.decode("", ""));
        this$0.showCompleteState();
    }

    /**
     * Hands checkFinishing to ActivityRunner together with this activity; when it runs is decided
     * by ActivityRunner.
     */
    private void scheduleFinishCheck() {
        ActivityRunner.run(this, ()->checkFinishing(this));
    }

    /**
     * Counterpart of showCompleteState: makes the progress layout visible again while the cache is
     * being prepared.
     */
    private void showProgressView() {
        ActivityLargeFileBinding activityLFilesBinding = binding;
        RelativeLayout relativeLayout = activityLFilesBinding != null ? activityLFilesBinding.progressLayout : null;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.VISIBLE);
        }
    }

    private static void invokeOnPoll(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, StringDecoder2.decode("", ""));
        tmp0.invoke(p0);
    }

    private static void invokeOnPollError(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, StringDecoder2.decode("", ""));
        tmp0.invoke(p0);
    }

    /**
     * Bound to the poll's completion callback; shows the completion view the same way as the
     * timer's completion.
     */
    private static void refreshCompleteViewOnPollComplete(LargeFileActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, StringDecoder2.decode("", ""));
        this$0.showCompleteState();
    }

    private static void invokeOnLoad(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, StringDecoder2.decode("", ""));
        tmp0.invoke(p0);
    }

    /**
     * Bound to the load's completion callback; it only logs.
     */
    private static void logCompletion(LargeFileActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, StringDecoder2.decode("", ""));
        Logger.debug(this$0.tag, StringDecoder2.decode("", ""));
    }

    /**
     * Timer onNext: disposing the timer before loading means no later tick can start a second
     * load.
     */
    final class TimerTickConsumer extends Lambda implements Function1 {
        TimerTickConsumer() {
            super(1);
        }

        public void onTick(Long l) {
            if (timerDisposable != null) {
                timerDisposable.dispose();
            }
            loadFileInBackground();
        }

        @Override
        public Object invoke(Object obj) {
            onTick((Long) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Logs timer errors under the activity's tag; invoke(Object) casts to Throwable and reaches
     * this typed overload.
     */
    final class TimerErrorConsumer extends Lambda implements Function1 {
        TimerErrorConsumer() {
            super(1);
        }

        public void invoke(Throwable throwable) {
            Logger.error(tag, throwable.getLocalizedMessage());
        }

        @Override
        public Object invoke(Object obj) {
            invoke((Throwable) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Poll onNext: it loads only once the state reads STATE_READY, disposing the poll first so
     * later ticks do nothing; any other state waits for the next tick.
     */
    final class PollStatusConsumer extends Lambda implements Function1 {
        PollStatusConsumer() {
            super(1);
        }

        public void onPollTick(Long num) {
            if (FileCacheManager.INSTANCE.getState().get() == FileCacheManager.STATE_READY) {
                if (pollDisposable != null) {
                    pollDisposable.dispose();
                }
                loadFileInBackground();
            }
        }

        @Override
        public Object invoke(Object obj) {
            onPollTick((Long) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Receives poll errors, including a timeout, and logs them; an error ends the subscription, so
     * no load follows from it.
     */
    final class PollErrorConsumer extends Lambda implements Function1 {
        PollErrorConsumer() {
            super(1);
        }

        public void invoke(Throwable error) {
            Logger.error(tag, error.getLocalizedMessage());
        }

        @Override
        public Object invoke(Object obj) {
            invoke((Throwable) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Logs failures from the background load, including exceptions thrown in onFileLoaded; nothing
     * is retried.
     */
    final class LoadErrorConsumer extends Lambda implements Function1 {
        LoadErrorConsumer() {
            super(1);
        }

        public void invoke(Throwable error) {
            Logger.error(tag, error.getLocalizedMessage());
        }

        @Override
        public Object invoke(Object obj) {
            invoke((Throwable) obj);
            return Unit.INSTANCE;
        }
    }
}
