package unnamed;

public final class UnsignedMathKt {
    @SinceVersion(version = "1.5")
    @OptInMarker(markerClass = UnsignedMarker.class)
    @InlineHint
    private static final int plusUInt(int $this$plus, int other) {
        return UnsignedOps.uintPlus($this$plus, other);
    }

    @SinceVersion(version = "1.5")
    @OptInMarker(markerClass = UnsignedMarker.class)
    @InlineHint
    private static final long plusULong(long $this$plus, long other) {
        return UnsignedOps.ulongPlus($this$plus, other);
    }

    @SinceVersion(version = "1.5")
    @OptInMarker(markerClass = UnsignedMarker.class)
    @InlineHint
    private static final long minusULong(long $this$minus, long other) {
        return UnsignedOps.ulongMinus($this$minus, other);
    }

    @SinceVersion(version = "1.5")
    @OptInMarker(markerClass = UnsignedMarker.class)
    @InlineHint
    private static final int minusUInt(int $this$minus, int other) {
        return UnsignedOps.uintMinus($this$minus, other);
    }
}
