/*
 * Private inline-only helpers that add and subtract unsigned 32- and 64-bit values held in int and
 * long.
 */
package unnamed;

import kotlin.OptIn;
import kotlin.ExperimentalUnsignedTypes;
import kotlin.SinceKotlin;
import kotlin.internal.InlineOnly;

public final class UnsignedMathKt {
    @SinceKotlin(version = "1.5")
    @OptIn(markerClass = ExperimentalUnsignedTypes.class)
    @InlineOnly
    private static final int plusUInt(int $this$plus, int other) {
        return $this$plus + other;
    }

    @SinceKotlin(version = "1.5")
    @OptIn(markerClass = ExperimentalUnsignedTypes.class)
    @InlineOnly
    private static final long plusULong(long $this$plus, long other) {
        return $this$plus + other;
    }

    @SinceKotlin(version = "1.5")
    @OptIn(markerClass = ExperimentalUnsignedTypes.class)
    @InlineOnly
    private static final long minusULong(long $this$minus, long other) {
        // Two's-complement arithmetic gives the same bits as unsigned arithmetic and wraps on
        // overflow: minusULong(0, 1) returns -1, whose bits read unsigned as 2^64 - 1.
        return $this$minus - other;
    }

    @SinceKotlin(version = "1.5")
    @OptIn(markerClass = ExperimentalUnsignedTypes.class)
    @InlineOnly
    private static final int minusUInt(int $this$minus, int other) {
        return $this$minus - other;
    }
}
