/*
 * Presents the keys of a Kotlin MapBuilder as a live set view. Reads, removals and clear all go
 * through to the map, while adding is rejected because a key alone carries no value. The size
 * comes straight from the map, so the view never holds its own copy.
 */
package unnamed;

import kotlin.collections.AbstractMutableSet;
import kotlin.jvm.internal.markers.KMutableSet;
import kotlin.collections.builders.MapBuilder;
import org.jetbrains.annotations.NotNull;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySet<E> extends AbstractMutableSet<E> implements Set<E>, KMutableSet {

    @NotNull
    private final MapBuilder<E, ?> backingMap;

    public MapKeySet(@NotNull MapBuilder<E, ?> backing) {
        backingMap = backing;
    }

    @Override
    public boolean add(E element) {
        // Both add methods always throw UnsupportedOperationException.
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
        return backingMap.keysIterator$kotlin_stdlib();
    }

    @Override
    public boolean remove(Object element) {
        // removeKey returns a non-negative index only when the key was present, so the result is
        // false for absent keys.
        return backingMap.removeKey$kotlin_stdlib((E) element) >= 0;
    }

    @Override
    public boolean removeAll(@NotNull Collection<? extends Object> elements) {
        // Calls checkIsMutable before delegating, so a read-only builder is rejected even when no
        // element would match.
        backingMap.checkIsMutable$kotlin_stdlib();
        return super.removeAll(elements);
    }

    @Override
    public boolean retainAll(@NotNull Collection<? extends Object> elements) {
        backingMap.checkIsMutable$kotlin_stdlib();
        return super.retainAll(elements);
    }

    @Override
    public int getSize() {
        return backingMap.size();
    }
}
