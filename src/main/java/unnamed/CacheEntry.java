package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/** Totals of one large-file type. */
public class CacheEntry {
    private final AtomicLong sizeCounter = new AtomicLong();

    public AtomicLong getSizeCounter() {
        return sizeCounter;
    }
}
