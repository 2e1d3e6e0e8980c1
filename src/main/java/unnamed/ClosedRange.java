/*
 * A range closed at both ends over comparable values; the nested ClosedRangeKt class implements
 * contains and isEmpty using only getStart and getEndInclusive.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ClosedRange<T extends Comparable<? super T>> {
  public static final class ClosedRangeKt {
    public static <T extends Comparable<? super T>> boolean contains(@NotNull ClosedRange<T> closedRange, @NotNull T value) {
      return value.compareTo(closedRange.getStart()) >= 0 && value.compareTo(closedRange.getEndInclusive()) <= 0;
    }

    /**
     * Empty only when start exceeds end, e.g. start 5, end 3; start equal to end is a one-value
     * range.
     */
    public static <T extends Comparable<? super T>> boolean isEmpty(@NotNull ClosedRange<T> closedRange) {
      return closedRange.getStart().compareTo(closedRange.getEndInclusive()) > 0;
    }
  }

  boolean contains(@NotNull T t);

  @NotNull
  T getEndInclusive();

  @NotNull
  T getStart();

  boolean isEmpty();
}
