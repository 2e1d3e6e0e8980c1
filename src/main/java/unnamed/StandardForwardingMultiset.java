package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

@CrossPlatform
@NonNullByDefault
public abstract class StandardForwardingMultiset<E> extends DelegatingCollection<E> implements CountingCollection<E> {

  @Override
  protected abstract CountingCollection<E> delegate();

  protected StandardForwardingMultiset() {}

  @Override
  public int count(@Nullable2 Object element) {
    return delegate().count(element);
  }

  @Documented2
  @Override
  public int setCount(@NullableMarker E element, int count) {
    return delegate().setCount(element, count);
  }

  /** Adds a single occurrence of {@code element} through {@link #add(Object, int)}. */
  protected boolean standardAdd(@NullableMarker E element) {
    add(element, 1);
    return true;
  }

  @Documented2
  @Override
  public int remove(@Nullable2 Object element, int occurrences) {
    return delegate().remove(element, occurrences);
  }

  /**
   * A sensible definition of {@code contains} in terms of {@link #count(Object)}.
   */
  @Override
  protected boolean standardContains(@Nullable2 Object object) {
    return count(object) > 0;
  }

  @Override
  protected boolean standardRemove(@Nullable2 Object object) {
    return remove(object, 1) > 0;
  }

  @Experimental
  @Override
  protected boolean standardAddAll(Collection<? extends E> elementsToAdd) {
    return CountingCollections.addAllImpl(this, elementsToAdd);
  }

  @Override
  protected boolean standardRemoveAll(Collection<?> elementsToRemove) {
    return CountingCollections.removeAllImpl(this, elementsToRemove);
  }

  @Override
  protected boolean standardRetainAll(Collection<?> elementsToRetain) {
    return CountingCollections.retainAllImpl(this, elementsToRetain);
  }

  /**
   * A sensible implementation of {@link #equals} for multisets.
   */
  protected boolean standardEquals(@Nullable2 Object object) {
    return CountingCollections.equalsImpl(this, object);
  }

  @Override
  public boolean equals(@Nullable2 Object object) {
    return (object == this) || delegate().equals(object);
  }

  /**
   * A sensible definition of {@link #hashCode} as {@code entrySet().hashCode()}. If you override
   * {@link #entrySet()}, you may wish to override {@link #hashCode} to forward to this
   * implementation.
   */
  protected int standardHashCode() {
    return entrySet().hashCode();
  }

  /**
   * A sensible definition of {@link #iterator} in terms of the {@code iterator()} of {@link
   * #entrySet()}. If you override {@link #entrySet()}, you may wish to override {@link #iterator}
   * to forward to this implementation.
   */
  protected Iterator<E> standardIterator() {
    return CountingCollections.iteratorImpl(this);
  }

  /**
   * A sensible definition of {@link #size} as the sum of all entries' counts in {@link
   * #entrySet()}.
   */
  protected int standardSize() {
    return CountingCollections.sizeImpl(this);
  }

  /**
   * A sensible implementation of an element set whose elements are those of this multiset.
   */
  @Experimental
  protected class StandardElementSet extends CountingCollections.ElementSet<E> {
    /** Creates a new instance of this class. */
    public StandardElementSet() {}

    @Override
    CountingCollection<E> multiset() {
      return StandardForwardingMultiset.this;
    }

    @Override
    public Iterator<E> iterator() {
      return CountingCollections.elementIterator(multiset().entrySet().iterator());
    }
  }

  /**
   * A sensible implementation of {@link #count} in terms of {@link #entrySet}. If you override
   * {@link #entrySet}, you may wish to override {@link #count} to forward to this implementation.
   */
  @Experimental
  protected int standardCount(@Nullable2 Object object) {
    for (CountingCollection.Entry<E> entry : entrySet()) {
      if (EqualityUtils.equal(entry.getElement(), object)) {
        return entry.getCount();
      }
    }
    return 0;
  }

  /**
   * A sensible definition of {@code clear()} in terms of {@link #entrySet()}.
   */
  @Override
  protected void standardClear() {
    IteratorSupport.clear(entrySet().iterator());
  }

  /**
   * A sensible definition of {@link #setCount(Object, int)} in terms of {@link #count(Object)} and
   * {@link #add(Object, int)} or {@link #remove(Object, int)}. If you override either of those
   * methods, you may wish to override {@link #setCount(Object, int)} to forward to this
   * implementation.
   */
  protected int standardSetCount(@NullableMarker E element, int count) {
    return CountingCollections.setCountImpl(this, element, count);
  }

  /**
   * A sensible definition of {@link #setCount(Object, int, int)} in terms of {@link #count(Object)}
   * and {@link #setCount(Object, int)}. If you override {@link #setCount(Object, int)}, you may
   * wish to override {@link #setCount(Object, int, int)} to forward to this implementation.
   */
  protected boolean standardSetCount(@NullableMarker E element, int oldCount, int newCount) {
    return CountingCollections.setCountImpl(this, element, oldCount, newCount);
  }

  @Override
  @Documented2
  public int add(@NullableMarker E element, int occurrences) {
    return delegate().add(element, occurrences);
  }

  @Override
  @Documented2
  public boolean setCount(@NullableMarker E element, int oldCount, int newCount) {
    return delegate().setCount(element, oldCount, newCount);
  }

  @Override
  public Set<E> elementSet() {
    return delegate().elementSet();
  }

  @Override
  public Set<CountingCollection.Entry<E>> entrySet() {
    return delegate().entrySet();
  }

  @Override
  public int hashCode() {
    return delegate().hashCode();
  }

  @Override
  protected String standardToString() {
    return entrySet().toString();
  }
}
