package im.crisp.client.internal.event;

import d.h.f.y.c_2;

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

/**
 * Website settings event; also cached, keyed by CACHE_KEY.
 */
public final class Settings extends ErrorModel {

    public static final String EVENT_NAME = "settings";

    @c_2("channels")
    public Channels channels;

    @c_2("domain")
    public String domain;

    @c_2("mailer")
    public String mailer;

    @c_2("online")
    public boolean online;

    @c_2("operators")
    public List<Author> operators;

    @c_2("settings")
    public WebsiteSettings settings;

    @c_2("trial")
    public boolean trial;

    @c_2("website")
    public String website;

    /**
     * Not annotated, so Gson uses the field names as they are.
     */
    private String sessionKey;
    private URL websiteUrl;

    public Settings() {
        super();
        eventName = EVENT_NAME;
    }

    /**
     * Rebuilds from JSON written by writeObject; websiteUrl is not copied and stays null after
     * deserialization.
     */
    private void readObject(ObjectInputStream stream) throws IOException {
        final Settings settings = GsonProvider.getGson().j(stream.readUTF(), Settings.class);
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
     * JSON over writeUTF, limited to 65535 encoded bytes.
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.writeUTF(GsonProvider.getGson().s(this));
    }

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
