/*
 * Converts IntentType to and from a JSON value that is either one of three strings or the boolean
 * false. The four constants listed in serialize each map to one value, and deserialize reverses
 * that mapping. JSON null, true, numbers, objects, arrays and unknown strings are all rejected
 * with JsonParseException.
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

import im.crisp.client.internal.model.WidgetState.Intent.IntentType;

import java.lang.reflect.Type;

public final class IdentityAdapter implements JsonSerializer<IntentType>, JsonDeserializer<IntentType> {

    /**
     * These wire strings for UNDECIDED, EMAIL and PHONE are shared by serialize and deserialize,
     * so the mapping stays symmetric.
     */
    private static final String DEFAULT_VALUE = "default";
    private static final String EMAIL_VALUE = "email";
    private static final String PHONE_VALUE = "phone";

    @Override
    public JsonElement serialize(IntentType identity, Type type, JsonSerializationContext jsonSerializationContext) {
        switch (identity) {
            case UNDECIDED:
                return new JsonPrimitive(DEFAULT_VALUE);
            case EMAIL:
                return new JsonPrimitive(EMAIL_VALUE);
            case PHONE:
                return new JsonPrimitive(PHONE_VALUE);
            case PROVIDED_OR_NOT_REQUIRED:
                return new JsonPrimitive(false);
            default:
                // Any constant not listed above is written as JSON null, which deserialize below
                // does not accept.
                return JsonNull.INSTANCE;
        }
    }

    @Override
    public IntentType deserialize(JsonElement json, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        try {
            // getAsJsonPrimitive() throws IllegalStateException for objects, arrays and JSON null,
            // and that is rethrown as JsonParseException. Unlike GameState, null is not accepted here.
            JsonPrimitive primitive = json.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                // As in GameStateAdapter, only false maps to a value; true drops out of the
                // if-chain to the final throw.
                if (!json.getAsBoolean()) {
                    return IntentType.PROVIDED_OR_NOT_REQUIRED;
                }
            } else if (primitive.isString()) {
                // The string switch matches exactly and case-sensitively. An unmatched string such
                // as "sms" falls out of the switch to the final throw.
                switch (json.getAsString()) {
                    case DEFAULT_VALUE:
                        return IntentType.UNDECIDED;
                    case EMAIL_VALUE:
                        return IntentType.EMAIL;
                    case PHONE_VALUE:
                        return IntentType.PHONE;
                }
            }
        } catch (IllegalStateException e) {
            throw new JsonParseException(e);
        }
        throw new JsonParseException(String.format(
                "identity field: expected false boolean or String, found %s",
                json.getClass()
        ));
    }
}
