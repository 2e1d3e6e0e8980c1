/*
 * Lists the user apps among the launchable packages, with their installed size, and opens the
 * system app-details screen for one on request. onCreateView binds views and calls showLoading,
 * which starts startScan: a worker thread builds a ProcessItem for each package, keeps the user
 * apps in the shared apps list, and posts showResult to the main thread, where the spinner stops
 * and the adapter is filled. Opening settings may start a poll that brings this activity forward;
 * on return and in onResume, checkUninstalled drops the selected app once it is no longer a user
 * app. The clean button notifies a ScanListener, and ads appear when FeatureFlags allow.
 */
package com.lorbevel.gui.process;

import android.app.ActivityManager;
import android.app.usage.StorageStats;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevel.gui.base.BaseFunActivity;
import com.lorbevel.tools.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AdManager2;
import unnamed.BaseFragment;
import unnamed.FeatureFlags;
import unnamed.Logger;
import unnamed.PackageUtils;
import unnamed.ProcessItem;
import unnamed.SizeFormatter;
import unnamed.StorageStatsHelper;
import unnamed.StringDecoder2;

public class AppCacheFragment extends BaseFragment implements View.OnClickListener, ProcessAdapter.ItemActionListener {

    private static List<String> ignoredNames = Arrays.asList(
            StringDecoder2.get("", ""),
            StringDecoder2.get("", ""),
            StringDecoder2.get("", ""),
            StringDecoder2.get("", ""));

    /**
     * Main-thread handler shared by the scan callback, the uninstall check and RestartAppTask, so
     * their UI work runs on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private ScanListener listener;
    /**
     * Last task posted by scheduleRestart; onRestartResult removes it so the poll stops when the
     * user comes back from settings.
     */
    private RestartAppTask restartTask;

    private View loadingLayout;
    private ImageView refreshIcon;
    private ImageView appIconView;
    private TextView titleView;
    private RotateAnimation spinAnimation;
    private ViewGroup adLayout;
    private ViewGroup bannerLayout;
    private ProcessAdapter appAdapter;
    private AppCompatTextView cleanButton;
    private TextView countText;
    private TextView memoryText;
    private TextView headerText;
    /**
     * Filled by startScan on the worker thread and read on the main thread after showResult; it is
     * passed to the adapter through setItems.
     */
    private final List<ProcessItem> apps = new ArrayList<>();
    private final ActivityResultLauncher settingsLauncher;
    private View resultLayout;
    private RecyclerView appList;
    private View emptyView;
    /**
     * Tracks whether the fragment is between onResume and onPause, so the delayed banner load
     * skips a paused screen.
     */
    private boolean resumed = false;

    public AppCacheFragment() {
        AppCacheFragment fragment = this;
        // registerForActivityResult has to be called before the fragment is created, so the
        // launcher is registered in the constructor.
        settingsLauncher = registerForActivityResult(
                new ActivityResultContract<String, Object>() {
                    @Override
                    public Intent createIntent(Context context, String pkgName) {
                        Intent i = new Intent(StringDecoder2.get("", ""));
                        // Uri.fromParts puts the package name passed to launch in the
                        // scheme-specific part, with no fragment.
                        i.setData(Uri.fromParts(StringDecoder2.get("", ""), pkgName, null));
                        // NO_HISTORY keeps the settings screen off the back stack once the user
                        // leaves it.
                        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        return i;
                    }

                    @Override
                    public Object parseResult(int resultCode, @Nullable Intent data) {
                        // The result carries no data; the callback uses it only as a signal that
                        // settings returned.
                        return null;
                    }
                },
                result -> fragment.onRestartResult(result)
        );
    }

    /**
     * Called from showResult once the scan is done: creates the adapter, resets the count to 0,
     * and then refreshList sets the scanned count and items.
     */
    private void initAdapter() {
        appAdapter = new ProcessAdapter(getActivity());
        appAdapter.setListener(this);
        appList.setAdapter(appAdapter);

        setCount(0);
        headerText.setText(R.string.v6);

        if (cleanButton != null) {
            cleanButton.setVisibility(View.VISIBLE);
        }

        reloadList();
    }

    private void bindViews(View view) {
        bindHeader(view);
        bindLayout(view);

        AdManager2.setupProgressAnimation(view.findViewById(R.id.j0));
    }

