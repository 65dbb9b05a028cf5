/*
 * Maps the GameState enum to a three-way JSON encoding: the string "default", the boolean false,
 * or JSON null. serialize and deserialize mirror each other for POSSIBLE and
 * ALREADY_PLAYED_OR_DECLINED. Any other constant is written as null, and JSON null is read back as
 * null. Every other JSON value is rejected with JsonParseException.
 */
package im.crisp.client.internal.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import im.crisp.client.internal.model.WidgetState.Intent.GameState;

import java.lang.reflect.Type;

public final class GameStateAdapter implements JsonSerializer<GameState>, JsonDeserializer<GameState> {

    /**
     * One marker string serves both directions for the POSSIBLE state, so writing and reading stay
     * in step.
     */
    private static final String DEFAULT_VALUE = "default";

    @Override
    public JsonElement serialize(GameState state, Type type, JsonSerializationContext jsonSerializationContext) {
        switch (state) {
            case POSSIBLE:
                return new JsonPrimitive(DEFAULT_VALUE);
            case ALREADY_PLAYED_OR_DECLINED:
                return new JsonPrimitive(false);
            default:
                return JsonNull.INSTANCE;
        }
    }

    @Override
    public GameState deserialize(JsonElement json, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        // Null is checked before getAsJsonPrimitive(), which would throw on a null element.
        if (json.isJsonNull()) {
            return null; // null is a valid payload here
        }
        try {
            JsonPrimitive primitive = json.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                // Only false is accepted; true skips both returns and reaches the
                // JsonParseException at the end.
                if (!json.getAsBoolean()) {
                    return GameState.ALREADY_PLAYED_OR_DECLINED;
                }
            } else if (primitive.isString()) {
                // The comparison is case-sensitive, so "Default" is rejected.
                if (DEFAULT_VALUE.equals(json.getAsString())) {
                    return GameState.POSSIBLE;
                }
            }
        } catch (IllegalStateException e) {
            throw new JsonParseException(e);
        }
        // Reached for a true boolean, a number or any other string. The message reports the
        // element's class, such as JsonPrimitive, not its value.
        throw new JsonParseException(String.format(
                "game field: expected false boolean, default String or null, found %s",
                json.getClass()
        ));
    }
}
