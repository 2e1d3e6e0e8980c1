package unnamed;

import java.lang.reflect.Type;

/**
 * Converts a parsed value into an object of the requested type.
 *
 * @param <T> type produced by this deserializer
 */
public interface JsonDeserializer<T> {
     T deserialize(JsonValue json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException;
}
