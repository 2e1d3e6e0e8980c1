package unnamed;

import java.io.Serializable;
import java.util.Iterator;

@ElementTypesAreNonnullByDefault
@GwtCompatible(
      serializable = true
)
final class NaturalReverseOrdering extends Ordering<Comparable<?>> implements Serializable {
   private static final long SERIAL_VERSION = 0L;
   static final NaturalReverseOrdering INSTANCE = new NaturalReverseOrdering();

   @Override
   public int compare(Comparable<?> c1, Comparable<?> c2) {
      Preconditions.checkNotNull(c1);
      if (c1 == c2) {
         return 0;
      } else {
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
      return NaturalOrdering.INSTANCE.min(iterable);
   }

   @Override
   public <E extends Comparable<?>> E max(Iterator<E> iterator) {
      return NaturalOrdering.INSTANCE.min(iterator);
   }

   @Override
   public <E extends Comparable<?>> E min(E a, E b) {
      return NaturalOrdering.INSTANCE.max(a, b);
   }

   @Override
   public <E extends Comparable<?>> E min(E a, E b, E c, E... rest) {
      return NaturalOrdering.INSTANCE.max(a, b, c, rest);
   }

   @Override
   public <E extends Comparable<?>> E min(Iterable<E> iterable) {
      return NaturalOrdering.INSTANCE.max(iterable);
   }

   @Override
   public <E extends Comparable<?>> E min(Iterator<E> iterator) {
      return NaturalOrdering.INSTANCE.max(iterator);
   }

   @Override
   public String toString() {
      return "Ordering.natural().reverse()";
   }

   @Override
   public <S extends Comparable<?>> Ordering<S> reverse() {
      return Ordering.natural();
   }

   @Override
   public <E extends Comparable<?>> E max(E a, E b) {
      return NaturalOrdering.INSTANCE.min(a, b);
   }

   @Override
   public <E extends Comparable<?>> E max(E a, E b, E c, E... rest) {
      return NaturalOrdering.INSTANCE.min(a, b, c, rest);
   }
}
