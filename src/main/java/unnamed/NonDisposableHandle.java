/*
 * Provides one shared handle that does nothing: it has no parent job, dispose has no effect, and
 * childCancelled returns false for any cause.
 */
package unnamed;

import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@InternalCoroutinesApi
public final class NonDisposableHandle implements DisposableHandle, ChildHandle {
    @NotNull
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    @Nullable
    public Job getParent() {
        return null;
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean childCancelled(@NotNull Throwable cause) {
        return false;
    }

    /**
     * The private constructor keeps INSTANCE as the only instance.
     */
    private NonDisposableHandle() {
    }

    @Override
    @NotNull
    public String toString() {
        return "NonDisposableHandle";
    }
}
