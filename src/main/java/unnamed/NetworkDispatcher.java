/*
 * Worker thread that takes requests from a shared blocking queue, performs each one over the
 * Network, parses the result and may cache it, then passes the response or error to a
 * ResponseDelivery. run loops on processNextRequest until quit sets a volatile flag and interrupts
 * the thread so that a blocked take() ends. Each request is also told through its listener whether
 * a usable response was produced.
 */
package unnamed;

import android.annotation.TargetApi;
import android.net.TrafficStats;
import android.os.SystemClock;

import java.util.concurrent.BlockingQueue;

public class NetworkDispatcher extends Thread {
    private final BlockingQueue<Request2<?>> queue;
    private final Network network;
    private final Cache cache;
    private final ResponseDelivery delivery;
    /**
     * Volatile so that run sees the flag set from another thread.
     */
    private volatile boolean quit = false;

    public NetworkDispatcher(BlockingQueue<Request2<?>> queue, Network network, Cache cache, ResponseDelivery delivery) {
        this.queue = queue;
        this.network = network;
        this.cache = cache;
        this.delivery = delivery;
    }

    public void quit() {
        this.quit = true;
        // The interrupt wakes a thread blocked in queue.take(); the quit flag tells run to stop
        // rather than continue.
        this.interrupt();
    }

    @TargetApi(14)
    private void tagTraffic(Request2<?> request) {
        TrafficStats.setThreadStatsTag(request.getTrafficStatsTag());
    }

    @Override
    public void run() {
        // Priority 10 is Android's background thread priority.
        android.os.Process.setThreadPriority(10);

        while(true) {
            try {
                processNextRequest();
            } catch (InterruptedException e) {
                // An interrupt without quit is ignored, and the loop takes the next request.
                if (this.quit) {
                    return;
                }
            }
        }
    }

    private void processNextRequest() throws InterruptedException {
        Request2<?> request = this.queue.take();
        long startTimeMs = SystemClock.elapsedRealtime();

        try {

            request.addMarker(StringDecoder.decode("", ""));
            // Requests cancelled while waiting in the queue are finished without touching the
            // network.
            if (request.isCanceled()) {
                request.finish(StringDecoder.decode("", ""));
                request.notifyListenerResponseNotUsable();
                return;
            }

            this.tagTraffic(request);

            Config entry = this.network.performRequest(request);

            request.addMarker(StringDecoder.decode("", ""));
            // A response is parsed unless the server answered not-modified and this request has
            // already had a response delivered; in that case the request is only finished.
            if (!entry.notModified || !request.hasHadResponseDelivered()) {
                Response response = request.parseNetworkResponse(entry);
                request.addMarker(StringDecoder.decode("", ""));
                // Caches only when the request allows caching and parsing produced a cache entry.
                if (request.shouldCache() && response.cacheEntry != null) {
                    this.cache.put(request.getCacheKey(), response.cacheEntry);
                    request.addMarker(StringDecoder.decode("", ""));
                }



                // Marks the request delivered before posting, so a later not-modified answer for
                // it is not delivered again.
                request.markDelivered();
                this.delivery.postResponse(request, response);
                request.notifyListenerResponseReceived(response);
                return;
            }

            request.finish(StringDecoder.decode("", ""));
            request.notifyListenerResponseNotUsable();


        } catch (VolleyError error) {
            // Records how long the failed attempt took before the request gets the chance to
            // reshape the error.
            error.setNetworkTimeMs(SystemClock.elapsedRealtime() - startTimeMs);
            this.deliverError(request, error);
            request.notifyListenerResponseNotUsable();


        } catch (Exception e) {
            // Any other exception is logged and wrapped, then posted directly without going
            // through parseNetworkError.
            VolleyLog.logError(e, StringDecoder.decode("", ""), new Object[]{e.toString()});
            VolleyError volleyError = new VolleyError(e);
            volleyError.setNetworkTimeMs(SystemClock.elapsedRealtime() - startTimeMs);
            this.delivery.postError(request, volleyError);
            request.notifyListenerResponseNotUsable();
        }

    }

    private void deliverError(Request2<?> request, VolleyError error) {
        VolleyError volleyError = request.parseNetworkError(error);
        this.delivery.postError(request, volleyError);
    }
}
