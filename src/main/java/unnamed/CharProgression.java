/*
 * Immutable progression of chars from first toward last by a signed step, in the form Kotlin uses
 * for char ranges. The constructor fixes last to the final element actually reached, so equality,
 * hashing and isEmpty all work on that normalized bound. iterator hands the three values to
 * CharProgressionIterator, and the Companion's fromClosedRange simply calls the constructor.
 */
package unnamed;

import kotlin.internal.ProgressionUtilKt;
import kotlin.collections.CharIterator;
import kotlin.ranges.CharProgressionIterator;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A progression of values of type `Char`.
 */
public class CharProgression implements Iterable<Character>, KMappedMarker {
    private final char first;
    private final char last;
    /**
     * Positive counts up, negative counts down; the constructor rejects 0 and Integer.MIN_VALUE.
     */
    private final int step;

    @NotNull
    public static final CharProgression.Companion Companion = new CharProgression.Companion((DefaultConstructorMarker) null);

    /** Returns the first element. */
    public final char getFirst() {
        return this.first;
    }

    /** Returns the last element. */
    public final char getLast() {
        return this.last;
    }

    /** Returns the step for iteration. */
    public final int getStep() {
        return this.step;
    }

    @Override
    @NotNull
    public CharIterator iterator() {
        return new CharProgressionIterator(first, last, this.step);
    }

    /** Checks if the progression is empty. */
    public boolean isEmpty() {
        // An increasing progression is empty when first is past last, a decreasing one when first
        // is below last; first equal to last gives one element either way.
        return this.step > 0 ? Intrinsics.compare(this.first, this.last) > 0 : Intrinsics.compare(this.first, this.last) < 0;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (other instanceof CharProgression) {
            // Every empty progression equals every other, whatever its bounds or step.
            if (this.isEmpty() && ((CharProgression)other).isEmpty()) {
                return true;
            } else {
                return this.first == ((CharProgression)other).first && this.last == ((CharProgression)other).last && this.step == ((CharProgression)other).step;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Empty ones share -1 to stay consistent with equals; 'a'..'c' step 1 gives
        // (97*31+99)*31+1 = 96287.
        return this.isEmpty() ? -1 : (this.first * 31 + this.last) * 31 + this.step;
    }

    @Override
    @NotNull
    public String toString() {
        // A negative step prints as downTo with the step negated, e.g. 'e' downTo 'a' step 2.
        return this.step > 0 ? this.first + ".." + this.last + " step " + this.step : this.first + " downTo " + this.last + " step " + -this.step;
    }

    public CharProgression(char start, char endInclusive2, int stepP) {
        if (stepP == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        } else if (stepP == Integer.MIN_VALUE) {
            // Rejected because negating it, as toString does, would overflow.
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        } else {
            this.first = start;
            // Rounds the end to the last reachable char: 'a' to 'e' step 3 visits 'a' (97) and 'd'
            // (100), and 103 passes 'e', so last becomes 'd'.
            this.last = (char) ProgressionUtilKt.getProgressionLastElement(start, endInclusive2, stepP);
            this.step = stepP;
        }
    }

       public static final class Companion {
        @NotNull
        public final CharProgression fromClosedRange(char rangeStart, char rangeEnd, int step) {
            return new CharProgression(rangeStart, rangeEnd, step);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
