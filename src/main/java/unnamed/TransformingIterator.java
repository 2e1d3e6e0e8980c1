/*
 * Wraps a source iterator so each element it yields passes through the subclass's transform, while
 * hasNext and remove go straight to the source.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Preconditions;

import java.util.Iterator;

@GwtCompatible
abstract class TransformingIterator<F, T> implements Iterator<T> {

    final Iterator<? extends F> source;

    TransformingIterator(Iterator<? extends F> source) {
        // A null source fails here at construction rather than on first use.
        this.source = Preconditions.checkNotNull(source);
    }
    abstract T transform(F from);

    @Override
    public final boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public final T next() {
        return transform(source.next());
    }

    @Override
    public final void remove() {
        source.remove();
    }
}