    /**
     * Runs when the settings screen returns: any pending restart poll is removed, then the
     * uninstall check runs after a short delay.
     */
    private void onRestartResult(Object anyResult) {
        if (mainHandler != null && restartTask != null) {
            mainHandler.removeCallbacks(restartTask);
        }
        scheduleCheck();
    }

    private void showResult() {
        // The scan result can arrive after the activity has started finishing; in that case
        // nothing is touched.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (spinAnimation != null) {
                spinAnimation.cancel();
            }
            resultLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);

            initAdapter();
            onContentReady(getView());
        }
    }

    private void notifyCleanRequested() {
        Logger.debug(StringDecoder2.get("", ""),
                StringDecoder2.get("", ""));

        // With titleView present, the listener is told after 1000 ms; otherwise it is told at once
        // on the UI thread, or directly if that post throws.
        if (titleView != null) {
            titleView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onFinished();
                    }
                }
            }, 1000);
        } else {
            try {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onFinished();
                        }
                    }
                });
            } catch (Exception e) {
                if (listener != null) {
                    listener.onFinished();
                }
            }
        }
    }

    private void updateBannerVisibility() {
        // With the flag on, the banner is shown and loaded 500 ms later, and only if the fragment
        // is still resumed by then; with the flag off the layout is hidden.
        if (FeatureFlags.isHintOn(getActivity())) {
            bannerLayout.setVisibility(View.VISIBLE);
            if (bannerLayout != null) {
                bannerLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (resumed) {
                            showBannerAd();
                        }
                    }
                }, 500);
            }
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The count and items are set only when apps has entries; an empty scan keeps the count at the
     * 0 set by initAdapter and shows the empty view.
     */
    private void refreshList() {
        boolean isEmpty = true;

        if (apps != null && !apps.isEmpty()) {
            int count = apps != null ? apps.size() : 0;
            setCount(count);

            if (appAdapter != null) {
                appAdapter.setItems(apps);
            }
        }

        if (apps != null && !apps.isEmpty()) {
            isEmpty = false;
        }
        showList(!isEmpty);
    }

    private void showHeaderAd() {
        // The header ad is requested only when the stats flag is on.
        if (FeatureFlags.isStatsOn(getActivity())) {
            AdManager2.showAd(getActivity(), adLayout,
                    StringDecoder2.get("", ""),
                    StringDecoder2.get("", ""));
        }
    }

    private void launchSettings(String pkgName) {
        // Opens the app details screen for the package and may also schedule the restart poll,
        // which runs while settings is in front.
        settingsLauncher.launch(pkgName);
        scheduleRestart(pkgName);
    }

    /**
     * The drawable is already loaded in ProcessItem; this posts setting it on appIconView to the
     * UI thread and falls back to a default mipmap if that throws. It is called for every scanned
     * package, so the header shows each icon in turn.
     */
    private void loadIconAsync(ProcessItem pkg) {
        if (appIconView != null) {
            appIconView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        appIconView.setImageDrawable(pkg.icon);
                    } catch (Exception e) {
                        appIconView.setImageResource(R.mipmap.v);
                    }
                }
            });
        }
    }

    /**
     * Drops the adapter's selected item once its package is no longer reported as a user app, for
     * example after an uninstall from the settings screen, and then updates the count and list
     * visibility.
     */
    private void checkUninstalled() {
        if (apps == null || apps.isEmpty()) {
            return;
        }

        if (appAdapter == null) {
            return;
        }

        ProcessItem selected = appAdapter.getSelectedItem();
        if (selected == null) {
            return;
        }

        if (!TextUtils.isEmpty(selected.packageName) && !PackageUtils.isUserAppByName(getActivity(), selected.packageName)) {
            appAdapter.removeItem(selected);

            // The count is taken from apps after removeItem, not from the adapter.
            int count = apps.size();
            setCount(count);
            showList(count != 0);
        }
    }

    private void updateMemoryInfo() {
        try {
            ActivityManager am = (ActivityManager) getActivity().getSystemService(StringDecoder2.get("", ""));
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);

            long availableBytes = mi.availMem;
            long totalBytes = mi.totalMem;
            // Used memory is total minus available: a total of 8,000,000,000 and an available of
            // 2,000,000,000 give 6,000,000,000 used.
            long usedBytes = totalBytes - availableBytes;

            // The product is cast to float before the division, so the division is not integer:
            // 6,000,000,000 × 100 / 8,000,000,000 gives 75.0 for the format.
            String percentage = String.format(Locale.getDefault(), StringDecoder2.get("", ""), (float) (usedBytes * 100) / totalBytes);
            String usedStr = SizeFormatter.format(usedBytes);
            String totalStr = SizeFormatter.format(totalBytes);

            String memInfo = usedStr + StringDecoder2.get("", "") + totalStr + StringDecoder2.get("", "") + percentage + StringDecoder2.get("", "");
            memoryText.setText(memInfo);
            memoryText.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            Logger.debug(StringDecoder2.get("", ""),
                    StringDecoder2.get("", "") + e);
            // Any failure, such as a missing activity or service, hides the memory line instead of
            // leaving old text.
            memoryText.setVisibility(View.GONE);
        }
    }

    /**
     * Runs checkUninstalled 200 ms later on the main thread; exceptions are printed and not
     * rethrown.
     */
    private void scheduleCheck() {
        if (mainHandler != null) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        checkUninstalled();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 200);
        }
    }

    private void showList(boolean b) {
        if (b) {
            appList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            appList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every path ends in showResult: directly when the package list is null or empty or the
     * executor fails to start, and otherwise from the worker through mainHandler.
     */
    private void startScan() {
        apps.clear();
        final Context context = getActivity();
        final List<PackageInfo> packages = PackageUtils.getLaunchablePackageInfos(context);
        if (packages != null) {
            if (!packages.isEmpty()) {
                try {
                    startSpinner();
                    // Packages are processed one after another on a single worker thread.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (packages != null) {
                                PackageManager pm = context.getPackageManager();

                                for (PackageInfo pkg : packages) {
                                    String packageName = pkg.packageName;
                                    // The package name is used as the label when loadLabel fails.
                                    String appName = packageName;

                                    try {
                                        appName = pkg.applicationInfo.loadLabel(pm).toString();
                                    } catch (Exception e) {
                                    }

                                    int uid = pkg.applicationInfo.uid;
                                    Drawable icon = pkg.applicationInfo.loadIcon(pm);
                                    long totalSize = 0;

                                    try {
                                        // The size lookup needs API 26 for StorageStats; on older
                                        // versions and on any query failure the size stays 0.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            StorageStats stats = (StorageStats) StorageStatsHelper.queryStats(context, packageName).get(0);
                                            totalSize = stats.getAppBytes();
                                        }
                                    } catch (Exception e) {
                                        totalSize = 0;
                                    }

                                    // The size is passed in units of 1000 bytes and cast to int,
                                    // so 5,432,100 bytes becomes 5432. The uid fills both the
                                    // array and the single uid argument.
                                    final ProcessItem item = new ProcessItem(new int[]{uid}, pkg.applicationInfo.uid, packageName, appName, (int) (totalSize / 1000), icon, pkg.applicationInfo);
                                    loadIconAsync(item);

                                    // Every package gets an item and an icon update, but only user
                                    // apps are added to the list.
                                    if (PackageUtils.isUserApp(getContext(), pkg)) {
                                        apps.add(item);
                                    }

                                    try {
                                        // The 100 ms pause per package makes a scan of 40 packages
                                        // take at least 4 seconds, while the header icon steps
                                        // through them.
                                        Thread.sleep(100);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // The result is shown on the main thread after the loop, so the list
                            // is complete before the adapter receives it.
                            mainHandler.post(() -> postShowResult());
                        }

                        private void postShowResult() {
                            showResult();
                        }
                    });
                } catch (Exception e) {
                    showResult();
                }
            } else {
                showResult();
            }
        } else {
            showResult();
        }
    }

    /**
     * Spins refreshIcon once per second around its center and repeats until showResult cancels it.
     */
    private void startSpinner() {
        try {
            spinAnimation = new RotateAnimation(
                    0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            spinAnimation.setDuration(1000);
            spinAnimation.setInterpolator(new LinearInterpolator());
            spinAnimation.setRepeatCount(RotateAnimation.INFINITE);
            refreshIcon.startAnimation(spinAnimation);
        } catch (Exception ignored) {
        }
    }

    private void scheduleRestart(String pkgName) {
        // Without the region flag no poll is scheduled, and restartTask keeps any earlier value.
        if (FeatureFlags.isDomesticRegion(getActivity())) {
            restartTask = new RestartAppTask(pkgName);
            mainHandler.postDelayed(restartTask, 1000);
        }
    }

    private void bindLayout(View view) {
        bannerLayout = view.findViewById(R.id.q0);
        resultLayout = view.findViewById(R.id.Nc);
        headerText = view.findViewById(R.id.Qc);
        cleanButton = view.findViewById(R.id.Oc);
        cleanButton.setOnClickListener(this);
        countText = view.findViewById(R.id.lf);
        // This id comes from a different R class than the other views.
        appList = view.findViewById(com.humob.api.R.id.A6);
        emptyView = view.findViewById(R.id.y5);
        memoryText = view.findViewById(R.id.Fb);

        appList.setLayoutManager(new LinearLayoutManager(getContext()));
        cleanButton.setText(R.string.E6);

        if (bannerLayout != null) {
            bannerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the results, shows the loading layout and begins the scan; it is called from
     * onCreateView.
     */
    private void showLoading() {
        resultLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        startScan();
    }

    private void bindHeader(View view) {
        loadingLayout = view.findViewById(R.id.q1);
        refreshIcon = view.findViewById(R.id.Pc);
        appIconView = view.findViewById(R.id.w1);
        titleView = view.findViewById(R.id.Rc);
        adLayout = view.findViewById(R.id.S2);

        // The header ad is requested as soon as the header views are bound.
        showHeaderAd();
    }

    /**
     * Marks the hosting activity's task complete when it is a BaseFunActivity, ignoring errors,
     * then loads an ad.
     */
    @Override
    protected void onTaskComplete() {
        try {
            if (getActivity() instanceof BaseFunActivity) {
                ((BaseFunActivity) getActivity()).setTaskComplete();
            }
        } catch (Exception e) {
        }

        showAd();
    }

    @Override
    public void onClick(View view) {
        // Only the clean button is registered with this listener.
        if (view.getId() == R.id.Oc) {
            notifyCleanRequested();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.t2, null);
        bindViews(view);
        // The scan starts before the view is returned; its result arrives later through
        // mainHandler, except when the package list is null or empty, where showResult runs right
        // here.
        showLoading();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before updateBannerVisibility, so its delayed banner load sees the resumed state.
        resumed = true;
        updateBannerVisibility();
        // Catches apps that were removed while the fragment was in the background.
        checkUninstalled();
        updateMemoryInfo();
    }

    private void showBannerAd() {
        AdManager2.showAd(getActivity(), bannerLayout,
                StringDecoder2.get("", ""),
                StringDecoder2.get("", ""));
    }

    private void showAd() {
        AdManager2.loadAdFor(getActivity(),
                StringDecoder2.get("", ""));
    }

    private void reloadList() {
        refreshList();
    }

    private void setCount(int count) {
        countText.setText(getString(R.string.x7, count));
    }

    /**
     * The listener is read only when the clean callback runs, so it can be set or cleared at any
     * time before then.
     */
    public void setScanListener(ScanListener listener) {
        this.listener = listener;
    }

    /**
     * Each item action opens the app details screen for that package.
     */
    @Override
    public void onItemAction(String packageName) {
        launchSettings(packageName);
    }

    public interface ScanListener {

        void onFinished();
    }

    // Re-checks every 500 ms while the package is still installed, then brings this screen back to front.
    class RestartAppTask implements Runnable {

        private String packageName;

        public RestartAppTask(String packageName) {
            this.packageName = packageName;
        }

        @Override
        public void run() {
            // Each check runs on the main thread through mainHandler.
            boolean installed = PackageUtils.isUserAppByName(getActivity(), packageName);
            Logger.debug(StringDecoder2.get("", ""),
                    StringDecoder2.get("", "") + installed);

            // Reposting the same instance keeps a single chain running, which onRestartResult can
            // remove by that reference.
            if (mainHandler != null && installed) {
                mainHandler.postDelayed(this, 500);
            } else {
                try {
                    // Relaunches the current activity class with REORDER_TO_FRONT, which brings a
                    // running instance forward instead of stacking a new one; failures, for
                    // example when no activity is attached, are only logged.
                    Intent intent = new Intent(getActivity(), getActivity().getClass());
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                } catch (Exception e) {
                    Logger.debug(StringDecoder2.get("", ""),
                            StringDecoder2.get("", "") + e);
                }
            }
        }
    }
}
