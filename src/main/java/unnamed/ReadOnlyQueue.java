/*
 * Base for RxJava SimpleQueue implementations that are only drained. Both offer methods are final
 * and throw UnsupportedOperationException, so subclasses supply only the reading side.
 */
package unnamed;

import io.reactivex.internal.fuseable.SimpleQueue;

public abstract class ReadOnlyQueue<T> implements SimpleQueue<T> {

    @Override
    public final boolean offer(T newValue, T existingValue) {
        throw new UnsupportedOperationException("Should not be called");
    }

    @Override
    public final boolean offer(T t) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
