package unnamed;

/**
 * Stand-in for Kotlin's internal kotlin.time.AdjustedTimeMark (not public in kotlin-stdlib): a time mark shifted by a
 * fixed duration, here in nanoseconds like the tree's {@link TimeMark}.
 */
final class AdjustedTimeMark implements TimeMark {
    private final TimeMark mark;
    private final long adjustment;

    AdjustedTimeMark(TimeMark mark, long adjustment, Object marker) {
        this.mark = mark;
        this.adjustment = adjustment;
    }

    @Override
    public long elapsedNanos() {
        return mark.elapsedNanos() - adjustment;
    }

    @Override
    public boolean hasPassedNow() {
        return TimeMark.TimeMarkDefaults.hasPassedNow(this);
    }

    @Override
    public boolean hasNotPassedNow() {
        return TimeMark.TimeMarkDefaults.hasNotPassedNow(this);
    }

    @Override
    public TimeMark plus(long duration) {
        return new AdjustedTimeMark(mark, adjustment + duration, null);
    }

    @Override
    public TimeMark minus(long duration) {
        return plus(-duration);
    }
}
