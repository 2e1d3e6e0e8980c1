/*
 * Exposes its elements as an indexed list by delegating: iteration and array copying go to
 * backingList(), and createAsList wraps the subclass's get(int), size() and isPartialView() in an
 * anonymous IndexedViewList.
 */
package unnamed;

@GwtCompatibleMarker
@EmulatedMarker(emulated = true)
abstract class IndexedListView<E> extends BaseIndexedList<E> {

    @Override
    public CursorIterator<E> iterator() {
        return backingList().iterator();
    }


    @Retention2
    @Override
    int copyIntoArray(Object[] dst, int offset) {
        return backingList().copyIntoArray(dst, offset);
    }

    abstract E get(int index);

    @Override
    IndexedViewList<E> createAsList() {
        // The returned list keeps no state of its own, so every call reads through to this view's
        // current values.
        return new IndexedViewList<E>() {
            @Override
            boolean isPartialView() {
                return IndexedListView.this.isPartialView();
            }

            @Override
            public E get(int index) {
                return IndexedListView.this.get(index);
            }

            @Override
            public int size() {
                return IndexedListView.this.size();
            }
        };
    }
}
