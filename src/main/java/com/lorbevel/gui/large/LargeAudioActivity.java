/*
 * Shows the large-audio screen, which hosts a LargeFileTypeInfoFragment for the third entry of
 * OpenableFile's type list and drives it from FileCacheManager's shared state. On create, and on
 * every return from a started activity, refreshByState reads that state. Empty resets the cache on
 * an io thread and starts polling, scanning polls, and ready loads the result. Polling checks the
 * state every 500 ms on the main thread until it is ready, then loadResult reads the snapshot on
 * an io thread and posts it as a FileCacheEvent on EventBus before hiding the progress view. Every
 * subscription goes into one CompositeDisposable that onDestroy disposes.
 */
package com.lorbevel.gui.large;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorbevel.gui.base.ToolBarActivity;
import com.lorbevel.tools.R;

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
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ActivityRunner;
import unnamed.FileCacheEvent;
import unnamed.FileCacheManager;
import unnamed.Logger;
import unnamed.OpenableFile;
import unnamed.StringDecoder2;
import unnamed.ToolbarLayoutBinding;

public final class LargeAudioActivity extends ToolBarActivity {
    @NotNull
    private final String logTag;
    /**
     * The current poller; kept so a new poll or a ready tick can dispose it.
     */
    @Nullable
    private Disposable progressSubscription;
    @NotNull
    private final CompositeDisposable disposables;
    /**
     * Written on an io thread by prepareScanResult and read on the main thread by
     * handleResultLoaded.
     */
    @Nullable
    private FileCacheManager.Snapshot scanResult;
    @Nullable
    private ToolbarLayoutBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        scheduleRefresh();
        preLoadInterstitial();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every return from a started activity re-reads the cache state, whatever the request or
        // result code.
        refreshByState();
    }

    @Override
    public void onBackPressed() {
        showBackInterstitial(StringDecoder2.decode("", ""));
        // The interstitial call comes first, then the default handling finishes the activity.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the poller and any pending load or reset, so no callback touches the
        // views after destruction.
        if (!this.disposables.isDisposed()) {
            this.disposables.dispose();
        }

        super.onDestroy();
    }

    private final void hideProgress() {
        View progressView = null;
        if (null != this.binding) {
            progressView = this.binding.progressView;
        }

        if (null != progressView) {
            progressView.setVisibility(View.GONE);
        }

    }

    private final void scheduleRefresh() {
        LargeAudioActivity activity = this;
        ActivityRunner.run(this, () -> refreshIfActive(activity));
    }

    private final void startPolling() {
        Logger.debug(this.logTag, StringDecoder2.decode("", ""));
        // check the scanning state every 500 ms
        Observable ticker = Observable.interval(500L, 500L, TimeUnit.MILLISECONDS).timeout(30L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());

        final class PollTickSubscriber extends Lambda implements Function1 {
            PollTickSubscriber() {
                super(1);
            }

            public final void onTick(Long tick) {
                // Once the state is ready, the poller disposes itself so no further ticks run,
                // then loads the result once.
                if (FileCacheManager.INSTANCE.getState().get() == FileCacheManager.STATE_READY) {
                    Disposable subscription = LargeAudioActivity.this.progressSubscription;
                    if (subscription != null) {
                        subscription.dispose();
                    }
                    LargeAudioActivity.this.loadResult();
                }
            }

            @Override
            public Object invoke(Object value) {
                onTick((Long) value);
                return Unit.INSTANCE;
            }
        }
        Function1 onTick = new PollTickSubscriber();
        Consumer<Long> tickConsumer = (tick) -> {
            dispatchTick(onTick, tick);
        };

        final class ErrorSubscriber extends Lambda implements Function1 {
            ErrorSubscriber() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                invoke((Throwable) value);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable error) {
                Logger.error(LargeAudioActivity.this.logTag, error.getLocalizedMessage());
            }
        }
        Function1 onError = new ErrorSubscriber();
        Consumer<Throwable> errorConsumer = (error) -> {
            dispatchError(onError, error);
        };
        LargeAudioActivity activity = this;

        // Disposing an earlier poller keeps repeated refreshes, such as several activity results
        // during a scan, from stacking pollers.
        if (progressSubscription != null) {
            progressSubscription.dispose();
        }
        // The field is assigned before the first tick arrives 500 ms later, so onTick always sees
        // this subscription.
        progressSubscription = ticker.subscribe(tickConsumer, errorConsumer, () -> onPollComplete(activity));
        // Also tracked in the composite so onDestroy stops it.
        this.disposables.add(this.progressSubscription);
    }

    private final void refreshByState() {
        Logger.info(StringDecoder2.decode("", ""), "");
        // Any state other than the three handled ones only shows the progress view.
        int state = FileCacheManager.INSTANCE.getState().get();
        switch (state) {
            case FileCacheManager.STATE_EMPTY:
                startInitialLoad();
                break;
            case FileCacheManager.STATE_SCANNING:
                startPolling();
                break;
            case FileCacheManager.STATE_READY:
                loadResult();
                break;
            default:
                break;
        }

        // Runs after the switch even in the ready case; the hide in handleResultLoaded comes later
        // because its result is delivered through the main-thread scheduler after this method
        // returns.
        showProgress();
    }

    private final void initViews() {
        this.binding = ToolbarLayoutBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());

        String type = this.getString(R.string.F7);
        String string = getString(R.string.L7) + " " + type;
        initActionBar(this.binding.toolbar, string);

        LargeFileTypeInfoFragment fragment = LargeFileTypeInfoFragment.Companion.newInstance(
                ((Number) OpenableFile.Companion.getTypes().get(2)).intValue());

        this.getSupportFragmentManager().beginTransaction().replace(R.id.o6, fragment).commitAllowingStateLoss();
    }

    private final void showProgress() {
        View progressView = null;
        if (null != this.binding) {
            progressView = this.binding.progressView;
        }

        if (null != progressView) {
            progressView.setVisibility(View.VISIBLE);
        }

    }

    private final void loadResult() {
        Logger.debug(this.logTag, StringDecoder2.decode("", ""));
        LargeAudioActivity activity = this;

        final class LoadErrorSubscriber extends Lambda implements Function1 {
            LoadErrorSubscriber() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                invoke((Throwable) value);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable error) {
                Logger.error(LargeAudioActivity.this.logTag, error.getLocalizedMessage());
            }
        }
        Function1 onError = new LoadErrorSubscriber();
        // The emitter reads the snapshot on an io thread and emits a placeholder object; the
        // observeOn hand-off makes the field write happen before handleResultLoaded reads it on
        // the main thread.
        final Disposable subscribeDisposable = Observable.create((event) -> prepareScanResult(activity, event)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((item) -> {
                    handleResultLoaded(activity, item);
                },
                (error) -> {
                    dispatchResult(onError, error);
                }, () -> {
                    logCompletion(activity);
                });
        this.disposables.add(subscribeDisposable);
    }

    private static final void prepareScanResult(LargeAudioActivity activity, ObservableEmitter emitter) {
        activity.scanResult = FileCacheManager.INSTANCE.getResult();
        emitter.onNext(new Object());
    }

    private static final void handleResultLoaded(LargeAudioActivity activity, Object item) {
        Logger.debug(activity.logTag, StringDecoder2.decode("", ""));
        EventBus dispatcher = EventBus.getDefault();
        FileCacheManager.Snapshot entry = activity.scanResult;
        // The fragment list is fed only through this event, which carries whatever snapshot
        // getResult returned.
        dispatcher.post(new FileCacheEvent(entry));
        activity.hideProgress();
    }

    private final void startInitialLoad() {
        Logger.debug(this.logTag, StringDecoder2.decode("", ""));
        Function1 clearCache = ClearCacheAction.INSTANCE;
        // The value 1 only triggers the io-thread call; ClearCacheAction ignores it and resets the
        // cache.
        Disposable scanResultDisposableObject = Observable.just(1).
                observeOn(Schedulers.io()).subscribe((sign) -> {
                    dispatchInit(clearCache, sign);
                });
        this.disposables.add(scanResultDisposableObject);
        // Polling starts without waiting for the reset, so early ticks may read the state from
        // before or after it.
        this.startPolling();
    }

    /**
     * Forwards a value to a Kotlin function object; the returned Unit is dropped.
     */
    private static final void dispatchInit(Function1 action, Object value) {
        action.invoke(value);
    }

    private static final void dispatchTick(Function1 callback, Object value) {
        callback.invoke(value);
    }

    private static final void dispatchError(Function1 callback, Object value) {
        callback.invoke(value);
    }

    /**
     * Completion callback of the poller; hides the progress view.
     */
    private static final void onPollComplete(LargeAudioActivity activity) {
        activity.hideProgress();
    }

    private static final void dispatchResult(Function1 callback, Object value) {
        callback.invoke(value);
    }

    private static final void logCompletion(LargeAudioActivity activity) {
        Logger.debug(activity.logTag, StringDecoder2.decode("", ""));
    }

    public LargeAudioActivity() {
        String simpleName = LargeAudioActivity.class.getSimpleName();
        this.logTag = simpleName;
        // Created at construction so onDestroy can always dispose it, even if no subscription was
        // added.
        this.disposables = new CompositeDisposable();
    }

    private static final void refreshIfActive(LargeAudioActivity activity) {
        // Skips the refresh once the activity is finishing, so no work starts for a closing
        // screen.
        if (!activity.isFinishing()) {
            activity.refreshByState();
        }
    }

}
