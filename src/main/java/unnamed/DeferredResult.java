/*
 * Extends RxJava's Emitter with failure completion, a serialized view, cancellation and disposal
 * hooks, a delay value and a cancelled flag.
 */
package unnamed;

import io.reactivex.Emitter;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

public interface DeferredResult<T> extends Emitter<T> {

    boolean completeExceptionally(@NonNull Throwable throwable);

    @NonNull
    DeferredResult<T> serialize();

    void addListener(@Nullable Cancellable listener);

    void addCallback(@Nullable Disposable callback);

    long getDelay();

    boolean isCancelled();
}
