/*
 * Exposes two Kotlin Throwable extensions as static Java methods; each passes its receiver, taken
 * as the first parameter, straight to kotlin.ExceptionsKt.
 */
package unnamed;

import kotlin.ExceptionsKt;
import org.jetbrains.annotations.NotNull;
import kotlin.SinceKotlin;
import kotlin.internal.InlineOnly;

public final class ThrowableUtilsKt {
    /**
     * Records exception as suppressed by the first argument.
     */
    @InlineOnly
    @SinceKotlin(
            version = "1.1"
    )
    public static void addSuppressed(@NotNull Throwable $this$addSuppressed, @NotNull Throwable exception) {
        ExceptionsKt.addSuppressed($this$addSuppressed, exception);
    }

    @NotNull
    @SinceKotlin(
            version = "1.4"
    )
    public static String stackTraceToString(@NotNull Throwable $this$stackTraceToString) {
        return ExceptionsKt.stackTraceToString($this$stackTraceToString);
    }

    private ThrowableUtilsKt() {
    }
}
