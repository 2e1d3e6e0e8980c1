/*
 * Orders comparables in descending natural order by calling b.compareTo(a), after rejecting null
 * arguments. A single shared instance is exposed, and getNaturalOrder returns the ascending Kotlin
 * natural-order comparator cast to the same element type.
 */
package unnamed;

import kotlin.comparisons.ComparisonsKt;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

final class ReverseNaturalComparator implements Comparator<Comparable<Object>> {

    @NotNull
    public static final ReverseNaturalComparator INSTANCE = new ReverseNaturalComparator();

    private ReverseNaturalComparator() {}

    @NotNull
    public final Comparator<Comparable<Object>> getNaturalOrder() {
        return (Comparator<Comparable<Object>>) (Comparator) ComparisonsKt.naturalOrder();
    }

    public int compare(@NotNull Comparable<Object> a, @NotNull Comparable<Object> b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        return b.compareTo(a);
    }
}
