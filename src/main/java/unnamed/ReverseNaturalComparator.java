package unnamed;

import java.util.Comparator;

final class ReverseNaturalComparator implements Comparator<Comparable<Object>> {

    @fk3
    public static final ReverseNaturalComparator INSTANCE = new ReverseNaturalComparator();

    private ReverseNaturalComparator() {}

    @fk3
    public final Comparator<Comparable<Object>> getNaturalOrder() {
        return (Comparator<Comparable<Object>>) (Comparator) rh3.a;
    }

    public int compare(@fk3 Comparable<Object> a, @fk3 Comparable<Object> b) {
        se2.e(a, "a");
        se2.e(b, "b");
        return b.compareTo(a);
    }
}
