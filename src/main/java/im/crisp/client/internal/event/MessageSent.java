/*
 * Outgoing counterpart of the received-message event, with the same ten JSON fields and the same
 * two-way mapping to Message. fromMessage gathers a Message's values into a new event, and
 * toMessage rebuilds a Message from them. Both rely on the argument order of the ten-value
 * constructors. eventName is set in the no-argument constructor, so every path gets the
 * "message:sent" name.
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

public final class MessageSent extends ErrorModel {
    public static final String EVENT_NAME = "message:sent";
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
    @SerializedName("read")
    private boolean read;
    @SerializedName("user")
    private AuthorInfo user;

    /**
     * The implicit super() still runs first; because Gson uses this constructor, deserialized
     * instances also carry the event name.
     */
    public MessageSent() {
        this.eventName = EVENT_NAME;
    }

    public MessageSent(final MessageContent content, final long fingerprint, final Sender sender, final boolean isMe, final Origin origin, final List<LinkPreview> preview, final Date timestamp, final MessageType type, final boolean read, final AuthorInfo user) {
        // Delegating to this() is what names the event; the assignments after it store each
        // argument as given, nulls included.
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
     * The two booleans come from isMine and isRead, which match the isMe and read parameters.
     */
    public static MessageSent fromMessage(final Message message) {
        return new MessageSent(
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
     * Not final, unlike the received-message variant, but otherwise the same positional handoff to
     * Message's constructor.
     */
    public Message toMessage() {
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
