/*
 * Converts Date values to and from JSON as a plain number of epoch milliseconds. GsonProvider
 * registers it for every Date field.
 */
package im.crisp.client.internal.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

public final class DateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

    @Override
    public JsonElement serialize(Date src, Type type, JsonSerializationContext jsonSerializationContext) {
        // Writes the milliseconds since the epoch, so a Date one second after the epoch is written
        // as 1000.
        return new JsonPrimitive(src.getTime());
    }

    @Override
    public Date deserialize(JsonElement json, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        try {
            // Only a ClassCastException is converted to JsonParseException; any other exception
            // from getAsLong() passes through unchanged.
            return new Date(json.getAsLong());
        } catch (ClassCastException e) {
            throw new JsonParseException(e);
        }
    }
}
