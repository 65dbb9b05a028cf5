/*
 * Gson-mapped chat history holding a compose timestamp and a message list; the getter returns an
 * empty list when messages are absent and drops null entries.
 */
package im.crisp.client.internal.model;

import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class ChatHistory {

    @SerializedName("compose")
    private Event.Timestamped compose;

    @SerializedName("messages")
    private List<Message> messages;

    public final List<Message> getMessages() {
        return messages != null ? Message.filterNonNull(messages) : Collections.emptyList();
    }
}
