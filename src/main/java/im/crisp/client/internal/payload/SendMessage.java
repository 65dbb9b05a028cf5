/*
 * Copies the fields of a local Message into the outgoing message:send payload. The SerializedName
 * annotations fix its JSON keys; the sender, for instance, is written under from.
 */
package im.crisp.client.internal.payload;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.data.MessageContent;
import im.crisp.client.internal.model.AuthorInfo;
import im.crisp.client.internal.model.Message;
import im.crisp.client.internal.model2.Payload;

import java.util.Date;

/**
 * The outgoing "message:send" payload, built from a local {@link Message}.
 */
public final class SendMessage extends Payload {

    /**
     * Assigned to the inherited eventName in the constructor; it names the event this payload is
     * sent under.
     */
    public static final String EVENT_NAME = "message:send";

    @SerializedName("type")
    private final Message.MessageType type;

    @SerializedName("content")
    private final MessageContent content;

    /**
     * The message's id. SdkContext.putMessage matches messages by this value, replacing the known
     * one with the same fingerprint.
     */
    @SerializedName("fingerprint")
    private final long fingerprint;

    @SerializedName("from")
    private final Message.Sender from;

    @SerializedName("origin")
    private final Message.Origin origin;

    @SerializedName("timestamp")
    private final Date timestamp;

    @SerializedName("user")
    private final AuthorInfo user;

    /**
     * Reads every field from message through its getters, so message must not be null.
     */
    public SendMessage(Message message) {
        this.eventName = EVENT_NAME;
        this.type = message.getType();
        this.content = message.getContent();
        this.fingerprint = message.getFingerprint();
        this.from = message.getSender();
        this.origin = message.getOrigin();
        this.timestamp = message.getTimestamp();
        this.user = message.getUser();
    }

    public Message.MessageType getType() {
        return type;
    }

    public MessageContent getContent() {
        return content;
    }
}
