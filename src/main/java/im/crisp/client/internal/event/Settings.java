/*
 * Website settings event, read from JSON by Gson and also Java-serializable, with CACHE_KEY as a
 * named constant for it. Serialization writes the whole object as one Gson JSON string. readObject
 * parses that string into a temporary Settings, copies the fields back and restores the transient
 * eventName by hand. sessionKey and websiteUrl have no SerializedName, so Gson uses their field
 * names, and code can also set them through their setters.
 */
package im.crisp.client.internal.event;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.model.Author;
import im.crisp.client.internal.model.Channels;
import im.crisp.client.internal.model.WebsiteSettings;
import im.crisp.client.internal.model2.ErrorModel;
import im.crisp.client.internal.serialization.GsonProvider;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.List;

public final class Settings extends ErrorModel {

    public static final String EVENT_NAME = "settings";

    /**
     * The fields are public; SessionJoined reads settings.settings directly for its identity
     * checks.
     */
    @SerializedName("channels")
    public Channels channels;

    @SerializedName("domain")
    public String domain;

    @SerializedName("mailer")
    public String mailer;

    @SerializedName("online")
    public boolean online;

    @SerializedName("operators")
    public List<Author> operators;

    @SerializedName("settings")
    public WebsiteSettings settings;

    @SerializedName("trial")
    public boolean trial;

    @SerializedName("website")
    public String website;

    private String sessionKey;
    private URL websiteUrl;

    public Settings() {
        super();
        eventName = EVENT_NAME;
    }

    private void readObject(ObjectInputStream stream) throws IOException {
        final Settings settings = GsonProvider.getGson().fromJson(stream.readUTF(), Settings.class);
        this.eventName = EVENT_NAME;
        this.channels = settings.channels;
        this.domain = settings.domain;
        this.mailer = settings.mailer;
        this.online = settings.online;
        this.operators = settings.operators;
        this.settings = settings.settings;
        this.trial = settings.trial;
        this.website = settings.website;
        this.sessionKey = settings.sessionKey;
    }

    /**
     * writeUTF caps the encoded JSON at 65535 bytes and throws UTFDataFormatException beyond that.
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.writeUTF(GsonProvider.getGson().toJson(this));
    }

    /**
     * Holds the same string as EVENT_NAME but is a separate constant, so the two can change
     * independently.
     */
    public static final String CACHE_KEY = "settings";

    final public void setSessionKey(final String sessionKey) {
        this.sessionKey = sessionKey;
    }

    final public void setWebsiteUrl(final URL websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    final public URL getWebsiteUrl() {
        return websiteUrl;
    }

    final public String getSessionKey() {
        return sessionKey;
    }
}
