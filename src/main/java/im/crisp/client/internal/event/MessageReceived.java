/*
 * Carries an incoming message event and converts it to and from the Message model. Gson fills the
 * fields from the event JSON through the public no-argument constructor, or code supplies all ten
 * values through the full constructor. fromMessage copies a Message's ten values in, and toMessage
 * hands the same ten back to Message's constructor. The two are inverse mappings only while both
 * argument lists keep the same order.
 */
package im.crisp.client.internal.event;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.data.MessageContent;
import im.crisp.client.internal.model.AuthorInfo;
import im.crisp.client.internal.model.LinkPreview;
import im.crisp.client.internal.model.Message;
import im.crisp.client.internal.model.Message.MessageType;
import im.crisp.client.internal.model.Message.Origin;
import im.crisp.client.internal.model.Message.Sender;
import im.crisp.client.internal.model2.ErrorModel;

import java.util.Date;
import java.util.List;

public final class MessageReceived extends ErrorModel {

    public static final String EVENT_NAME = "message:received";

    @SerializedName("content")
    private MessageContent content;

    @SerializedName("fingerprint")
    private long fingerprint;

    @SerializedName("from")
    private Sender sender;

    @SerializedName("is_me")
    private boolean isMe;

    @SerializedName("origin")
    private Origin origin;

    @SerializedName("preview")
    private List<LinkPreview> preview;

    @SerializedName("timestamp")
    private Date timestamp;

    @SerializedName("type")
    private MessageType type;

    /**
     * Both read and is_me are primitive booleans, so a missing key deserializes as false.
     */
    @SerializedName("read")
    private boolean read;

    @SerializedName("user")
    private AuthorInfo user;

    /**
     * Gson uses this constructor, and the full constructor chains to it, so every instance gets
     * its event name here.
     */
    public MessageReceived() {
        super();
        eventName = EVENT_NAME;
    }

    public MessageReceived(final MessageContent content,
                           final long fingerprint,
                           final Sender sender,
                           final boolean isMe,
                           final Origin origin,
                           final List<LinkPreview> preview,
                           final Date timestamp,
                           final MessageType type,
                           final boolean read,
                           final AuthorInfo user) {
        // Chaining to this() sets eventName before the fields are assigned; without it the full
        // constructor would leave eventName null.
        this();
        this.content = content;
        this.fingerprint = fingerprint;
        this.sender = sender;
        this.isMe = isMe;
        this.origin = origin;
        this.preview = preview;
        this.timestamp = timestamp;
        this.type = type;
        this.read = read;
        this.user = user;
    }

    /**
     * Type comes from getType and mine-ness from isMine; the order must match the constructor's
     * parameters.
     */
    public static MessageReceived fromMessage(Message message) {
        return new MessageReceived(
                message.getContent(),
                message.getFingerprint(),
                message.getSender(),
                message.isMine(),
                message.getOrigin(),
                message.getPreviews(),
                message.getTimestamp(),
                message.getType(),
                message.isRead(),
                message.getUser()
        );
    }

    /**
     * Passes the fields by position. Swapping the two boolean arguments, isMe and read, would
     * still compile but would mix up the flags.
     */
    final public Message toMessage() {
        return new Message(
                this.content,
                this.fingerprint,
                this.sender,
                this.isMe,
                this.origin,
                this.preview,
                this.timestamp,
                this.type,
                this.read,
                this.user
        );
    }
}
