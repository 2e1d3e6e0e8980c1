/*
 * Mutable reversed view that writes through to the delegate list. View index i maps to delegate
 * index size()-1-i, so with three elements get(0) reads delegate index 2 and set(2, x) writes
 * delegate index 0. size comes from the delegate, so the view reflects later changes made to it
 * directly.
 */
package unnamed;

import kotlin.collections.AbstractMutableList;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class ReversedMutableList<T> extends AbstractMutableList<T> {
    @NotNull
    private final List<T> delegate;

    public ReversedMutableList(@NotNull List<T> delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public T removeAt(int index) {
        return this.delegate.remove((size() - 1 - index));
    }

    @Override
    public T set(int index, T element) {
        return this.delegate.set((size() - 1 - index), element);
    }

    @Override
    public T get(int index) {
        return this.delegate.get((size() - 1 - index));
    }

    @Override
    public int getSize() {
        return this.delegate.size();
    }

    @Override
    public void add(int index, T element) {
        // Uses size()-index rather than size()-1-index, because insertion positions run from 0 to
        // size. For example, with size 3, add(3, x) appends at the view's end and lands at
        // delegate index 0, while add(0, x) lands at delegate index 3.
        this.delegate.add((size() - index), element);
    }

    @Override
    public void clear() {
        this.delegate.clear();
    }
}
