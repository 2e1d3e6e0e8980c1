package unnamed;

public final class ThreadLocals {
    public static void noop() { }

    @NotNull
    public static final <T> ThreadLocal<T> newThreadLocal(@NotNull Sentinel sentinel) {
        return new ThreadLocal<T>();
    }
}
