/*
 * Lazily maps each element of a source sequence through a function that also gets the element's
 * zero-based position. Each iterator() call makes a fresh iterator over a fresh source iterator,
 * so every pass starts counting at 0 again; hasNext() is passed straight through and next()
 * applies the function to the position and the next source element.
 */
package unnamed;

import kotlin.sequences.Sequence;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public final class TransformingSequence<T, R> implements Sequence<R> {
    @NotNull
    private final Sequence<T> sequence;
    @NotNull
    private final Function2<Integer, T, R> transformer;

    public TransformingSequence(@NotNull Sequence<? extends T> sequence2, @NotNull Function2<? super Integer, ? super T, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(sequence2, "sequence");
        Intrinsics.checkNotNullParameter(operation, "transformer");
        this.sequence = (Sequence<T>) sequence2;
        this.transformer = (Function2<Integer, T, R>) operation;
    }

    /**
     * Static bridges that give the inner iterator access to the private fields.
     */
    public static final Function2 access$getTransformer$p(TransformingSequence transformingSequence) {
        return transformingSequence.transformer;
    }

    public static final Sequence access$getSequence$p(TransformingSequence transformingSequence) {
        return transformingSequence.sequence;
    }

    @Override
    @NotNull
    public Iterator<R> iterator() {
        // Keeps its own counter, so two iterators from the same sequence count independently.
        final class IteratorImpl implements Iterator<R>, KMappedMarker {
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
                Function2 transformer = TransformingSequence.access$getTransformer$p(TransformingSequence.this);
                // The counter is raised before the source's next() is called, so if that call
                // throws, the position is still used up; the test below catches int overflow:
                // positions 0 to 2147483647 pass, then the counter wraps to -2147483648 and that
                // call throws.
                int index = this.index;
                this.index = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                return (R) transformer.invoke(Integer.valueOf(index), this.iterator.next());
            }

            @Override
            public void remove() {
                // Elements are produced by the function and not stored, so removal is refused.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new IteratorImpl();
    }
}
