package unnamed;

import android.graphics.drawable.Drawable;

/** Usage of one app over a range: total foreground time, launches, last use. */
public class UsageEntry {
    public String packageName;
    public Drawable icon;
    public long lastUsed;
    public long totalTime;
    public int launchCount;
    public int lastEventType;

    public UsageEntry copy() {
        UsageEntry copy = new UsageEntry();
        copy.packageName = packageName;
        copy.icon = icon;
        copy.lastUsed = lastUsed;
        copy.totalTime = totalTime;
        copy.launchCount = launchCount;
        copy.lastEventType = lastEventType;
        return copy;
    }
}
