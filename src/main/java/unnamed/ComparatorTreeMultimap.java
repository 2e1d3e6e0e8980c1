/*
 * Multimap whose keys sit in a TreeMap ordered by a key comparator and whose values for each key
 * sit in a TreeSet ordered by a value comparator, so both keys and values iterate in sorted order.
 * Values that the value comparator ranks equal are stored once per key. The comparators are
 * transient: writeObject emits the key comparator, then the value comparator, then the entries.
 * readObject reads them back in the same order and rebuilds the TreeMap before refilling it.
 * Factories use either Ordering.natural() for both or two comparators supplied by the caller.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

@ElementTypesAreNonnullByDefault
@GwtCompatible(
      emulated = true,
      serializable = true
)
public class ComparatorTreeMultimap<K, V> extends MapBasedMultimap<K, V> {
   private transient Comparator<? super K> keyComparator;
   private transient Comparator<? super V> valueComparator;
   @GwtIncompatible
   private static final long SERIAL_VERSION = 0L;

   ComparatorTreeMultimap(Comparator<? super K> keyComparator, Comparator<? super V> valueComparator) {
      super(new TreeMap(keyComparator));
      this.keyComparator = keyComparator;
      this.valueComparator = valueComparator;
   }

   @GwtIncompatible
   private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
      stream.defaultReadObject();
      // Read order must match writeObject, key comparator first and then value comparator; a null
      // comparator in the stream fails here.
      this.keyComparator = (Comparator)Preconditions.checkNotNull((Comparator)stream.readObject());
      this.valueComparator = (Comparator)Preconditions.checkNotNull((Comparator)stream.readObject());
      // The map must be recreated with the restored key comparator before populateMultimap adds
      // entries, since that comparator decides where each key goes.
      this.setMap(new TreeMap(this.keyComparator));
      Serialization.populateMultimap(this, stream);
   }

   @GwtIncompatible
   private void writeObject(ObjectOutputStream stream) throws IOException {
      stream.defaultWriteObject();
      stream.writeObject(this.keyComparator());
      stream.writeObject(this.valueComparator());
      Serialization.writeMultimap(this, stream);
   }

   @Override
   Collection<V> createCollection(@ParametricNullness K key) {
      if (key == null) {
         // A null key must be accepted by the key comparator, or this throws.
         Comparator comparator = this.keyComparator();
         comparator.compare(key, key);
      }

      return super.createCollection(key);
   }

   @Override
   @GwtIncompatible
   public NavigableSet<V> get(@ParametricNullness K key) {
      return (NavigableSet)super.get(key);
   }

   private ComparatorTreeMultimap(Comparator<? super K> keyComparator, Comparator<? super V> valueComparator, Multimap<? extends K, ? extends V> multimap) {
      this(keyComparator, valueComparator);
      // putAll runs after the comparators are set, so copied keys and values are sorted by them,
      // and entries that compare equal collapse.
      this.putAll(multimap);
   }

   public static <K extends Comparable, V extends Comparable> ComparatorTreeMultimap<K, V> create() {
      return new ComparatorTreeMultimap(Ordering.natural(), Ordering.natural());
   }

   public static <K extends Comparable, V extends Comparable> ComparatorTreeMultimap<K, V> copyOf(Multimap<? extends K, ? extends V> multimap) {
      return new ComparatorTreeMultimap(Ordering.natural(), Ordering.natural(), multimap);
   }

   public static <K, V> ComparatorTreeMultimap<K, V> createWithComparators(Comparator<? super K> keyComparator, Comparator<? super V> valueComparator) {
      // Both comparators must be non-null; either being null throws here.
      return new ComparatorTreeMultimap((Comparator)Preconditions.checkNotNull(keyComparator), (Comparator)Preconditions.checkNotNull(valueComparator));
   }

   @Override
   SortedSet<V> createCollection() {
      // Each key gets its own TreeSet over valueComparator; adding a value that compares equal to
      // one already there leaves the set unchanged.
      return new TreeSet(this.valueComparator);
   }

   @Override
   public NavigableMap<K, Collection<V>> asMap() {
      return (NavigableMap)super.asMap();
   }

   @Override
   Map<K, Collection<V>> createAsMap() {
      return this.newAsMap();
   }

   @Deprecated
   public Comparator<? super K> keyComparator() {
      return this.keyComparator;
   }

   @Override
   public NavigableSet<K> keySet() {
      return (NavigableSet)super.keySet();
   }

   @Override
   public Comparator<? super V> valueComparator() {
      return this.valueComparator;
   }
}
