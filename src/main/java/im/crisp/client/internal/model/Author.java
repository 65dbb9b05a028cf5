package im.crisp.client.internal.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.avatar.AvatarUrls;
import im.crisp.client.internal.core.SdkContext;
import im.crisp.client.internal.event.Settings;
import im.crisp.client.internal.serialization.GsonProvider;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.Date;

/**
 * Serialized through Java serialization as a single Gson JSON string (see writeObject/readObject),
 * so the JSON field names below are the on-disk format.
 */
public final class Author implements Serializable {

    /**
     * Stands in for a missing user id; isAnonymous treats this value the same as a null id.
     */
    static final String PLACEHOLDER_USER_ID = "¯\\_(ツ)_/¯";

    /**
     * The author's unique identifier.
     */
    @SerializedName("user_id")
    public String userId;

    /**
     * The author's avatar. Falls back to a generated URL when none is given.
     **/
    @SerializedName("avatar")
    private URL avatar;

    /**
     * This is the author's name.
     */
    @SerializedName("nickname")
    public String nickname;

    @SerializedName("timestamp")
    public Date timestamp;

    /**
     * userId is assigned before resolveAvatar runs because resolveAvatar reads it to build a
     * per-user avatar; swapping these two lines would always give the default avatar.
     */
    private Author(URL avatar, String nickname, Date timestamp, String userId) {
        this.userId = userId;
        this.avatar = resolveAvatar(avatar);
        this.nickname = nickname;
        this.timestamp = timestamp;
    }

    /**
     * Static factory method for building an Author out of an AuthorInfo instance
     *
     * @param sender The AuthorInfo for this Author. If null, a default Author instance
     *               is built
     * @return An Author implementation
     */
    public static Author fromSender(AuthorInfo sender) {
        if (sender == null) {
            return Author.forCurrentUser();
        }

        URL avatarURL = sender.getAvatar();
        String currentUserId = sender.getUserId();

        // With no avatar and no id, the default avatar is chosen here, before the placeholder id
        // is filled in, so resolveAvatar never builds a per-user URL from the placeholder.
        if (avatarURL == null && currentUserId == null) {
            avatarURL = AvatarUrls.getDefault();
        }

        // A sender with an avatar but no id still ends up anonymous via the placeholder id.
        if (currentUserId == null) {
            currentUserId = PLACEHOLDER_USER_ID;
        }

        return new Author(
                avatarURL,
                sender.getNickname(),
                new Date(),
                currentUserId
        );
    }

    /**
     * Order of preference: explicit URL, then one built from userId, then the default.
     */
    private URL resolveAvatar(URL avatarUrl) {
        if (avatarUrl != null) {
            return avatarUrl;
        }
        if (userId != null) {
            return AvatarUrls.forUser(userId);
        }
        return AvatarUrls.getDefault();
    }

    /**
     * Static factory method for building a default Author named after the loaded settings,
     * or a placeholder name when no settings are loaded
     *
     * @return An Author implementation
     */
    public static Author forCurrentUser() {
        final Settings settings = SdkContext.getInstance().getSettings();
        // Without loaded settings the nickname falls back to a fixed literal name.
        String nickname = settings != null ? settings.website : "John Doe";
        URL avatarUrl = AvatarUrls.getDefault();
        // The timestamp is the earliest possible Date, so this author sorts before any real one
        // when ordered by time.
        return new Author(avatarUrl, nickname, new Date(Long.MIN_VALUE), PLACEHOLDER_USER_ID);
    }

    /**
     * Custom deserialization function for the Author class.
     *
     * @param in The stream where to read Author instance from
     * @throws IOException
     */
    private void readObject(ObjectInputStream in) throws IOException {
        final Gson gson = GsonProvider.getGson();
        // Reads one modified-UTF string, which writeUTF limits to 65535 encoded bytes; the fields
        // are then copied from a temporary instance because Gson cannot fill this one.
        Author author = gson.fromJson(in.readUTF(), Author.class);
        this.avatar = author.avatar;
        this.nickname = author.nickname;
        this.timestamp = author.timestamp;
        this.userId = author.userId;
    }

    /**
     * Custom serialization function for the Author class.
     *
     * @param out The stream where to write Author instance to
     * @throws IOException
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        final Gson gson = GsonProvider.getGson();
        out.writeUTF(gson.toJson(this));
    }

    /**
     * Throws if nickname is null. An empty nickname yields a one-element array holding "", so ""
     * is returned, not "?".
     */
    public final String getFirstName() {
        String[] parts = nickname.split(" ");
        // String.split drops trailing empty strings, so a nickname of only spaces gives zero parts
        // and reaches this branch.
        if (parts.length == 0) {
            return "?";
        }
        return parts[0];
    }

    public final String getInitials() {
        // Runs of spaces separate words, so no part is empty unless the nickname is blank.
        String[] parts = nickname.trim().split(" +");
        if (parts[0].isEmpty()) {
            return "?";
        }
        char first = parts[0].toUpperCase().charAt(0);
        if (parts.length == 1) {
            return String.valueOf(first);
        }
        // Only the first two words count: "ada king lovelace" gives "AK".
        return String.valueOf(new char[]{
                first,
                parts[1].toUpperCase().charAt(0)
        });
    }

    public final boolean isAnonymous() {
        return userId == null || userId.equals(PLACEHOLDER_USER_ID);
    }
}
