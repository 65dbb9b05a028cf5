package im.crisp.client.internal.model;

import im.crisp.client.internal.core.SdkContext;
import im.crisp.client.internal.event.Settings;

import com.google.gson.annotations.SerializedName;

import java.net.URL;

/**
 * This is a data container class that holds basic author data.
 *
 * AuthorInfo instances get unpacked during the construction process of an Author instance.
 */
public final class AuthorInfo {

    @SerializedName("type")
    private String type;

    @SerializedName("avatar")
    private URL avatar;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("user_id")
    private String userId;

    /**
     * Ctor of the AuthorInfo class
     *
     * @param nickname Name of the author
     * @param userId   Author's unique identifier. Can be anonymous
     */
    public AuthorInfo(String nickname, String userId) {
        this.nickname = nickname;
        this.userId = userId;
    }

    /**
     * Both factories give an anonymous author, named after the website when settings are loaded.
     */
    public static AuthorInfo ofSystem() {
        Settings settings = SdkContext.getInstance().getSettings();
        return settings != null
                ? new AuthorInfo(settings.website, Author.PLACEHOLDER_USER_ID)
                : new AuthorInfo("system", Author.PLACEHOLDER_USER_ID);
    }

    public static AuthorInfo ofWebsite() {
        Settings settings = SdkContext.getInstance().getSettings();
        return settings != null
                ? new AuthorInfo(settings.website, Author.PLACEHOLDER_USER_ID)
                : new AuthorInfo("website", Author.PLACEHOLDER_USER_ID);
    }

    public final URL getAvatar() {
        return avatar;
    }

    public final String getNickname() {
        return nickname;
    }

    public final String getUserId() {
        return userId;
    }
}
