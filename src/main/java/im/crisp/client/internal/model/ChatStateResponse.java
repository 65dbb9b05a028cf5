/*
 * Gson-mapped chat state reply carrying a message list, read from the "message" key, and the
 * widget state.
 */
package im.crisp.client.internal.model;

import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class ChatStateResponse {

    @SerializedName("message")
    private List<Message> messages;

    @SerializedName("state")
    private WidgetState state;

    public final List<Message> getMessages() {
        // A missing list becomes an empty list; otherwise Message.filterNonNull removes null
        // entries.
        return messages != null ? Message.filterNonNull(messages) : Collections.emptyList();
    }

    public WidgetState getState() {
        return state;
    }
}
