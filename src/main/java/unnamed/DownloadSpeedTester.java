/*
 * Measures download throughput on a background thread and delivers every outcome to the listener
 * through a Handler on the main looper, so all three callbacks run on the UI thread. start returns
 * at once. The thread streams the response into one reused buffer, posting a rate about each
 * second while reading and the overall average at the end. A missing property is reported without
 * starting a thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Download speed test: downloads from the address in the system property {@code speedtest.url} for a few seconds,
 * reports bytes per second about once a second, then the average. No address set, or a failed download: onDownloadError.
 */
public final class DownloadSpeedTester {
    private static final String URL_PROPERTY = "speedtest.url";
    private static final long TEST_MILLIS = 5000;
    private static final int TIMEOUT_MILLIS = 5000;

    public interface Listener {
        void onDownloadError();

        void onDownloadResult(long bytesPerSecond);

        void onDownloadSpeedUpdate(long bytesPerSecond);
    }

    private DownloadSpeedTester() {
    }

    public static void start(final Listener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        final String address = System.getProperty(URL_PROPERTY);
        if (address == null || address.isEmpty()) {
            main.post(listener::onDownloadError);
            return;
        }
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(address).openConnection();
                connection.setConnectTimeout(TIMEOUT_MILLIS);
                connection.setReadTimeout(TIMEOUT_MILLIS);
                byte[] buffer = new byte[16 * 1024];
                long start = System.currentTimeMillis();
                long lastReport = start;
                long total = 0;
                long sinceReport = 0;
                try (InputStream in = connection.getInputStream()) {
                    int read;
                    // The clock is checked after each read, so the loop stops at end of stream or
                    // at the first read that returns past TEST_MILLIS, whichever comes first; the
                    // bytes of that last read are not added.
                    while ((read = in.read(buffer)) != -1 && System.currentTimeMillis() - start < TEST_MILLIS) {
                        total += read;
                        sinceReport += read;
                        long now = System.currentTimeMillis();
                        if (now - lastReport >= 1000) {
                            // Rate over the window since the last report: for example, 2,000,000
                            // bytes in 1,250 ms gives 2,000,000 * 1000 / 1250 = 1,600,000 bytes
                            // per second. Elapsed time is at least 1000 here, so this never
                            // divides by zero.
                            final long speed = sinceReport * 1000 / (now - lastReport);
                            main.post(() -> listener.onDownloadSpeedUpdate(speed));
                            lastReport = now;
                            sinceReport = 0;
                        }
                    }
                }
                // Math.max keeps the divisor at 1 or more when the stream ends in the same
                // millisecond it started.
                final long average = total * 1000 / Math.max(1, System.currentTimeMillis() - start);
                main.post(() -> listener.onDownloadResult(average));
            } catch (Exception e) {
                // Timeouts, a malformed address and I/O failures all end here and reach the
                // listener as one error callback.
                main.post(listener::onDownloadError);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }, "speed-test").start();
    }
}
