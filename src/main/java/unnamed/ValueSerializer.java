package unnamed;

import java.lang.reflect.Type;

/**
 * Turns a value of type T into a serialized element.
 */
public interface ValueSerializer<T> {

    SerializedElement serialize(T src, Type type, SerializationContext context);
}
