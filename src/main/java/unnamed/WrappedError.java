/*
 * An Error that carries a message and the Throwable that caused it.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class WrappedError
        extends Error {
    public WrappedError(@NotNull String detailMessage, @NotNull Throwable throwable) {
        super(detailMessage, throwable);
    }
}
