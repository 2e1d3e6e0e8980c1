package unnamed;

import java.util.Iterator;

@GwtCompatibleMarker
@ErrorProneMarker
abstract class TransformingIterator<F, T> implements Iterator<T> {

    final Iterator<? extends F> source;

    TransformingIterator(Iterator<? extends F> source) {
        this.source = Preconditions3.checkNotNull(source);
    }

    @NullableMarker
    abstract T transform(@NullableMarker F from);

    @Override
    public final boolean hasNext() {
        return source.hasNext();
    }

    @Override
    @NullableMarker
    public final T next() {
        return transform(source.next());
    }

    @Override
    public final void remove() {
        source.remove();
    }
}
