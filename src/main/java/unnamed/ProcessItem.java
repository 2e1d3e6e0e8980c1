/*
 * Immutable record of one app in the boost list, with its uids, package and display name, size,
 * icon and ApplicationInfo, all set once in the constructor. The uids array is stored as passed,
 * so its contents can still change.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

/** One app of the phone-boost list. */
public class ProcessItem {
    public final int[] uids;
    public final int uid;
    public final String packageName;
    public final String appName;
    public final int sizeKb;
    public final Drawable icon;
    public final ApplicationInfo applicationInfo;

    public ProcessItem(int[] uids, int uid, String packageName, String appName, int sizeKb, Drawable icon,
                       ApplicationInfo applicationInfo) {
        this.uids = uids;
        this.uid = uid;
        this.packageName = packageName;
        this.appName = appName;
        this.sizeKb = sizeKb;
        this.icon = icon;
        this.applicationInfo = applicationInfo;
    }
}
