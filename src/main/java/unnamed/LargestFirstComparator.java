package unnamed;

import java.util.Comparator;

class LargestFirstComparator implements Comparator<ChildItem> {
    /**
     * Compares two ChildItems by size, larger items come first.
     *
     * @param leftItem  the left element
     * @param rightItem the right element
     * @return a negative or positive integer, or zero depending on the comparison result
     */
    @Override
    public int compare(ChildItem leftItem, ChildItem rightItem) {
        try {
            return Long.compare(rightItem.getSize(), leftItem.getSize());
        } catch (Exception e) {
            return 0;
        }

    }

    LargestFirstComparator() {
        super();
    }
}
