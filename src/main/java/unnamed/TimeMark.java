/*
 * A time mark reduced to elapsedNanos, with TimeMarkDefaults supplying static default bodies that
 * implementations call with themselves as this$0; plus wraps the mark and offset in an
 * AdjustedTimeMark.
 */
package unnamed;

import kotlin.time.ExperimentalTime;
import org.jetbrains.annotations.NotNull;
import kotlin.SinceKotlin;

@ExperimentalTime
@SinceKotlin(version = "1.3")
public interface TimeMark {
    long elapsedNanos();

    final class TimeMarkDefaults {
        public static boolean hasPassedNow(@NotNull TimeMark this$0) {
            // Only a positive value counts as passed; exactly 0 counts as not yet passed.
            return (this$0.elapsedNanos() > 0);
        }

        public static boolean hasNotPassedNow(@NotNull TimeMark this$0) {
            return (this$0.elapsedNanos() > 0) ^ true;
        }

        @NotNull
        public static TimeMark plus(@NotNull TimeMark this$0, long duration) {
            return new AdjustedTimeMark(this$0, duration, null);
        }

        @NotNull
        public static TimeMark minus(@NotNull TimeMark this$0, long duration) {
            // Reuses plus with the sign flipped, e.g. minus 5 is plus -5.
            return this$0.plus(-duration);
        }
    }

    boolean hasPassedNow();

    boolean hasNotPassedNow();

    @NotNull
    TimeMark plus(long duration);

    @NotNull
    TimeMark minus(long duration);
}
