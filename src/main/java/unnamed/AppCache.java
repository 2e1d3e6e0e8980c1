/*
 * Keeps the notification cleaner's app list in AppStore. addApps turns resolved activities into
 * NotificationAppInfo rows, update and removeApps change or drop rows, and isWhite reads the
 * whitelist switch back from them.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/** The apps the notification cleaner knows (table notification_app_info), with their whitelist switch. */
public class AppCache {
    private final Context context;
    private final AppStore store;

    public AppCache(Context context) {
        // The application context is held, so the cache does not keep an activity alive.
        this.context = context.getApplicationContext();
        this.store = AppStore.getInstance(context);
    }

    public List<NotificationAppInfo> getCachedApps() {
        return store.getAll(NotificationAppInfo.class);
    }

    public void addApps(List<ResolveInfo> apps) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        for (ResolveInfo resolveInfo : apps) {
            String packageName = resolveInfo.activityInfo.packageName;
            // A package that is no longer installed throws here and ends the loop; apps earlier in
            // the list are already stored.
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            NotificationAppInfo app = new NotificationAppInfo(packageName, false);
            app.setId(packageName.hashCode());
            app.setAppName(String.valueOf(info.loadLabel(pm)));
            app.setSysApp((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
            store.put(app, ConflictPolicy.Replace);
        }
    }

    public void removeApps(List<NotificationAppInfo> apps) {
        for (NotificationAppInfo app : apps) {
            store.delete(app);
        }
    }

    /** Stores a changed app, e.g. its whitelist switch. */
    public void update(NotificationAppInfo app) {
        store.update(app);
    }

    /** Whitelisted apps keep their notifications. */
    public boolean isWhite(String packageName) {
        // Reads every stored row on each call and returns the switch of the first match; a package
        // with no row counts as not whitelisted.
        for (NotificationAppInfo app : getCachedApps()) {
            if (packageName.equals(app.getPackageName())) {
                return app.isWhite();
            }
        }
        return false;
    }
}
