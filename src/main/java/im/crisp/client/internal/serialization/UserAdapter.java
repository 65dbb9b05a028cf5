/*
 * Decides who wrote a message from its user JSON object, returning an AuthorInfo or null. A string
 * user_id wins: it yields an AuthorInfo with that id and the nickname, when the nickname is a
 * string. Without one, a type of "website" yields AuthorInfo.ofWebsite(). Anything else, including
 * a non-object input, gives null. Non-string primitives for nickname, user_id or type are treated
 * as absent.
 */
package im.crisp.client.internal.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import im.crisp.client.internal.model.AuthorInfo;

import java.lang.reflect.Type;

public final class UserAdapter implements JsonDeserializer<AuthorInfo> {

    private static final String TYPE_KEY = "type";
    private static final String NICKNAME_KEY = "nickname";
    private static final String USER_ID_KEY = "user_id";
    private static final String WEBSITE_KEY = "website";
    private static final String AVATAR_KEY = "avatar";

    @Override
    public AuthorInfo deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        if (jsonElement.isJsonObject()) {
            final JsonObject objectJson = jsonElement.getAsJsonObject();

            // Each field is used only if it is present and a string primitive, so a number such as
            // 42 for nickname leaves nickname null.
            JsonPrimitive maybeNickname = objectJson.has(NICKNAME_KEY) ? objectJson.getAsJsonPrimitive(NICKNAME_KEY) : null;
            final String nickname;
            if (maybeNickname != null && maybeNickname.isString()) {
                 nickname = maybeNickname.getAsString();
            } else {
                 nickname = null;
            }
            JsonPrimitive maybeId = objectJson.has(USER_ID_KEY) ? objectJson.getAsJsonPrimitive(USER_ID_KEY) : null;
            final String id;
            if (maybeId != null && maybeId.isString()) {
                id = maybeId.getAsString();
            } else {
                id = null;
            }
            JsonPrimitive maybeType = objectJson.has(TYPE_KEY) ? objectJson.getAsJsonPrimitive(TYPE_KEY) : null;
            final String userType = (maybeType != null && maybeType.isString()) ? maybeType.getAsString() : null;
            // {"user_id":"u1","type":"website"} gives an AuthorInfo with id "u1", because user_id
            // is checked before type.
            if (id != null) {
                return new AuthorInfo(nickname, id);
            } else if (WEBSITE_KEY.equals(userType)) {
                return AuthorInfo.ofWebsite();
            }
        }
        return null;
    }
}
