/*
 * Skeleton for a mutable map whose final entrySet, keySet, values and size methods each forward to
 * an overridable hook, so subclasses change the hooks rather than the Map methods. Subclasses must
 * supply createEntrySet and put. The other hooks fall back to AbstractMap, whose key view, value
 * view and size are all computed from entrySet, which here means createEntrySet.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMutableMap;
import org.jetbrains.annotations.Nullable;
import kotlin.SinceKotlin;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

@SinceKotlin(version = "1.1")
public abstract class AbstractDelegateMap<K, V> extends AbstractMap<K, V> implements Map<K, V>, KMutableMap {
   protected AbstractDelegateMap() {
   }

   public abstract Set createEntrySet();

   public Set<Object> createKeySet() {
      return (Set<Object>) super.keySet();
   }

   public Collection<Object> createValues() {
      return (Collection<Object>) super.values();
   }

   public int sizeImpl() {
      return super.size();
   }

   public final Set<Map.Entry<K, V>> entrySet() {
      return this.createEntrySet();
   }

   public final Set<K> keySet() {
      return (Set)this.createKeySet();
   }

   @Nullable
   public abstract V put(K key, V value);

   public final int size() {
      return this.sizeImpl();
   }

   public final Collection<V> values() {
      return (Collection)this.createValues();
   }
}
