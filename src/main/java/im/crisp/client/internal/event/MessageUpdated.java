/*
 * Gson model of an edit event that pairs a message fingerprint with its content; it can be read
 * from JSON or built from an existing Message.
 */
package im.crisp.client.internal.event;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.data.MessageContent;
import im.crisp.client.internal.model.Message;
import im.crisp.client.internal.model2.ErrorModel;

public class MessageUpdated extends ErrorModel {

    public static final String EVENT_NAME = "message:updated";

    @SerializedName("content")
    private MessageContent content;

    @SerializedName("fingerprint")
    private long fingerprint;

    public MessageUpdated() {
        super();
        eventName = EVENT_NAME;
    }

    /**
     * Sets eventName directly instead of chaining to this(), so both constructors must keep that
     * assignment. Note that the fingerprint comes before the content in the argument order.
     */
    public MessageUpdated(final long fingerprint,
                          final MessageContent content) {
        super();
        this.eventName = EVENT_NAME;
        this.content = content;
        this.fingerprint = fingerprint;
    }

    public static MessageUpdated fromMessage(Message message) {
        return new MessageUpdated(message.getFingerprint(), message.getContent());
    }

    final public MessageContent getContent() {
        return content;
    }

    final public long getFingerprint() {
        return fingerprint;
    }
}
