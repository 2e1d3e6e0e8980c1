package unnamed;

import android.content.Context;

/** Holds whether background sync is enabled (DeviceIdProvider switches it off while it reads the id). */
public class SyncScheduler {
    private static SyncScheduler instance;
    private final Context context;
    private volatile boolean enabled = true;

    private SyncScheduler(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SyncScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new SyncScheduler(context);
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
