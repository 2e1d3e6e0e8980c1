package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySet<E> extends AbstractSetBase<E> implements Set<E>, Tagged {

    @NotNull
    private final IndexedMap<E, ?> backingMap;

    public MapKeySet(@NotNull IndexedMap<E, ?> backing) {
        backingMap = backing;
    }

    @Override
    public boolean add(E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(@NotNull Collection<? extends E> elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        backingMap.clear();
    }

    @Override
    public boolean contains(Object element) {
        return backingMap.containsKey(element);
    }

    @Override
    public boolean isEmpty() {
        return backingMap.isEmpty();
    }

    @Override
    @NotNull
    public Iterator<E> iterator() {
        return backingMap.keysIterator();
    }

    @Override
    public boolean remove(Object element) {
        return backingMap.removeKey((E) element) >= 0;
    }

    @Override
    public boolean removeAll(@NotNull Collection<? extends Object> elements) {
        backingMap.checkIsMutable();
        return super.removeAll(elements);
    }

    @Override
    public boolean retainAll(@NotNull Collection<? extends Object> elements) {
        backingMap.checkIsMutable();
        return super.retainAll(elements);
    }

    @Override
    public int size() {
        return backingMap.size();
    }
}
