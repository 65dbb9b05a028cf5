/*
 * Describes a link preview: a URL, a title, a website, an optional Gson-mapped preview with an
 * image, and a drawable icon that only previews built by fromUri carry. It serializes its fields
 * in a fixed order and stores the nested preview as a JSON string. open sends a URL at the root of
 * the loaded helpdesk channel's host to the in-app helpdesk, and any other URL to an external
 * browsable activity.
 */
package im.crisp.client.internal.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import im.crisp.client.R;
import im.crisp.client.internal.core.SdkContext;
import im.crisp.client.internal.event.Settings;
import im.crisp.client.internal.helpdesk.HelpdeskNavigator;
import im.crisp.client.internal.serialization.GsonProvider;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

public final class LinkPreview implements Serializable {

    /**
     * isSupportedHost compares the lowercased host against these exact names, so other subdomains
     * do not match.
     */
    private static final List<String> EMBEDDABLE_HOSTS = Arrays.asList(
            "youtube.com", "www.youtube.com",
            "dailymotion.com", "www.dailymotion.com"
    );

    @SerializedName("website")
    private String website;

    @SerializedName("url")
    private URL url;

    @SerializedName("title")
    private String title;

    @SerializedName("preview")
    private Preview preview;

    /**
     * Transient, so Gson skips it, but writeObject and readObject carry it explicitly; 0 means no
     * icon, which hasIcon relies on.
     */
    private transient int iconRes = 0;

    private LinkPreview(URL url, String title) {
        this.url = url;
        this.title = title;
    }

    private LinkPreview(URL url, String title, int iconRes) {
        this(url, title);
        this.iconRes = iconRes;
    }

    /**
     * The icon is a drawable resource id, and hasIcon reports whether one was attached.
     * Returns null when the Uri is not a valid URL.
     */
    public static LinkPreview fromUri(Context context, Uri uri) {
        try {
            // A Uri whose string form java.net.URL cannot parse lands in the catch and ends in the
            // null return.
            URL url = new URL(uri.toString());
            return new LinkPreview(
                    url,
                    context.getResources().getString(R.string.crisp_chat_chat_welcome_helpdesk),
                    R.drawable.crisp_channel_helpdesk);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Custom deserialization function for the LinkPreview class.
     *
     * @param in The stream where to read LinkPreview instance from
     * @throws IOException
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Reads must follow writeObject's order exactly: title, website, url, preview JSON, then
        // icon id.
        this.title = (String) in.readObject();
        this.website = (String) in.readObject();
        this.url = (URL) in.readObject();
        // The preview is stored as a JSON string; Gson writes a null preview as "null", which
        // reads back as null.
        this.preview = GsonProvider.getGson().fromJson(in.readUTF(), Preview.class);
        this.iconRes = in.readInt();
    }

    /**
     * Custom serialization function for the LinkPreview class.
     *
     * @param out The stream where to write LinkPreview instance to
     * @throws IOException
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        final Gson gson = GsonProvider.getGson();
        out.writeObject(this.title);
        out.writeObject(this.website);
        out.writeObject(this.url);
        out.writeUTF(gson.toJson(this.preview));
        out.writeInt(this.iconRes);
    }

    public int getIconRes() {
        return iconRes;
    }

    public void open(Context context) {
        if (this.url == null) {
            return;
        }
        // The helpdesk check comes first, so a link to the helpdesk root stays in the app instead
        // of going to a browser.
        if (isCurrentWebsite()) {
            // The link points to the helpdesk root, so it is handled in-app
            HelpdeskNavigator.getInstance().openHelpdesk();
        } else {
            Intent action = new Intent(Intent.ACTION_VIEW, Uri.parse(this.url.toString()));
            action.addCategory(Intent.CATEGORY_BROWSABLE);
            // If no activity can handle the intent, nothing is started and the tap does nothing.
            if (action.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(action);
            }
        }
    }

    public URL getImage() {
        return hasImage() ? preview.image : null;
    }

    public String getTitle() {
        return title;
    }

    public URL getUrl() {
        return url;
    }

    public boolean hasIcon() {
        return iconRes != 0;
    }

    public boolean hasImage() {
        return preview != null && preview.image != null;
    }

    public boolean isCurrentWebsite() {
        final Settings settings = SdkContext.getInstance().getSettings();
        if (settings != null) {
            Channels.Channel helpdeskChannel = settings.channels.findHelpdesk(false);
            if (helpdeskChannel == null) {
                return false;
            }
            Uri helpdeskUri = helpdeskChannel.getUri();
            if (helpdeskUri != null) {
                try {
                    URL helpdeskUrl = new URL(helpdeskUri.toString());
                    // Hosts must be equal and the path empty: a URL made of scheme and host only
                    // matches, while the same URL with a trailing slash has path "/" and does not.
                    return this.url.getHost().equals(helpdeskUrl.getHost()) && this.url.getPath().isEmpty();
                } catch (MalformedURLException e) {
                }
            }
        }
        // No settings, no helpdesk channel URI, or an unparsable one all count as not the current
        // website.
        return false;
    }

    public boolean isSupportedHost() {
        return EMBEDDABLE_HOSTS.contains(this.url.getHost().toLowerCase());
    }

    /**
     * Only image is read by this class; embed and excerpt still take part in the JSON round trip.
     */
    private static final class Preview {

        @SerializedName("embed")
        private URL embed;

        @SerializedName("excerpt")
        private String excerpt;

        @SerializedName("image")
        private URL image;
    }
}
