/*
 * Iterates long values from start towards end in steps of step, including end. For example, start
 * 1, end 7, step 3 yields 1, 4, 7. hasMore turns false once end itself has been returned.
 */
package unnamed;

import kotlin.collections.LongIterator;

import java.util.NoSuchElementException;

public final class LongRangeIterator extends LongIterator {
    private final long end;
    private boolean hasMore;
    private long next;
    private final long step;

    public LongRangeIterator(long start, long end, long step) {
        this.step = step;
        this.end = end;
        boolean z = true;
        // The range is empty when a positive step points away from end (start > end), or when a
        // zero or negative step does (start < end). An empty range sets next to end with hasMore
        // false, so nextLong throws at once.
        if (step <= 0 ? start < end : start > end) {
            z = false;
        }
        this.hasMore = z;
        this.next = z ? start : this.end;
    }

    public final long getStep() {
        return this.step;
    }

    @Override
    public boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public long nextLong() {
        long value = this.next;
        // Stopping relies on next landing exactly on end, so end must be start plus a whole
        // multiple of step.
        if (value != this.end) {
            this.next = this.step + value;
        } else {
            if (!this.hasMore) {
                throw new NoSuchElementException();
            }
            this.hasMore = false;
        }
        return value;
    }
}
