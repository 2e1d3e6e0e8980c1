package com.lorbevel.gui.large;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorbevel.gui.base.ToolBarActivity;
import com.lorbevel.tools.R;

import java.util.concurrent.TimeUnit;

import unnamed.ActivityRunner;
import unnamed.a9;
import unnamed.an3;
import unnamed.bq0;
import unnamed.bq3;
import unnamed.fk3;
import unnamed.FileCacheManager;
import unnamed.FileCacheResultEvent;
import unnamed.io3;
import unnamed.jr4;
import unnamed.Logger3;
import unnamed.ly0;
import unnamed.OpenableFile;
import unnamed.se2;
import unnamed.StringDecoder2;
import unnamed.ta0;
import unnamed.ToolbarLayoutBinding;

public final class LargeVideoActivity extends ToolBarActivity {

    @fk3
    private final String tag;
    private ToolbarLayoutBinding binding;
    @an3
    private FileCacheManager.Result selectedItem;
    @fk3
    private final ta0 disposables;
    @an3
    private bq0 subscription;

    public LargeVideoActivity() {
        String simpleName = LargeVideoActivity.class.getSimpleName();
        se2.d(simpleName, StringDecoder2.decode("", ""));
        this.tag = simpleName;
        this.disposables = new ta0();
    }

    private final void showLoading() {
        ToolbarLayoutBinding b = this.binding;
        if (b == null) {
            se2.H(StringDecoder2.decode("", ""));
            b = null;
        }
        View view = b.progressView;
        if (view != null) {
            view.setVisibility(0);
        }
    }

    private final void hideLoading() {
        ToolbarLayoutBinding b = this.binding;
        if (b == null) {
            se2.H(StringDecoder2.decode("", ""));
            b = null;
        }
        View view = b.progressView;
        if (view != null) {
            view.setVisibility(8);
        }
    }

    private final void scheduleRefresh() {
        LargeVideoActivity activity = this;
        ActivityRunner.run(this, () -> refreshIfActive(activity));
    }

    private static final void refreshIfActive(LargeVideoActivity largeVideoActivity) {
        se2.e(largeVideoActivity, StringDecoder2.decode("", ""));
        if (!largeVideoActivity.isFinishing()) {
            largeVideoActivity.refreshState();
        }
    }

    private final void setupViews() {
        ToolbarLayoutBinding ret = ToolbarLayoutBinding.inflate(getLayoutInflater());
        se2.d(ret, StringDecoder2.decode("", ""));
        this.binding = ret;
        if (ret == null) {
            se2.H(StringDecoder2.decode("", ""));
            ret = null;
        }
        setContentView(ret.getRoot());
        String title = getString(R.string.N7);
        ToolbarLayoutBinding b = this.binding;
        if (b == null) {
            se2.H(StringDecoder2.decode("", ""));
            b = null;
        }
        initActionBar(b.toolbar, getString(R.string.L7) + " " + title);
        LargeFileTypeInfoFragment it = LargeFileTypeInfoFragment.Companion.newInstance(((Number) OpenableFile.Companion.getTypes().get(0)).intValue());
        getSupportFragmentManager().beginTransaction().replace(R.id.o6, it).commitAllowingStateLoss();
    }

    private final void loadContent() {
        Logger3.d(this.tag, StringDecoder2.decode("", ""));
        LargeVideoActivity activity = this;
        this.disposables.O0O0O0O(io3.g1(emitter -> fetchResult(activity, emitter))
                .y5(jr4.O0O0O0O0O()).Q3(a9.O0OO00O())
                .v5(obj -> onResultLoaded(activity, obj),
                        obj -> onLoadError(activity, (Throwable) obj),
                        () -> Consumer(activity)));
    }

    private static final void fetchResult(LargeVideoActivity largeVideoActivity, bq3 emitter) {
        se2.e(largeVideoActivity, StringDecoder2.decode("", ""));
        se2.e(emitter, StringDecoder2.decode("", ""));
        largeVideoActivity.selectedItem = FileCacheManager.INSTANCE.getResult();
        emitter.OO0O0O0O0(new Object());
    }

    private static final void onResultLoaded(LargeVideoActivity largeVideoActivity, Object it) {
        se2.e(largeVideoActivity, StringDecoder2.decode("", ""));
        Logger3.d(largeVideoActivity.tag, StringDecoder2.decode("", ""));
        ly0 bus = ly0.O0O0O00O0();
        FileCacheManager.Result result = largeVideoActivity.selectedItem;
        se2.c(result, StringDecoder2.decode("", ""));
        bus.f(new FileCacheResultEvent(result));
        largeVideoActivity.hideLoading();
    }

    private static final void onLoadError(LargeVideoActivity largeVideoActivity, Throwable th) {
        Logger3.e(largeVideoActivity.tag, th.getLocalizedMessage());
    }

    private static final void Consumer(LargeVideoActivity largeVideoActivity) {
        se2.e(largeVideoActivity, StringDecoder2.decode("", ""));
        Logger3.d(largeVideoActivity.tag, StringDecoder2.decode("", ""));
    }

    private final void refreshState() {
        Logger3.event(StringDecoder2.decode("", ""), "");
        // 0 resets the cache and starts polling, 1 keeps polling, 2 loads the result
        int ret = FileCacheManager.INSTANCE.getState().get();
        if (ret != 0) {
            if (ret == 1) {
                startPolling();
            } else if (ret == 2) {
                loadContent();
            }
        } else {
            checkInitialState();
        }
        showLoading();
    }

    private final void checkInitialState() {
        Logger3.d(this.tag, StringDecoder2.decode("", ""));
        this.disposables.O0O0O0O(io3.b3(1).Q3(jr4.O0O0O0O0O()).t5(obj -> VideoResetStateAction.INSTANCE.invoke(obj)));
        startPolling();
    }

    private final void startPolling() {
        Logger3.d(this.tag, StringDecoder2.decode("", ""));
        LargeVideoActivity activity = this;
        this.subscription = io3.T2(500L, 500L, TimeUnit.MILLISECONDS).Q5(30L, TimeUnit.SECONDS).Q3(a9.O0OO00O()).v5(obj -> {
            // once the cache is ready, stop polling and load it
            if (FileCacheManager.INSTANCE.getState().get() == 2) {
                bq0 polling = activity.subscription;
                if (polling != null) {
                    polling.dispose();
                }
                activity.loadContent();
            }
        }, obj -> Logger3.e(activity.tag, ((Throwable) obj).getLocalizedMessage()),
                () -> CompletionHandler(activity));
        ta0 composite = this.disposables;
        bq0 current = this.subscription;
        se2.c(current, StringDecoder2.decode("", ""));
        composite.O0O0O0O(current);
    }

    private static final void CompletionHandler(LargeVideoActivity largeVideoActivity) {
        se2.e(largeVideoActivity, StringDecoder2.decode("", ""));
        largeVideoActivity.hideLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @an3 Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        refreshState();
    }

    @Override
    public void onBackPressed() {
        showBackInterstitial(StringDecoder2.decode("", ""));
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@an3 Bundle bundle) {
        super.onCreate(bundle);
        setupViews();
        scheduleRefresh();
        preLoadInterstitial();
    }

    @Override
    protected void onDestroy() {
        if (!this.disposables.O0O0O0O00()) {
            this.disposables.dispose();
        }
        super.onDestroy();
    }
}
