package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Converts a parsed value into an object of the requested type.
 *
 * @param <T> type produced by this deserializer
 */
public interface JsonDeserializer<T> {
     T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException;
}
