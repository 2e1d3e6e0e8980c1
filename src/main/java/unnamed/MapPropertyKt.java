/*
 * Private inline-only accessors that use a string-keyed map as the backing store for delegated
 * properties, with the property's name as the key for reads and writes.
 */
package unnamed;

import kotlin.collections.MapsKt;
import kotlin.reflect.KProperty;
import kotlin.internal.InlineOnly;
import kotlin.jvm.JvmName;

import java.util.Map;

public final class MapPropertyKt {
    @InlineOnly
    private static final <V, V1 extends V> V1 getValue(Map<? super String, ? extends V> map, Object thisRef, KProperty<?> property) {
        // The lookup result is cast unchecked to V1, so a stored value of the wrong type fails
        // only where the caller uses it.
        return (V1) MapsKt.getOrImplicitDefaultNullable(map, property.getName());
    }

    @InlineOnly
    @JvmName(name = "getVar")
    private static final <V, V1 extends V> V1 getVar(Map<? super String, ? extends V> map, Object thisRef, KProperty<?> property) {
        return (V1) MapsKt.getOrImplicitDefaultNullable(map, property.getName());
    }

    @InlineOnly
    private static final <V> void setValue(Map<? super String, ? super V> map, Object thisRef, KProperty<?> property, V value) {
        map.put(property.getName(), value);
    }
}
