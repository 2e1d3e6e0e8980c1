package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.base.Objects;
import javax.annotation.CheckForNull;

import java.util.Arrays;

/**
 * Helpers for compact hash tables whose buckets live in a byte, short or int array chosen by
 * the table size, with collision chains kept in a separate {@code int[] entries} array.
 */
@GwtIncompatible
final class CompactHashing {
    private CompactHashing() {
    }
    static final int HASH_OFFSET = 3;
    static final byte  EMPTY = 0;
    private static final int NEXT_SHIFT = 4;
    private static final int HASH_SHIFT = 5;
    static final int LOW_MASK = (0x1 << HASH_SHIFT) - 1 ;
    /** A bit mask for reading a short slot as unsigned. */
    private static final int SHORT_MASK = (0x1 << Short.SIZE) - 1;
    private static final int BYTE_MASK = (0x1 << Byte.SIZE) - 1;
    static final int SIZE_LIMIT = 32;
    static final int MAX_TABLE_SIZE = (0x1 << 30) - 1;
    private static final int SHORT_MAX_CAPACITY =0x1 << Short.SIZE;
    private static final int BYTE_MAX_CAPACITY = 0x1 << Byte.SIZE;
    /** Returns the hash prefix. */
    static int andNot(int x, int y) {
        return x & ~y;
    }
    /** Replaces the bits of the first argument selected by the third with those of the second. */
    static int maskedMerge(int nextPointerHash, int mask, int entryIndex) {
        return (nextPointerHash & ~entryIndex) | (mask & entryIndex);
    }
    /** Returns a larger table size for the given mask: four times while small, else twice. */
    static int newTableCapacity(int size) {
        return (size < 32 ? 4 : 2) * (size + 1);
    }
    /** Returns the table size to use for the given number of entries, at least 4. */
    static int tableSizeFor(int size) {
        return Math.max(4, HashHelpers.closedTableSize(size + 1, 1.0));
    }
    /** Returns the bits of x selected by the mask y. */
    static int and(int x, int y) {
        return x & y;
    }
    /**
     * Stores a value into a single byte, short or int slot of the table.
     */
    static void setEntry(Object table, int tableIndex, int entry) {
        if (table instanceof byte[]) {
            ((byte[]) table)[tableIndex] = (byte) entry;
        } else if (table instanceof short[]) {
            ((short[]) table)[tableIndex] = (short) entry;
        } else {
            int[] intEntry = (int[]) table;
            intEntry[tableIndex] = entry;
        }
    }

    /**
     * Decodes a single byte or short slot in the table.
     */
    static int getEntry(Object table, int index) {
        if (table instanceof byte[]) {
            return ((byte[]) table)[index] & BYTE_MASK;
        } else if (table instanceof short[]) {
            return ((short[]) table)[index] & SHORT_MASK;
        } else {
            int[] intEntry = (int[]) table;
            return intEntry[index];
        }
    }

    /** Resets every slot of the table to zero. */
    static void tableClear(Object table) {
        if (table instanceof byte[]) {
            Arrays.fill((byte[]) table, (byte) 0);
        } else if (table instanceof short[]) {
            Arrays.fill((short[]) table, (short) 0);
        } else {
            Arrays.fill((int[]) table, 0);
        }
    }

    /** Allocates a power-of-two sized table with byte, short or int slots depending on its size. */
    static Object createTable(int size) {
        if((size > (0x1 << 30) || size < 2 ) || (Integer.highestOneBit(size)!=size) ) {
            throw new IllegalArgumentException("must be power of 2 between 2^1 and 2^30: " + size);
        }
        if (size <= BYTE_MAX_CAPACITY) {
            return new byte[size];
        } else if (size <= SHORT_MAX_CAPACITY) {
            return new short[size];
        } else {
            return new int[size];
        }
    }
    /**
     * Finds the entry for the key (and the value, when values are given), unlinks it from its
     * bucket chain and returns its index, or -1 if there is none.
     */
    static int findEntry(@CheckForNull Object key, @CheckForNull Object value, int mask, Object table, int[] entries, Object[] keys, @CheckForNull Object[] values) {
        int hash = HashHelpers.spreadHash(key);
        int tableIndex = hash & mask;
        int next = getEntry(table, tableIndex);
        if (next == EMPTY) {
            return -1;
        }
        // look for actual slot
        int hashPrefix = CompactHashing.andNot(hash, mask);
        int lastEntryIndex = -1;
        do {
            int entryIndex = next - 1;
            int entry = entries[entryIndex];
            if (CompactHashing.andNot(entry, mask) == hashPrefix
                    && Objects.equal(key ,keys[entryIndex])
                    && (values == null || Objects.equal( value,values[entryIndex]))) {
                int newNext = and(entry, mask);
                if (lastEntryIndex == -1) {
                    // we need to update the root entry
                    setEntry(table, tableIndex, newNext);
                } else {
                    // we need to update the previous entry
                    entries[lastEntryIndex] = maskedMerge(entries[lastEntryIndex] , newNext, mask);
                }
                return entryIndex;
            }
            next = and(entry,mask);
            if (next == EMPTY) {
                return -1;
            }
            lastEntryIndex = entryIndex;
        } while (true);
    }
}
