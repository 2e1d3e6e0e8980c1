package unnamed;

public final class ThrowableUtilsKt extends ThrowableUtils {
    @InlineOnly
    @SinceKotlin(
            version = "1.1"
    )
    public static void addSuppressed(@NotNull Throwable $this$addSuppressed, @NotNull Throwable exception) {
        ThrowableUtils.addSuppressed($this$addSuppressed, exception);
    }

    @NotNull
    @SinceKotlin(
            version = "1.4"
    )
    public static String stackTraceToString(@NotNull Throwable $this$stackTraceToString) {
        return ThrowableUtils.stackTraceToString($this$stackTraceToString);
    }

    private ThrowableUtilsKt() {
    }
}
