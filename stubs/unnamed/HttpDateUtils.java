package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Stand-in for Volley's package-private com.android.volley.toolbox.HttpHeaderParser.formatEpochAsRfc1123: an epoch
 * time as an RFC 1123 HTTP date in GMT.
 */
final class HttpDateUtils {
    private HttpDateUtils() {
    }

    static String formatDate(long epochMillis) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(epochMillis));
    }
}
