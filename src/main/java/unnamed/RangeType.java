package unnamed;

/** Time ranges of the app usage screens. */
public enum RangeType {
    TODAY, YESTERDAY, LAST_7_DAYS, LAST_30_DAYS;

    public static RangeType fromIndex(int index) {
        RangeType[] values = values();
        return index >= 0 && index < values.length ? values[index] : TODAY;
    }
}
