/*
 * Holds a typed link as message content: a type string and a URL, mapped to JSON keys and written
 * to Java serialization streams field by field.
 */
package im.crisp.client.internal.data;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;

public final class Attachment implements MessageContent {

    @SerializedName("type")
    private String type;

    @SerializedName("url")
    private URL url;

    public Attachment(String type, URL url) {
        this.type = type;
        this.url = url;
    }

    /**
     * Reads the fields in exactly the order writeObject writes them, type then URL; changing one
     * order without the other breaks reading of stored objects.
     */
    private void readObject(ObjectInputStream input) throws IOException, ClassNotFoundException {
        type = (String) input.readObject();
        url = (URL) input.readObject();
    }

    private void writeObject(ObjectOutputStream output) throws IOException {
        output.writeObject(type);
        output.writeObject(url);
    }

    public String getType() {
        return type;
    }

    public URL getUrl() {
        return url;
    }
}
