/*
 * Walks a fixed array from front to back, one element per next() call, and refuses removal because
 * the array is treated as read-only. The position counter is the only state, and hasNext and next
 * both read it.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class ArrayIterator<T> implements Iterator<T>, KMappedMarker {
    private int position;
    @NotNull
    private final T[] array;

    public ArrayIterator(@NotNull T[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        this.array = array;
    }

    @NotNull
    public final T[] getArray() {
        return this.array;
    }

    @Override
    public boolean hasNext() {
        return this.position < this.array.length;
    }

    @Override
    public T next() {
        try {
            Object result = this.array[this.position++];

            return (T) result;
        } catch (ArrayIndexOutOfBoundsException e) {
            // Undo the increment so a failed next() leaves position at array.length and hasNext
            // keeps answering false.
            --this.position;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
