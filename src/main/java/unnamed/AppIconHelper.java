/*
 * Reads installed-app data from PackageManager. Icon and label lookups fall back to a default icon
 * or to the package name, and permission checks go through checkPermission. loadItems walks every
 * installed package and keeps the non-system apps, other than this one, that request at least one
 * dangerous permission. For each it builds an AppItem with those permissions, its provider
 * authorities, its label and its icon. A small duration formatter sits alongside.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Icons and names of installed apps, and the apps that request sensitive (dangerous) permissions. */
public final class AppIconHelper {

    /**
     * Gets each AppItem once its icon is set, on the thread that runs loadItems.
     */
    public interface Callback {
        void onIconLoaded(AppItem item);
    }

    private AppIconHelper() {
    }

    /** The app's icon, or the default activity icon when the package is unknown. */
    public static Drawable getAppIcon(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return pm.getDefaultActivityIcon();
        }
    }

    /** The app's label, or the package name when the package is unknown. */
    public static String getAppName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return packageName;
        }
    }

    public static boolean isPermissionGranted(Context context, String packageName, String permission) {
        return context.getPackageManager().checkPermission(permission, packageName) == PackageManager.PERMISSION_GRANTED;
    }

    /** Milliseconds as hours:minutes:seconds. */
    public static String formatDuration(long millis) {
        // Negative values clamp to zero. For example, 3,725,000 ms is 3725 s, which prints as
        // 01:02:05; hours over 99 print with more digits.
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * User apps that request dangerous permissions, with those permissions and their provider authorities. Call it off the
     * main thread; the callback gets each item once its icon is loaded.
     */
    public static List<AppItem> loadItems(Context context, Callback callback) {
        PackageManager pm = context.getPackageManager();
        List<AppItem> items = new ArrayList<>();
        // These flags make each PackageInfo carry requestedPermissions and providers.
        List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS | PackageManager.GET_PROVIDERS);
        for (PackageInfo info : packages) {
            ApplicationInfo app = info.applicationInfo;
            // Any app flagged FLAG_SYSTEM is skipped, updated system apps included, and so are
            // this app and apps that request no permissions.
            if (app == null || (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    || context.getPackageName().equals(info.packageName) || info.requestedPermissions == null) {
                continue;
            }
            List<String> permissions = new ArrayList<>();
            for (String permission : info.requestedPermissions) {
                // The contains check keeps each permission once, even if it is requested twice.
                if (isDangerous(pm, permission) && !permissions.contains(permission)) {
                    permissions.add(permission);
                }
            }
            // Apps whose requested permissions include no dangerous one are left out.
            if (permissions.isEmpty()) {
                continue;
            }
            List<String> providers = new ArrayList<>();
            if (info.providers != null) {
                for (ProviderInfo provider : info.providers) {
                    if (provider.authority != null) {
                        providers.add(provider.authority);
                    }
                }
            }
            AppItem item = new AppItem(info.packageName, getAppName(context, info.packageName), permissions, providers);
            // The label and the icon are both looked up for each package before the callback, so
            // the callback sees a complete item.
            item.setIcon(getAppIcon(context, info.packageName));
            items.add(item);
            if (callback != null) {
                callback.onIconLoaded(item);
            }
        }
        return items;
    }

    private static boolean isDangerous(PackageManager pm, String permission) {
        try {
            PermissionInfo info = pm.getPermissionInfo(permission, 0);
            // getProtection gives the base protection level without the flag bits; a permission
            // the system does not know counts as not dangerous.
            return info.getProtection() == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
