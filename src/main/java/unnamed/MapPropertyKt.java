package unnamed;

import java.util.Map;

public final class MapPropertyKt {
    @InlineMarker
    private static final <V, V1 extends V> V1 getValue(Map<? super String, ? extends V> map, Object thisRef, KProperty<?> property) {
        return MapLookup.getValue(map, property.getName());
    }

    @InlineMarker
    @JvmMethodName(name = "getVar")
    private static final <V, V1 extends V> V1 getVar(Map<? super String, ? extends V> map, Object thisRef, KProperty<?> property) {
        return MapLookup.getValue(map, property.getName());
    }

    @InlineMarker
    private static final <V> void setValue(Map<? super String, ? super V> map, Object thisRef, KProperty<?> property, V value) {
        map.put(property.getName(), value);
    }
}
