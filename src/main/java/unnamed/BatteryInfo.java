/*
 * Copies the battery extras of one ACTION_BATTERY_CHANGED intent into immutable fields and turns
 * them into display values: a percent of the scale, volts, degrees Celsius, and a localized status
 * string resolved once in the constructor. isCharging and isFull let BatteryMonitor pick its texts
 * without reading the intent again.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.lorbevel.tools.R;

import java.util.Locale;

/** One snapshot of the battery, read from an ACTION_BATTERY_CHANGED intent. */
public class BatteryInfo {
    private final int level;
    private final int scale;
    private final int voltage;
    private final int temperature;
    private final int status;
    private final String technology;
    private final String statusText;

    public BatteryInfo(Context context, Intent intent) {
        level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        // Scale defaults to 100, so when the extra is missing the level already reads as a
        // percent.
        scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        // Resolved after status is assigned, because getStatusResId reads it; the Context is not
        // kept.
        statusText = context.getString(getStatusResId());
    }

    public Integer getLevel() {
        return level;
    }

    public int getPercent() {
        // Integer division after multiplying, e.g. level 45 on scale 50 gives 4500 / 50 = 90. A
        // scale of 0 or less falls back to the raw level.
        return scale > 0 ? level * 100 / scale : level;
    }

    /** Millivolts as volts. */
    public String getVoltage() {
        // Locale.US keeps a dot as the decimal separator, e.g. 4123 mV gives "4.12".
        return String.format(Locale.US, "%.2f", voltage / 1000f);
    }

    /** Tenths of a degree as degrees Celsius. */
    public String getTemperature() {
        // e.g. a raw 312 gives "31.2".
        return String.format(Locale.US, "%.1f", temperature / 10f);
    }

    public String getStatus() {
        return statusText;
    }

    public String getName() {
        return technology;
    }

    boolean isCharging() {
        return status == BatteryManager.BATTERY_STATUS_CHARGING;
    }

    boolean isFull() {
        return status == BatteryManager.BATTERY_STATUS_FULL;
    }

    private int getStatusResId() {
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return R.string.battery_status_charging;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                return R.string.battery_status_discharging;
            case BatteryManager.BATTERY_STATUS_FULL:
                return R.string.battery_status_full;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return R.string.battery_status_not_charging;
            default:
                // Any other code maps to the unknown string, including BATTERY_STATUS_UNKNOWN,
                // which is also the default when the extra is missing.
                return R.string.battery_status_unknown;
        }
    }
}
