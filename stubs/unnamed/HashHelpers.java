package unnamed;

/**
 * Stand-in for Guava's package-private com.google.common.collect.Hashing: hash spreading and table sizing for the
 * compact hash tables.
 */
final class HashHelpers {
    private static final int MAX_TABLE_SIZE = 1 << 30;

    private HashHelpers() {
    }

    /** A well-mixed hash of {@code o}'s hash code (0 for null), for bucket index and mask. */
    static int spreadHash(Object o) {
        int h = o == null ? 0 : o.hashCode();
        return (int) (0x1b873593L * Integer.rotateLeft((int) (h * 0xcc9e2d51L), 15));
    }

    /** Power-of-two table size for {@code expected} entries at {@code loadFactor}, capped at 2^30. */
    static int closedTableSize(int expected, double loadFactor) {
        expected = Math.max(expected, 2);
        int tableSize = Integer.highestOneBit(expected);
        if (expected > (int) (loadFactor * tableSize)) {
            tableSize <<= 1;
            return tableSize > 0 ? tableSize : MAX_TABLE_SIZE;
        }
        return tableSize;
    }
}
