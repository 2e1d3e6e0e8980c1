/*
 * Helpers for usage statistics. toMillisRange turns a range choice into start and end times
 * measured from local midnight. The package checks ask the PackageManager whether a package is
 * installed, a system app or launchable, and loadIcon fetches its icon. A package the manager does
 * not know yields false or the default icon, never an exception.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.Calendar;

/** Ranges and package checks for UsageStatsHelper. */
public final class UsageUtils {
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms in one day.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private UsageUtils() {
    }

    /** {start, end} in milliseconds. */
    public static long[] toMillisRange(RangeType range) {
        // Zeroing the hour, minute, second and millisecond of the current local time gives
        // midnight at the start of today.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long todayStart = calendar.getTimeInMillis();
        long now = System.currentTimeMillis();
        switch (range) {
            case YESTERDAY:
                return new long[]{todayStart - DAY, todayStart};
            case LAST_7_DAYS:
                // The range counts today as one of the days. With midnight at T, the start is T
                // minus 6 days, and LAST_30_DAYS likewise goes back 29.
                return new long[]{todayStart - 6 * DAY, now};
            case LAST_30_DAYS:
                return new long[]{todayStart - 29 * DAY, now};
            case TODAY:
            // Any range not listed above falls back to TODAY.
            default:
                return new long[]{todayStart, now};
        }
    }

    public static boolean isPackageVisible(PackageManager pm, String packageName) {
        try {
            pm.getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isSystemApp(PackageManager pm, String packageName) {
        try {
            // Tests only the FLAG_SYSTEM bit of the application's flags.
            return (pm.getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isLaunchableApp(PackageManager pm, String packageName) {
        // A package with no launcher entry returns a null intent, so it counts as not launchable.
        return pm.getLaunchIntentForPackage(packageName) != null;
    }

    public static Drawable loadIcon(PackageManager pm, String packageName) {
        try {
            return pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return pm.getDefaultActivityIcon();
        }
    }
}
