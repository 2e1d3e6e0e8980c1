/*
 * Base for coroutine continuations that are pinned to EmptyCoroutineContext. The constructor
 * rejects any completion continuation running in another context, and getContext always reports
 * the empty context, whatever the completion holds.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.EmptyCoroutineContext;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.SinceKotlin;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

@SinceKotlin(version = "1.3")
public abstract class RestrictedSuspendContinuation extends BaseContinuationImpl {
    public RestrictedSuspendContinuation(@Nullable Continuation<Object> continuation) {
        super(continuation);
        if (continuation != null) {
            // An identity comparison against the singleton; a null completion skips the check
            // entirely.
            if (continuation.getContext() != EmptyCoroutineContext.INSTANCE) {
                throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
            }
        }
    }

    @Override
    @NotNull
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
