/*
 * Singleton Ordering that sorts Comparable values from largest to smallest by swapping the
 * operands of compareTo. Its min and max overloads delegate to the opposite natural-order method,
 * and reverse() hands back natural order.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Preconditions;
import com.google.common.collect.Ordering;

import java.io.Serializable;
import java.util.Iterator;
@GwtCompatible(
      serializable = true
)
final class NaturalReverseOrdering extends Ordering<Comparable<?>> implements Serializable {
   private static final long SERIAL_VERSION = 0L;
   static final NaturalReverseOrdering INSTANCE = new NaturalReverseOrdering();

   @Override
   public int compare(Comparable<?> c1, Comparable<?> c2) {
      Preconditions.checkNotNull(c1);
      // Identical references return 0 without calling compareTo; c1 is null-checked first, and c2
      // becomes the receiver, so a null c2 fails when compareTo is called.
      if (c1 == c2) {
         return 0;
      } else {
         // Example with Integers: compare(1, 2) evaluates 2.compareTo(1), a positive result, so 2
         // is ordered before 1.
         return ((Comparable) c2).compareTo(c1);
      }
   }

   private NaturalReverseOrdering() {
   }

   private Object resolveInstance() {
      return INSTANCE;
   }

   @Override
   public <E extends Comparable<?>> E max(Iterable<E> iterable) {
      // The largest element under reversed order is the natural minimum: max over [3, 1, 2]
      // returns 1.
      return Ordering.natural().min(iterable);
   }

   @Override
   public <E extends Comparable<?>> E max(Iterator<E> iterator) {
      return Ordering.natural().min(iterator);
   }

   @Override
   public <E extends Comparable<?>> E min(E a, E b) {
      return Ordering.natural().max(a, b);
   }

   @Override
   public <E extends Comparable<?>> E min(E a, E b, E c, E... rest) {
      return Ordering.natural().max(a, b, c, rest);
   }

   @Override
   public <E extends Comparable<?>> E min(Iterable<E> iterable) {
      return Ordering.natural().max(iterable);
   }

   @Override
   public <E extends Comparable<?>> E min(Iterator<E> iterator) {
      return Ordering.natural().max(iterator);
   }

   @Override
   public String toString() {
      return "Ordering.natural().reverse()";
   }

   @Override
   public <S extends Comparable<?>> Ordering<S> reverse() {
      // Reversing a reversed natural order gives natural order, which is returned directly.
      return Ordering.natural();
   }

   @Override
   public <E extends Comparable<?>> E max(E a, E b) {
      return Ordering.natural().min(a, b);
   }

   @Override
   public <E extends Comparable<?>> E max(E a, E b, E c, E... rest) {
      return Ordering.natural().min(a, b, c, rest);
   }
}
