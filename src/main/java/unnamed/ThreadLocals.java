/*
 * Creates a new, empty ThreadLocal; noop does nothing when called.
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;
import org.jetbrains.annotations.NotNull;

public final class ThreadLocals {
    public static void noop() { }

    @NotNull
    public static final <T> ThreadLocal<T> newThreadLocal(@NotNull Symbol sentinel) {
        return new ThreadLocal<T>();
    }
}
