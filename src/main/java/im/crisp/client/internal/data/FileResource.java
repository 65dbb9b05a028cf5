/*
 * Describes a named file attached to a message, with a MIME type and a URL mapped to JSON keys.
 * isImage classifies the file by matching its type against a fixed set of image MIME types taken
 * from ImageFormat. open hands the URL to Android as a view intent. The fields go through Java
 * serialization one by one in a fixed order.
 */
package im.crisp.client.internal.data;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

public final class FileResource implements MessageContent {

    public enum ImageFormat {
        BMP("image/bmp"),
        XBMP("image/x-bitmap"),
        GIF("image/gif"),
        XICON("image/x-icon"),
        JPG("image/jpg"),
        JPEG("image/jpeg"),
        PNG("image/png"),
        TIFF("image/tiff");

        private final String mimeType;

        ImageFormat(String mimeType) {
            this.mimeType = mimeType;
        }
    }

    /**
     * Built once from the enum's MIME strings. All of them are lowercase, which isImage relies on
     * by lowercasing the type before the lookup.
     */
    private static final List<String> IMAGE_MIME_TYPES = Arrays.asList(
            ImageFormat.BMP.mimeType,
            ImageFormat.XBMP.mimeType,
            ImageFormat.GIF.mimeType,
            ImageFormat.XICON.mimeType,
            ImageFormat.JPG.mimeType,
            ImageFormat.JPEG.mimeType,
            ImageFormat.PNG.mimeType,
            ImageFormat.TIFF.mimeType
    );

    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private String type;

    @SerializedName("url")
    private URL url;

    public FileResource(String name, String type, URL url) {
        this.name = name;
        this.type = type;
        this.url = url;
    }

    /**
     * Must read name, type and URL in the same order writeObject writes them.
     */
    private void readObject(ObjectInputStream input) throws IOException, ClassNotFoundException {
        name = (String) input.readObject();
        type = (String) input.readObject();
        url = (URL) input.readObject();
    }

    private void writeObject(ObjectOutputStream output) throws IOException {
        output.writeObject(name);
        output.writeObject(type);
        output.writeObject(url);
    }

    public String getName() {
        return name;
    }


    /**
     * Open file resource in a matching activity, if one exists.
     */
    public final void open(Context context) {
        // Without a URL there is nothing to open, and the call returns silently.
        if (url == null) return;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
        // Starting the activity only when one resolves avoids the ActivityNotFoundException that
        // startActivity throws when no app handles the intent; otherwise nothing happens.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public URL getUrl() {
        return url;
    }

    /**
     * @return true if Resource is Image, false otherwise.
     */
    public final boolean isImage() {
        // The match ignores case: "IMAGE/PNG" becomes "image/png" and is found, while "image/webp"
        // is not in the list and gives false. A null type throws.
        return IMAGE_MIME_TYPES.contains(type.toLowerCase());
    }
}
