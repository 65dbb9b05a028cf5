/*
 * Holds a suggested reply as message content: a JSON-mapped id, text, explanation and value, plus
 * a locally set localized text. Only value and localizedText can change after creation, and all
 * five fields pass through Java serialization in one fixed order.
 */
package im.crisp.client.internal.data;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class Suggestion implements MessageContent{

    @SerializedName("id")
    private String id;

    @SerializedName("text")
    private String text;

    @SerializedName("explain")
    private String explain;

    @SerializedName("value")
    private String value;

    /**
     * Not mapped to a JSON key and set only through setLocalizedText, yet writeObject still stores
     * it, so it survives Java serialization.
     */
    private transient String localizedText;

    /**
     * Reads the five strings in the same order writeObject writes them. Adding a field means
     * changing both methods together.
     */
    private void readObject(ObjectInputStream input) throws IOException, ClassNotFoundException {
        id = (String) input.readObject();
        text = (String) input.readObject();
        explain = (String) input.readObject();
        value = (String) input.readObject();
        localizedText = (String) input.readObject();
    }

    private void writeObject(ObjectOutputStream output) throws IOException {
        output.writeObject(id);
        output.writeObject(text);
        output.writeObject(explain);
        output.writeObject(value);
        output.writeObject(localizedText);
    }

    public final String getLocalizedText() {
        return localizedText;
    }

    public final void setLocalizedText(String localizedText) {
        this.localizedText = localizedText;
    }

    public final String getExplain() {
        return explain;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final String getText() {
        return text;
    }

    public final String getValue() {
        return value;
    }

}
