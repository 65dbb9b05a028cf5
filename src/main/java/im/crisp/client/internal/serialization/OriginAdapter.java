/*
 * Converts Message.Origin to and from a bare JSON string. It writes getRawValue() and reads by
 * passing the string to the Message.Origin constructor.
 */
package im.crisp.client.internal.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import im.crisp.client.internal.model.Message;

import java.lang.reflect.Type;

/**
 * Serializer and deserializer of {@link Message.Origin}
 */
public class OriginAdapter implements JsonSerializer<Message.Origin>, JsonDeserializer<Message.Origin> {

    @Override
    public JsonElement serialize(Message.Origin origin, Type type, JsonSerializationContext jsonSerializationContext) {
        // Writes only the raw string, so an origin with raw value "chat" becomes the JSON string
        // "chat"; no other part of Origin is written.
        return new JsonPrimitive(origin.getRawValue());
    }

    @Override
    public Message.Origin deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        // getAsString() throws when the element is not a primitive. That exception is not wrapped.
        return new Message.Origin(jsonElement.getAsString());
    }
}
