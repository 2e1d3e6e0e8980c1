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

/** Loads the installed user apps in the background into AppDataSets. */
public class AppProvider {
    private final Context context;
    private final PackageManager packageManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public AppProvider(Context context) {
        this.context = context.getApplicationContext();
        this.packageManager = context.getPackageManager();
    }

    public AppDataSet createDataSet(DataSetListener listener) {
        return new AppDataSet(listener);
    }

    public void load(final AppDataSet dataSet) {
        dataSet.cancelled = false;
        executor.execute(() -> {
            final ArrayList<AppEntry> apps = new ArrayList<>();
            long now = System.currentTimeMillis();
            List<ApplicationInfo> installed = packageManager.getInstalledApplications(0);
            for (ApplicationInfo info : installed) {
                if (dataSet.cancelled) {
                    return;
                }
                boolean system = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                        && (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0;
                if (system || context.getPackageName().equals(info.packageName)) {
                    continue;
                }
                apps.add(new AppEntry(context, info, now));
            }
            mainHandler.post(() -> {
                if (dataSet.cancelled) {
                    return;
                }
                dataSet.setApps(apps);
                DataSetListener listener = dataSet.listener;
                if (listener != null) {
                    listener.setApps(dataSet.getApps());
                    listener.onDestroy();
                }
            });
        });
    }

    public void cancel(AppDataSet dataSet) {
        dataSet.cancelled = true;
    }

    public void release(AppDataSet dataSet) {
        cancel(dataSet);
    }

    /** Icon, version name and APK size of one entry, loaded when its row is shown. */
    public void loadDetails(AppEntry entry) {
        entry.loadIconIfNeeded(context, packageManager);
        if (entry.versionName == null) {
            try {
                PackageInfo info = packageManager.getPackageInfo(entry.appInfo.packageName, 0);
                entry.versionName = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                entry.versionName = null;
            }
        }
        if (entry.dataSize == 0 && entry.sourceFile.exists()) {
            entry.dataSize = entry.sourceFile.length();
        }
    }
}
