package im.crisp.client.internal.serialization;

import d.h.f.p;

import im.crisp.client.internal.model.AuthorInfo;

import java.lang.reflect.Type;

/**
 * Resolves the author: a string user_id makes a named author, and type "website" with no id makes
 * the website author. Anything else is null.
 */
public final class UserAdapter implements d.h.f.j_2<AuthorInfo> {

    private static final String TYPE_KEY = "type";
    private static final String NICKNAME_KEY = "nickname";
    private static final String USER_ID_KEY = "user_id";
    private static final String WEBSITE_KEY = "website";
    private static final String AVATAR_KEY = "avatar";

    @Override
    public AuthorInfo deserialize(d.h.f.k_2 jsonElement, Type type, d.h.f.i_2 jsonDeserializationContext) {
        // Non-object input, including JSON null, gives null and never throws.
        if (jsonElement.n()) {
            final d.h.f.n_2 objectJson = jsonElement.c();

            // A nickname that is missing or not a string becomes null. Numbers and booleans are
            // ignored.
            p maybeNickname = objectJson.G(NICKNAME_KEY) ? objectJson.F(NICKNAME_KEY) : null;
            final String nickname;
            if (maybeNickname != null && maybeNickname.z()) {
                 nickname = maybeNickname.h();
            } else {
                 nickname = null;
            }
            p maybeId = objectJson.G(USER_ID_KEY) ? objectJson.F(USER_ID_KEY) : null;
            final String id;
            if (maybeId != null && maybeId.z()) {
                id = maybeId.h();
            } else {
                id = null;
            }
            p maybeType = objectJson.G(TYPE_KEY) ? objectJson.F(TYPE_KEY) : null;
            final String userType = (maybeType != null && maybeType.z()) ? maybeType.h() : null;
            // user_id wins over type, so an object with both is treated as a named user.
            if (id != null) {
                return new AuthorInfo(nickname, id);
            } else if (WEBSITE_KEY.equals(userType)) {
                return AuthorInfo.ofWebsite();
            }
        }
        return null;
    }
}
