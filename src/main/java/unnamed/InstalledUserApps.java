/*
 * Builds a new map from package name to display label for each installed package that has
 * application info and that PackageUtils.isUserApp accepts.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The installed user apps: package name -> label (what ScanTask looks for cache folders of). */
public class InstalledUserApps {
    private final Context context;

    public InstalledUserApps(Context context) {
        this.context = context;
    }

    public Map<String, String> getAll() {
        Map<String, String> apps = new HashMap<>();
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        for (PackageInfo info : packages) {
            // Packages without applicationInfo are skipped before loadLabel, which would otherwise
            // dereference null. A label that repeats under different packages is kept for each
            // package.
            if (info.applicationInfo != null && PackageUtils.isUserApp(context, info)) {
                apps.put(info.packageName, info.applicationInfo.loadLabel(pm).toString());
            }
        }
        return apps;
    }
}
