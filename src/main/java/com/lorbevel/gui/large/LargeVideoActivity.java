/*
 * Shows video-file type info in a fragment and drives a shared file cache until a result can be
 * shown. onCreate inflates the toolbar layout and schedules refreshState. refreshState reads the
 * cache state and then resets and polls, only polls, or loads. The poller checks the state every
 * 500 ms on the main thread and, once it reads ready, disposes itself and calls loadContent.
 * loadContent fetches the snapshot on an I/O thread and posts it on the EventBus as a
 * FileCacheEvent. onDestroy disposes the one CompositeDisposable that holds every stream.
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
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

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

public final class LargeVideoActivity extends ToolBarActivity {

    @NotNull
    private final String tag;
    /**
     * Assigned once in setupViews; showLoading and hideLoading throw an uninitialized-property
     * exception if they run before that.
     */
    private ToolbarLayoutBinding binding;
    @Nullable
    private FileCacheManager.Snapshot selectedItem;
    @NotNull
    private final CompositeDisposable disposables;
    @Nullable
    private Disposable subscription;

    public LargeVideoActivity() {
        // The simple class name is the tag for this screen's Logger calls.
        String simpleName = LargeVideoActivity.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, StringDecoder2.decode("", ""));
        this.tag = simpleName;
        this.disposables = new CompositeDisposable();
    }

    private final void showLoading() {
        ToolbarLayoutBinding b = this.binding;
        if (b == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder2.decode("", ""));
            b = null;
        }
        View view = b.progressView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private final void hideLoading() {
        ToolbarLayoutBinding b = this.binding;
        if (b == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder2.decode("", ""));
            b = null;
        }
        View view = b.progressView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    private final void scheduleRefresh() {
        LargeVideoActivity activity = this;
        ActivityRunner.run(this, () -> refreshIfActive(activity));
    }

    /**
     * A finishing activity is skipped, so no streams start for a screen that is closing.
     */
    private static final void refreshIfActive(LargeVideoActivity largeVideoActivity) {
        Intrinsics.checkNotNullParameter(largeVideoActivity, StringDecoder2.decode("", ""));
        if (!largeVideoActivity.isFinishing()) {
            largeVideoActivity.refreshState();
        }
    }

    private final void setupViews() {
        ToolbarLayoutBinding ret = ToolbarLayoutBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(ret, StringDecoder2.decode("", ""));
        this.binding = ret;
        if (ret == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder2.decode("", ""));
            ret = null;
        }
        setContentView(ret.getRoot());
        String title = getString(R.string.N7);
        ToolbarLayoutBinding b = this.binding;
        if (b == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder2.decode("", ""));
            b = null;
        }
        // The title is two string resources joined by a single space.
        initActionBar(b.toolbar, getString(R.string.L7) + " " + title);
        // Takes the entry at index 0 of OpenableFile's type list for the fragment; the image
        // screen takes index 1.
        LargeFileTypeInfoFragment it = LargeFileTypeInfoFragment.Companion.newInstance(((Number) OpenableFile.Companion.getTypes().get(0)).intValue());
        // commitAllowingStateLoss performs the replace even after state was saved, instead of
        // throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.o6, it).commitAllowingStateLoss();
    }

    private final void loadContent() {
        Logger.debug(this.tag, StringDecoder2.decode("", ""));
        LargeVideoActivity activity = this;
        this.disposables.add(Observable.create(emitter -> fetchResult(activity, emitter))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(obj -> onResultLoaded(activity, obj),
                        obj -> onLoadError(activity, (Throwable) obj),
                        () -> logCompletion(activity)));
    }

    /**
     * Runs on an I/O thread through subscribeOn. It stores the snapshot in the field and emits a
     * placeholder, since onResultLoaded reads the field, not the item.
     */
    private static final void fetchResult(LargeVideoActivity largeVideoActivity, ObservableEmitter emitter) {
        Intrinsics.checkNotNullParameter(largeVideoActivity, StringDecoder2.decode("", ""));
        Intrinsics.checkNotNullParameter(emitter, StringDecoder2.decode("", ""));
        largeVideoActivity.selectedItem = FileCacheManager.INSTANCE.getResult();
        emitter.onNext(new Object());
    }

    private static final void onResultLoaded(LargeVideoActivity largeVideoActivity, Object it) {
        Intrinsics.checkNotNullParameter(largeVideoActivity, StringDecoder2.decode("", ""));
        Logger.debug(largeVideoActivity.tag, StringDecoder2.decode("", ""));
        EventBus bus = EventBus.getDefault();
        FileCacheManager.Snapshot result = largeVideoActivity.selectedItem;
        // If getResult gave null, this throws inside onNext, and RxJava passes the error to
        // onLoadError instead of posting the event.
        Intrinsics.checkNotNull(result, StringDecoder2.decode("", ""));
        bus.post(new FileCacheEvent(result));
        largeVideoActivity.hideLoading();
    }

    /**
     * Just logs the message; the progress view keeps its current visibility.
     */
    private static final void onLoadError(LargeVideoActivity largeVideoActivity, Throwable th) {
        Logger.error(largeVideoActivity.tag, th.getLocalizedMessage());
    }

    private static final void logCompletion(LargeVideoActivity largeVideoActivity) {
        Intrinsics.checkNotNullParameter(largeVideoActivity, StringDecoder2.decode("", ""));
        Logger.debug(largeVideoActivity.tag, StringDecoder2.decode("", ""));
    }

    private final void refreshState() {
        Logger.info(StringDecoder2.decode("", ""), "");
        // 0 resets the cache and starts polling, 1 keeps polling, 2 loads the result
        int ret = FileCacheManager.INSTANCE.getState().get();
        // Any state outside the three constants starts no stream, but showLoading below still
        // runs.
        if (ret != FileCacheManager.STATE_EMPTY) {
            if (ret == FileCacheManager.STATE_SCANNING) {
                startPolling();
            } else if (ret == FileCacheManager.STATE_READY) {
                loadContent();
            }
        } else {
            resetCacheThenPoll();
        }
        // When refreshState runs on the main thread, this executes before a load's hideLoading,
        // since results are queued onto the main thread after this call returns.
        showLoading();
    }

    private final void resetCacheThenPoll() {
        Logger.debug(this.tag, StringDecoder2.decode("", ""));
        // The reset is scheduled on an I/O thread without waiting for it; polling begins
        // immediately and only reacts when the state reads ready.
        this.disposables.add(Observable.just(1).observeOn(Schedulers.io()).subscribe(obj -> VideoResetStateAction.INSTANCE.invoke(obj)));
        startPolling();
    }

    private final void startPolling() {
        Logger.debug(this.tag, StringDecoder2.decode("", ""));
        LargeVideoActivity activity = this;
        // Disposing the previous poller stops repeated refreshState calls, for example from
        // onActivityResult, from running several timers.
        if (this.subscription != null) {
            this.subscription.dispose();
        }
        // Ticks start after 500 ms and repeat every 500 ms. The 30 s timeout applies to the gap
        // between ticks, so it fires only if ticks stall; otherwise polling lasts until ready or
        // disposal.
        this.subscription = Observable.interval(500L, 500L, TimeUnit.MILLISECONDS).timeout(30L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(obj -> {
            // once the cache is ready, stop polling and load it
            if (FileCacheManager.INSTANCE.getState().get() == FileCacheManager.STATE_READY) {
                Disposable polling = activity.subscription;
                if (polling != null) {
                    // Disposing before loadContent means the load starts once, even though later
                    // ticks would still read ready.
                    polling.dispose();
                }
                activity.loadContent();
            }
        }, obj -> Logger.error(activity.tag, ((Throwable) obj).getLocalizedMessage()),
                () -> onPollComplete(activity));
        CompositeDisposable composite = this.disposables;
        Disposable current = this.subscription;
        Intrinsics.checkNotNull(current, StringDecoder2.decode("", ""));
        // Adding it to the composite lets onDestroy stop polling; the subscription field only
        // keeps the newest poller.
        composite.add(current);
    }

    private static final void onPollComplete(LargeVideoActivity largeVideoActivity) {
        Intrinsics.checkNotNullParameter(largeVideoActivity, StringDecoder2.decode("", ""));
        largeVideoActivity.hideLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Re-evaluates the cache state each time another screen returns a result here.
        refreshState();
    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested before super handles the back press.
        showBackInterstitial(StringDecoder2.decode("", ""));
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // setupViews has to come first, because refreshState calls showLoading, which depends on
        // binding.
        setupViews();
        scheduleRefresh();
        preLoadInterstitial();
    }

    @Override
    protected void onDestroy() {
        // Cancels the load, polling and reset streams so that none of their callbacks reach a
        // destroyed activity's views.
        if (!this.disposables.isDisposed()) {
            this.disposables.dispose();
        }
        super.onDestroy();
    }
}
