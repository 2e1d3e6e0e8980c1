package unnamed;

import kotlin.collections.AbstractCollection;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.SinceKotlin;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * A generic abstract class that represents a read-only set.
 *
 * There is no way to modify the state of the associated set with this class.
 *
 * @param <E> the element type
 */
@SinceKotlin(version = "1.1")
public abstract class ReadOnlySet<E> extends AbstractCollection<E> implements Set<E>, KMappedMarker {

    @NotNull
    public static final ReadOnlySet.Companion companion = new ReadOnlySet.Companion(null);

    /**
     * Compares this object with the specified object for equality.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof Set)) {
            return false;
        } else {
            return companion.setEquals(this, (Set) obj);
        }
    }

    /**
     * The general contract of hashCode is:
     * - Whenever it is invoked on the same object more than once during an execution of an application, the hashCode
     * method must consistently return the same integer, provided no information used in equals comparisons is
     * modified.
     * This integer need not remain consistent from one execution of an application to another execution of the same
     * application. - If two objects are equal according to the equals(Object) method, then calling the hashCode method
     * on each of the two objects must produce the same integer result.
     */
    @Override
    public int hashCode() {
        return companion.setHashCode(this);
    }

    /**
     * Not supported; always throws {@link UnsupportedOperationException}.
     */
    @Override
    public Iterator<E> iterator() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    protected ReadOnlySet() {
    }

    public static final class Companion {

        public final boolean setEquals(@NotNull Set<?> c, @NotNull Set<?> other) {
            Intrinsics.checkNotNullParameter(c, "c");
            Intrinsics.checkNotNullParameter(other, "other");
            return c.size() != other.size() ? false : c.containsAll(other);
        }

        public final int setHashCode(@NotNull Collection<?> c) {
            Intrinsics.checkNotNullParameter(c, "c");
            int hashCode = 0;

            Object element;
            int elementHash;
            for (Iterator<?> it = c.iterator(); it.hasNext(); hashCode += elementHash) {
                element = it.next();
                if (element != null) {
                    elementHash = element.hashCode();
                } else {
                    elementHash = 0;
                }
            }

            return hashCode;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
