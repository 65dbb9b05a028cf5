/*
 * Holds an audio clip's type, URL and duration as message content, mapped to JSON keys and written
 * to Java serialization streams one field at a time.
 */
package im.crisp.client.internal.data;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;

public final class AudioAttachment implements MessageContent {

    @SerializedName("type")
    private String type;

    @SerializedName("url")
    private URL url;

    @SerializedName("duration")
    private int duration;

    /**
     * Mirrors writeObject: two objects, then a raw int. The duration must be read with readInt
     * after the URL, or the stream falls out of step.
     */
    private void readObject(ObjectInputStream input) throws IOException, ClassNotFoundException {
        type = (String) input.readObject();
        url = (URL) input.readObject();
        duration = input.readInt();
    }

    private void writeObject(ObjectOutputStream output) throws IOException {
        output.writeObject(type);
        output.writeObject(url);
        output.writeInt(duration);
    }

    public final int getDuration() {
        return duration;
    }

    /**
     * @return URL to resource;
     */
    public final URL getUrl() {
        return url;
    }
}
