/*
 * Loads installed user apps into AppDataSets on one background thread, then hands the list to the
 * data set and its DataSetListener on the main thread. While data sets exist, it listens to
 * PackageMonitor, so added and removed packages patch every data set and trigger onRefresh.
 * loadDetails fills in an entry's version and APK size lazily.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads the installed user apps in the background into AppDataSets, and keeps them up to date as packages come and go. */
public class AppProvider implements PackageListener {
    private final Context context;
    private final PackageManager packageManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * There is one worker thread, so loads run one after another in the order they were submitted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<AppDataSet> dataSets = new ArrayList<>();

    public AppProvider(Context context) {
        this.context = context.getApplicationContext();
        this.packageManager = context.getPackageManager();
    }

    public AppDataSet createDataSet(DataSetListener listener) {
        AppDataSet dataSet = new AppDataSet(listener);
        dataSets.add(dataSet);
        PackageMonitor.getInstance(context).addListener(this);
        return dataSet;
    }

    public void load(final AppDataSet dataSet) {
        // Clearing the flag lets a data set that was cancelled load again.
        dataSet.cancelled = false;
        executor.execute(() -> {
            final ArrayList<AppEntry> apps = new ArrayList<>();
            // One timestamp serves the whole load and is shared by every entry built in it.
            long now = System.currentTimeMillis();
            List<ApplicationInfo> installed = packageManager.getInstalledApplications(0);
            for (ApplicationInfo info : installed) {
                // Checked for each app, so a cancel stops the scan early without posting anything.
                if (dataSet.cancelled) {
                    return;
                }
                if (isUserApp(info)) {
                    apps.add(new AppEntry(context, info, now));
                }
            }
            mainHandler.post(() -> {
                // Checked again on the main thread, because cancel may arrive after the scan has
                // finished but before this runs.
                if (dataSet.cancelled) {
                    return;
                }
                dataSet.setApps(apps);
                DataSetListener listener = dataSet.listener;
                if (listener != null) {
                    // The listener gets the data set's own list, filled by setApps, not the
                    // worker's local copy.
                    listener.setApps(dataSet.getApps());
                    listener.onLoadFinished();
                }
            });
        });
    }

    public void cancel(AppDataSet dataSet) {
        dataSet.cancelled = true;
    }

    public void release(AppDataSet dataSet) {
        cancel(dataSet);
        dataSets.remove(dataSet);
        // Unregistered only once the last data set is released; createDataSet registers again.
        if (dataSets.isEmpty()) {
            PackageMonitor.getInstance(context).removeListener(this);
        }
    }

    private boolean isUserApp(ApplicationInfo info) {
        // An app counts as system only with FLAG_SYSTEM and without FLAG_UPDATED_SYSTEM_APP. For
        // example, flags holding both bits give system false, so an updated preinstalled app is a
        // user app.
        boolean system = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                && (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0;
        return !system && !context.getPackageName().equals(info.packageName);
    }

    @Override
    public void onPackageAdded(String packageName) {
        ApplicationInfo info;
        try {
            info = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (isUserApp(info)) {
            AppEntry entry = new AppEntry(context, info, System.currentTimeMillis());
            for (AppDataSet dataSet : dataSets) {
                // put replaces any entry of the same package, so a reinstall does not duplicate
                // entries.
                dataSet.put(entry);
            }
            refreshListeners();
        }
    }

    @Override
    public void onPackageRemoved(String packageName) {
        for (AppDataSet dataSet : dataSets) {
            dataSet.remove(packageName);
        }
        // Listeners are refreshed even when no data set held the package.
        refreshListeners();
    }

    private void refreshListeners() {
        for (AppDataSet dataSet : dataSets) {
            if (dataSet.listener != null) {
                dataSet.listener.onRefresh();
            }
        }
    }

    @Override
    public void onPackageChanged(String packageName) {
    }

    @Override
    public void onPackagesReloaded() {
    }

    @Override
    public void onShowSystemChanged(boolean system) {
    }

    @Override
    public void onPackagesCleared() {
    }

    @Override
    public void onPackageUpdated(String packageName) {
    }

    /** Icon, version name and APK size of one entry, loaded when its row is shown. */
    public void loadDetails(AppEntry entry) {
        entry.loadIconIfNeeded(context, packageManager);
        // Only a null version is looked up, so a failed lookup is tried again on the next call.
        if (entry.versionName == null) {
            try {
                PackageInfo info = packageManager.getPackageInfo(entry.appInfo.packageName, 0);
                entry.versionName = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                entry.versionName = null;
            }
        }
        // A size of zero means the size has not been read yet; a missing APK file leaves it at
        // zero.
        if (entry.apkSize == 0 && entry.sourceFile.exists()) {
            entry.apkSize = entry.sourceFile.length();
        }
    }
}
