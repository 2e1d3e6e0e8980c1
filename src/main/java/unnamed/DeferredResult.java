package unnamed;

/**
 * Emitter that can also fail, be cancelled, and take listeners.
 */
public interface DeferredResult<T> extends Emitter<T> {

    boolean completeExceptionally(@NonNull Throwable throwable);

    @NonNull
    DeferredResult<T> serialize();

    void addListener(@MaybeNull ResultListener listener);

    void addCallback(@MaybeNull Disposable callback);

    long getDelay();

    boolean isCancelled();
}
