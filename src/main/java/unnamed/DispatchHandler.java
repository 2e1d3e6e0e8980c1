/*
 * Delivers events from any thread to a Dispatcher on the handler's looper thread, in batches.
 * onEvent wraps each event in a PooledEvent and queues it, and posts a message only when none is
 * pending, which the shared scheduled flag tracks. handleMessage then drains the queue until it is
 * empty or its time budget runs out.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public class DispatchHandler extends Handler implements Listener {

    private final Dispatcher dispatcher;
    private final EventQueue queue;
    private final int maxMillis;
    private boolean scheduled;

    public DispatchHandler(Dispatcher dispatcher, Looper looper, int maxMillis) {

        super(looper);
        this.dispatcher = dispatcher;
        this.maxMillis = maxMillis;
        queue = new EventQueue();
    }

    @Override
    public void onEvent(Channel channel, Object event) {

        PooledEvent pooledEvent = PooledEvent.obtain(channel, event);
        synchronized (this) {
            queue.enqueue(pooledEvent);
            // Only the first event after an idle period posts a message; later events wait for the
            // drain that is already pending.
            if (!scheduled) {
                scheduled = true;
                if (!sendMessage(obtainMessage())) {
                    throw new DispatchException("Could not send handler message");
                }
            }
        }
    }

    @Override
    public void handleMessage(Message message) {

        boolean rescheduled = false;
        try {
            long started = SystemClock.uptimeMillis();
            while (true) {
                PooledEvent pooledEvent = queue.dequeue();
                if (pooledEvent == null) {
                    synchronized (this) {

                        // Check again, this time in synchronized
                        pooledEvent = queue.dequeue();
                        // Re-checking under the lock covers a producer that enqueues after the
                        // unlocked empty read but still sees scheduled as true and so posts
                        // nothing.
                        if (pooledEvent == null) {
                            scheduled = false;
                            return;
                        }
                    }
                }
                dispatcher.dispatch(pooledEvent);

                long timeInMethod = SystemClock.uptimeMillis() - started;
                // Each message dispatches at least one event; once maxMillis (say 10 ms) has
                // passed, the rest wait for a fresh message so the looper can run other work.
                if (timeInMethod >= maxMillis) {
                    if (!sendMessage(obtainMessage())) {
                        throw new DispatchException("Could not send handler message");
                    }
                    rescheduled = true;
                    return;
                }
            }
        } finally {
            // If dispatch throws, rescheduled is still false, so the next onEvent posts a new
            // message.
            scheduled = rescheduled;
        }
    }
}
