/*
 * An Ordering that chains comparators: the first comparator giving a nonzero result decides, and
 * later ones only break ties. Equality, hash code and text form are all based on the comparator
 * array, element by element.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.Iterables;
import com.google.common.collect.Ordering;
import javax.annotation.CheckForNull;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;
@GwtCompatible(
   serializable = true
)
final class CompoundOrdering<T> extends Ordering<T> implements Serializable {
   final Comparator<? super T>[] comparators;
   private static final long serialVersionUID = 0L;

   CompoundOrdering(Comparator<? super T> primary, Comparator<? super T> secondary) {
      this.comparators = new Comparator[]{primary, secondary};
   }

   CompoundOrdering(Iterable<? extends Comparator<? super T>> comparators) {
      // The iterable is copied into an array once, so later changes to the source collection are
      // not seen.
      this.comparators = Iterables.toArray(comparators, Comparator.class);
   }

   @Override
   public int compare(T left, T right) {
      // For example, with comparators (by length, then alphabetical), "ab" against "cd" ties on
      // length and is decided by the alphabetical comparator, giving a negative result.
      for(int i = 0; i < this.comparators.length; ++i) {
         int result = this.comparators[i].compare(left, right);
         if (result != 0) {
            return result;
         }
      }

      // An empty comparator array, or a tie on every comparator, yields 0 (equal).
      return 0;
   }

   @Override
   public boolean equals(@CheckForNull Object object) {
      if (object == this) {
         return true;
      } else if (object instanceof CompoundOrdering) {
         CompoundOrdering<?> that = (CompoundOrdering<?>) object;
         // Order matters: the same comparators in a different order are not equal.
         return Arrays.equals(this.comparators, that.comparators);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      return Arrays.hashCode(this.comparators);
   }

   @Override
   public String toString() {
      return "Ordering.compound(" + Arrays.toString(this.comparators) + ")";
   }
}
