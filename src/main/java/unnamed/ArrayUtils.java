/*
 * Guard helpers: checkedIndex rejects a negative, overflowed index, and checkOwner rethrows a flow
 * abort unless it came from the given collector.
 */
package unnamed;

import kotlin.PublishedApi;
import kotlinx.coroutines.flow.internal.AbortFlowException;
import kotlinx.coroutines.flow.FlowCollector;
import org.jetbrains.annotations.NotNull;

public final class ArrayUtils {
    @PublishedApi
    public static final int checkedIndex(int n) {
        if (n < 0) {
            throw new ArithmeticException("Index overflow has happened");
        }
        return n;
    }

    public static final void checkOwner(@NotNull AbortFlowException exception, @NotNull FlowCollector<?> owner) {
        // A reference comparison, so the abort is swallowed only for the same collector instance.
        if (exception.owner != owner) {
            throw exception;
        }
    }
}
