/*
 * Formats byte counts in base 1024: formatSize divides until the value is under 1024 or the unit
 * reaches TB, and format joins the number and unit with a space.
 */
package unnamed;

import android.content.Context;

import java.util.Locale;

/** Byte counts as text: base 1024, one decimal ("1.5 KB"). */
public class SizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /** {number, unit}, e.g. {"1.5", "KB"}. */
    public static String[] formatSize(long bytes) {
        // Negative counts show as 0 B.
        double value = Math.max(bytes, 0);
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // Plain bytes are shown as whole numbers and larger units with one decimal and a dot
        // through Locale.US, so 1536 gives 1.5 KB and 1023 gives 1023 B.
        String number = unit == 0 ? String.valueOf((long) value) : String.format(Locale.US, "%.1f", value);
        return new String[]{number, UNITS[unit]};
    }

    public static String format(long bytes) {
        String[] parts = formatSize(bytes);
        return parts[0] + " " + parts[1];
    }

    public static String formatSize(Context context, long bytes) {
        return format(bytes);
    }
}
