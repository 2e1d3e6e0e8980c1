/*
 * Reuses event objects that hold a value, a source Channel and a next link, kept in a shared
 * static pool. obtain takes the most recently recycled instance or creates a new one, and recycle
 * clears all three fields and returns the event to the pool.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class PooledEvent {

    private static final List<PooledEvent> pool = new ArrayList<PooledEvent>();

    Object value;
    Channel source;
    PooledEvent next;

    private PooledEvent(Object value, Channel source) {
        this.value = value;
        this.source = source;
    }

    static PooledEvent obtain(Channel source, Object value) {
        synchronized (pool) {
            final int size = pool.size();
            if (size > 0) {
                PooledEvent event = pool.remove(size - 1);
                event.value = value;
                event.source = source;
                event.next = null;
                return event;
            }
        }

        // A new event is created outside the lock, when the pool is empty.
        return new PooledEvent(value, source);
    }

    static void recycle(PooledEvent event) {
        event.value = null;
        event.source = null;
        event.next = null;

        synchronized (pool) {
            // The pool is capped at 10000 entries, and further recycled events are simply left for
            // garbage collection.
            if (pool.size() < 10000) {
                pool.add(event);
            }
        }
    }
}
