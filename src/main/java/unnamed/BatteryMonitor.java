/*
 * Keeps a process-wide copy of the latest battery state. init registers a receiver for
 * ACTION_BATTERY_CHANGED on the application context and seeds the state from the sticky intent
 * that registration returns. Each later broadcast replaces the snapshot and posts a
 * BatteryStatusEvent on the default EventBus. Readers go through the static Holder, whose methods
 * fall back to a default text id, null or 0 while no reading exists.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lorbevel.tools.R;

import org.greenrobot.eventbus.EventBus;

/** Battery monitor: keeps the current BatteryInfo and posts a BatteryStatusEvent on each change. */
public class BatteryMonitor {
    /** Minutes a full battery lasts, for the estimate of getUsageTime. */
    private static final int FULL_BATTERY_MINUTES = 600;

    /**
     * Volatile and replaced whole, never changed in place, so a reader on any thread sees the most
     * recently assigned snapshot.
     */
    private volatile BatteryInfo batteryInfo;
    private BroadcastReceiver receiver;
    private Context registeredContext;

    public static void init(Context context) {
        final Context appContext = context.getApplicationContext();
        final BatteryMonitor monitor = Holder.INSTANCE;
        // A repeat call with the same application context returns here, so the receiver is
        // registered once per context.
        if (monitor.receiver != null && monitor.registeredContext == appContext) {
            return;
        }
        monitor.registeredContext = appContext;
        monitor.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                monitor.update(appContext, intent);
            }
        };
        // registerReceiver returns the current sticky battery intent, so state is available
        // immediately. No event is posted for this first reading.
        Intent sticky = appContext.registerReceiver(monitor.receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (sticky != null) {
            monitor.batteryInfo = new BatteryInfo(appContext, sticky);
        }
    }

    private void update(Context context, Intent intent) {
        // Ignores any intent whose action is not the battery change.
        if (!Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            return;
        }
        batteryInfo = new BatteryInfo(context, intent);
        EventBus.getDefault().post(new BatteryStatusEvent());
    }

    /** Minutes of use left at the current charge. */
    public int getUsageTime() {
        BatteryInfo info = batteryInfo;
        // Linear estimate, e.g. 40 percent gives 40 * 600 / 100 = 240 minutes; before any reading
        // it is 0.
        return info == null ? 0 : info.getPercent() * FULL_BATTERY_MINUTES / 100;
    }

    public static class Holder {
        static final BatteryMonitor INSTANCE = new BatteryMonitor();

        public static BatteryMonitor getInstance() {
            return INSTANCE;
        }

        public static BatteryInfo getBatteryInfo() {
            return INSTANCE.batteryInfo;
        }

        public static int getTitleResId() {
            // The field is read once so the null check and isCharging act on the same snapshot.
            BatteryInfo info = INSTANCE.batteryInfo;
            return info != null && info.isCharging() ? R.string.battery_title_charging : R.string.battery_title_discharging;
        }

        public static int getBottomTextResId() {
            BatteryInfo info = INSTANCE.batteryInfo;
            // Full is tested before charging. A missing snapshot falls through to the discharging
            // text.
            if (info != null && info.isFull()) {
                return R.string.battery_bottom_full;
            }
            return info != null && info.isCharging() ? R.string.battery_bottom_charging : R.string.battery_bottom_discharging;
        }
    }
}
