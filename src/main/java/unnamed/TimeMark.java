package unnamed;

@ExperimentalApi
@SinceVersion(version = "1.3")
public interface TimeMark {
    long elapsedNanos();

    final class TimeMarkDefaults {
        public static boolean hasPassedNow(@NotNull TimeMark this$0) {
            return DurationUtils.isPositive(this$0.elapsedNanos());
        }

        public static boolean hasNotPassedNow(@NotNull TimeMark this$0) {
            return DurationUtils.isPositive(this$0.elapsedNanos()) ^ true;
        }

        @NotNull
        public static TimeMark plus(@NotNull TimeMark this$0, long duration) {
            return new AdjustedTimeMark(this$0, duration, null);
        }

        @NotNull
        public static TimeMark minus(@NotNull TimeMark this$0, long duration) {
            return this$0.plus(DurationUtils.negate(duration));
        }
    }

    boolean hasPassedNow();

    boolean hasNotPassedNow();

    @NotNull
    TimeMark plus(long duration);

    @NotNull
    TimeMark minus(long duration);
}
