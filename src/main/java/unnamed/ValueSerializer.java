package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

/**
 * Turns a value of type T into a serialized element.
 */
public interface ValueSerializer<T> {

    JsonElement serialize(T src, Type type, JsonSerializationContext context);
}
