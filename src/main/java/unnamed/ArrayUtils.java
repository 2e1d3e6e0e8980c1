package unnamed;

public final class ArrayUtils {
    @Serializable2
    public static final int checkedIndex(int n) {
        if (n < 0) {
            throw new ArithmeticException("Index overflow has happened");
        }
        return n;
    }

    public static final void checkOwner(@NonNullParam OwnedException exception, @NonNullParam Owner<?> owner) {
        if (exception.owner != owner) {
            throw exception;
        }
    }
}
