/*
 * Wraps a single text string as message content, mapped to the JSON key "text" and written on its
 * own through Java serialization.
 */
package im.crisp.client.internal.data;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

final public class TextContent implements MessageContent {

    @SerializedName("text")
    private String text;

    /**
     * The same string as the field's serialized name, so code that builds or reads raw JSON can
     * use this key.
     */
    public static final String TEXT_KEY = "text";

    public TextContent(String text) {
        this.text = text;
    }

    private void readObject(ObjectInputStream input) throws IOException, ClassNotFoundException {
        text = (String) input.readObject();
    }

    private void writeObject(ObjectOutputStream output) throws IOException {
        output.writeObject(text);
    }

    public final String getText() {
        return text;
    }

}
