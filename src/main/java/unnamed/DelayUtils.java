/*
 * Holds shared constants and conversions between millisecond delays and nanoseconds, plus two
 * named Symbol sentinels handed out through getters.
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;
import org.jetbrains.annotations.NotNull;

public final class DelayUtils {

   /**
    * Equals Long.MAX_VALUE divided by NANOS_PER_MILLI, rounded down, so any smaller delay can be
    * multiplied by 1,000,000 without overflowing a long.
    */
   private static final long MAX_MILLIS = 9223372036854L;

   private static final long MAX_NANOS = Long.MAX_VALUE >> 1;

   @NotNull 
   private static final Symbol REMOVED_TASK = new Symbol("REMOVED_TASK");

   @NotNull 
   private static final Symbol CLOSED_EMPTY = new Symbol("CLOSED_EMPTY");

   private static final int STATE_NONE = 0;

   private static final int STATE_ACTIVE = 1;

   private static final int STATE_CLOSED = 2;

   private static final long NANOS_PER_MILLI = 1_000_000L;

   public static final Symbol getClosedEmpty() {
      return CLOSED_EMPTY;
   }

   /**
    * Clamps before converting: a delay of -3 or 0 gives 0, a delay of 5 gives 5,000,000, and a
    * delay of MAX_MILLIS or more saturates to Long.MAX_VALUE.
    */
   public static final long delayToNanos(long delay) {
      if (delay <= 0L) {
         return 0;
      } else if (delay >= MAX_MILLIS) {
         return Long.MAX_VALUE;
      } else {
         return NANOS_PER_MILLI * delay;
      }
   }

   /**
    * Integer division truncates, so 1,999,999 nanoseconds gives 1.
    */
   public static final long nanosToMillis(long nanos) {
      return nanos / NANOS_PER_MILLI;
   }

   public static final Symbol getRemovedTask() {
      return REMOVED_TASK;
   }
}
