package unnamed;

import java.util.Iterator;

public final class TransformingSequence<T, R> implements Sequence<R> {
    @NotNull
    private final Sequence<T> sequence;
    @NotNull
    private final Operation<Integer, T, R> transformer;

    public TransformingSequence(@NotNull Sequence<? extends T> sequence2, @NotNull Operation<? super Integer, ? super T, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(sequence2, "sequence");
        Intrinsics.checkNotNullParameter(operation, "transformer");
        this.sequence = (Sequence<T>) sequence2;
        this.transformer = (Operation<Integer, T, R>) operation;
    }

    public static final Operation access$getTransformer$p(TransformingSequence transformingSequence) {
        return transformingSequence.transformer;
    }

    public static final Sequence access$getSequence$p(TransformingSequence transformingSequence) {
        return transformingSequence.sequence;
    }

    @Override
    @NotNull
    public Iterator<R> iterator() {
        final class IteratorImpl implements Iterator<R>, IndexedCollection {
            private int index;
            @NotNull
            private final Iterator<T> iterator;

            IteratorImpl() {
                this.iterator = TransformingSequence.access$getSequence$p(TransformingSequence.this).iterator();
            }

            public final int getIndex() {
                return this.index;
            }

            @NotNull
            public final Iterator<T> getIterator() {
                return this.iterator;
            }

            public final void setIndex(int i) {
                this.index = i;
            }

            @Override
            public boolean hasNext() {
                return this.iterator.hasNext();
            }

            @Override
            public R next() {
                Operation transformer = TransformingSequence.access$getTransformer$p(TransformingSequence.this);
                int index = this.index;
                this.index = index + 1;
                if (index < 0) {
                    CollectionUtils.throwIndexOverflow();
                }
                return (R) transformer.invoke(Integer.valueOf(index), this.iterator.next());
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new IteratorImpl();
    }
}
