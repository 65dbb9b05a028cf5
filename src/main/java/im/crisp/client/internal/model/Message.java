/*
 * Represents one chat message, which Gson maps from JSON and Java serialization stores with a
 * hand-written field order. A message is made from content sent by the user or an operator, which
 * needs a joined session in SdkContext. Factories also build local entries (welcome text, identity
 * picker, typing indicator) that carry fixed negative fingerprints and the system author. The
 * fingerprint is the identity used by equals and matchesFingerprint, while transient flags such as
 * synced, queued, sending and persisted track local state with no JSON key. The MessageType maps
 * tie each content class to its type, so content can be rebuilt from a stored type.
 */
package im.crisp.client.internal.model;

import android.content.Context;
import android.net.Uri;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import im.crisp.client.Crisp;
import im.crisp.client.R;
import im.crisp.client.internal.core.SdkContext;
import im.crisp.client.internal.data.AudioAttachment;
import im.crisp.client.internal.data.Attachment;
import im.crisp.client.internal.data.ChoiceGroup;
import im.crisp.client.internal.data.FileResource;
import im.crisp.client.internal.data.MessageContent;
import im.crisp.client.internal.data.Suggestion;
import im.crisp.client.internal.data.TextContent;
import im.crisp.client.internal.event.SessionJoined;
import im.crisp.client.internal.event.Settings;
import im.crisp.client.internal.serialization.GsonProvider;
import im.crisp.client.internal.ui.SdkUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Message implements Serializable {

    public static final String CONTENT_KEY = "content";
    public static final String TYPE_KEY = "type";
    /**
     * Runtime type for List<LinkPreview>, for Gson calls that must keep the generic element type
     * that a plain class literal loses.
     */
    public static final java.lang.reflect.Type PREVIEW_LIST_TYPE = new TypeToken<List<LinkPreview>>(){}.getType();

    @SerializedName("origin")
    private Origin origin;
    @SerializedName("content")
    private MessageContent content;
    @SerializedName("type")
    private MessageType type;
    @SerializedName("timestamp")
    private Date timestamp;
    /**
     * Has no JSON key; the constructors set it to the timestamp, and writeObject writes it
     * explicitly.
     */
    private transient Date lastUpdated;
    @SerializedName("fingerprint")
    private long fingerprint;
    @SerializedName("from")
    private Sender sender;
    @SerializedName("is_me")
    private boolean mine;
    @SerializedName("preview")
    private List<LinkPreview> preview;
    @SerializedName("read")
    private boolean read;
    /**
     * Starts true only when a constructor runs. Java deserialization runs no field initializers
     * and readObject does not restore this field, so a deserialized message has delivered, queued
     * and sending all false.
     */
    private transient boolean delivered = true;
    private transient boolean synced;
    private transient boolean queued = false;
    private transient boolean sending;
    private transient boolean persisted;
    // Track if it is a message about operator typing
    private transient boolean typing;
    @SerializedName("user")
    private AuthorInfo user;

    /**
     * Throws IllegalStateException("no_session") unless a session is joined. The type is looked up
     * in CLASS_TO_TYPE by exact content class, so a content class missing from the map gives a
     * null type. Timestamp and lastUpdated share one Date, and the fingerprint is derived from it.
     * A user message gets an author built from the session phone and id; an operator message gets
     * the system author.
     */
    private Message(Origin origin, MessageContent content, boolean fromOperator) {
        SessionJoined session = SdkContext.getInstance().getSession();
        if (session == null) {
            throw new IllegalStateException("no_session");
        }
        this.origin = origin;
        this.content = content;
        this.type = MessageType.CLASS_TO_TYPE.get(content.getClass());
        this.timestamp = this.lastUpdated = new Date();
        this.fingerprint = SdkUtils.computeFingerprint(timestamp);
        this.sender = fromOperator ? Sender.OPERATOR : Sender.USER;
        this.mine = !fromOperator;
        this.preview = null;
        this.read = false;
        this.synced = true;
        this.persisted = true;
        String userId = session.getSessionId();
        String userNick = session.getPhone();

        user = fromOperator ? AuthorInfo.ofSystem() : new AuthorInfo(userNick, userId);
    }

    /**
     * Full constructor for messages rebuilt from data. It needs no session, lastUpdated starts
     * equal to timestamp, and synced and persisted stay false.
     */
    public Message(MessageContent content, long fingerprint, Sender sender, boolean mine, Origin origin, List<LinkPreview> preview, Date timestamp, MessageType type, boolean read, AuthorInfo user) {
        this.content = content;
        this.fingerprint = fingerprint;
        this.sender = sender;
        this.mine = mine;
        this.origin = origin;
        this.preview = preview;
        this.lastUpdated = this.timestamp = timestamp;
        this.type = type;
        this.read = read;
        this.user = user;
    }

    /**
     * The origin is always CHAT; the call throws when there is no session, through the private
     * constructor.
     */
    public static Message createFromContent(MessageContent content, boolean fromOperator) {
        return new Message(new Origin(Origin.Kind.CHAT), content, fromOperator);
    }

    public static Message createFromContent(MessageContent content) {
        return createFromContent(content, false);
    }

    /**
     * Returns null without a Crisp context. The settings' welcomeMessage value picks the string
     * resource crisp_theme_welcome_<value>_chat, using "default" when settings are missing. If no
     * resource has that name, the default resource is used, with the website name passed as the
     * format argument.
     */
    public static Message createWelcome(Date timestamp) {
        Context context = Crisp.getContext();
        if (context == null) {
            return null;
        }

        SdkContext sdkContext = SdkContext.getInstance();
        Settings settings = sdkContext.getSettings();

        String welcomeMessagePresence = settings != null ? settings.settings.welcomeMessage : "default";

        int welcomeResId = SdkUtils.getResourceId("crisp_theme_welcome_" + welcomeMessagePresence + "_chat");
        welcomeResId = welcomeResId != 0 ? welcomeResId : R.string.crisp_theme_welcome_default_chat;
        String website = settings != null ? settings.website : null;
        MessageContent content = new TextContent(context.getResources().getString(welcomeResId, website));

        // With a helpdesk, the welcome gets a link preview of its https Uri; otherwise the preview
        // list holds one null element, and getFirstPreview returns null for it.
        Uri uri = settings != null && settings.channels.hasHelpdesk() ?
                settings.channels.getHelpdesk().getUri() :
                null;
        LinkPreview preview = uri != null ? LinkPreview.fromUri(context, uri) : null;

        // Fingerprint -10001 is fixed, so any two welcome messages are equal under equals; the
        // message is created already read.
        return new Message(
                content,
                -10001L,
                Sender.OPERATOR,
                false,
                new Origin(Origin.Kind.CHAT),
                Collections.singletonList(preview),
                timestamp,
                MessageType.TEXT,
                true,
                AuthorInfo.ofSystem()
        );
    }

    public static Message createPicker(Date lastUpdated) {
        return createPicker(lastUpdated, false);
    }

    /**
     * Returns null unless settings enable an identity channel and a session exists. The normal
     * case also needs the session to be available for contact, a check that updateScenario skips.
     */
    public static Message createPicker(Date lastUpdated, boolean updateScenario) {
        // Picker should be provided only if certain conditions are met
        SdkContext sdkContext = SdkContext.getInstance();
        Settings settings = sdkContext.getSettings();
        SessionJoined session = sdkContext.getSession();
        if (settings == null || !settings.settings.hasIdentityChannel() || session == null) {
            return null;
        }
        if (!updateScenario && !session.isAvailableForContact()) {
            return null;
        }

        WidgetState.Intent.IntentType intent;
        if (updateScenario) {
            // Pre-select email if it is an accepted identity type, phone otherwise, and store the choice
            if (settings.settings.getIdentityTypes().contains(WebsiteSettings.IdentityType.EMAIL)) {
                intent = WidgetState.Intent.IntentType.EMAIL;
            } else {
                intent = WidgetState.Intent.IntentType.PHONE;
            }
            session.getSessionState().setIdentity(intent);
        } else {
            // Provide last picked option by default within generated Picker
            intent = session.getSessionState().getIntentType();
        }

        // A null result from ChoiceGroup.create means no picker message is built and null is
        // returned.
        ChoiceGroup pickerContent = ChoiceGroup.create(intent);
        return pickerContent != null ?
                new Message(
                    pickerContent,
                    -10002L,
                    Sender.OPERATOR,
                    false,
                    new Origin(Origin.Kind.CHAT),
                    null,
                    lastUpdated,
                    MessageType.PICKER,
                    true,
                    AuthorInfo.ofSystem()
                ) :
                null;
    }

    /**
     * Local placeholder with fixed fingerprint -10003 and the SdkUtils typing date. The typing
     * flag is set after construction because no constructor takes it.
     */
    public static Message createTypingIndicator() {
        Message message = new Message(
                new TextContent("typing…"),
                -10003L,
                Sender.OPERATOR,
                false,
                new Origin(Origin.Kind.CHAT),
                null,
                SdkUtils.TYPING_DATE,
                MessageType.TEXT,
                true,
                AuthorInfo.ofSystem()
        );
        message.typing = true;
        return message;
    }

    /**
     * Returns a copy of the input list without null elements.
     * @param list input list
     * @return filtered list
     */
    public static List<Message> filterNonNull(List<Message> list) {
        // The input list must not be null, and the order of the remaining elements is kept.
        // Example: [a, null, b] gives [a, b].
        List<Message> normalized = new ArrayList<>(list.size());
        for (Message message : list) {
            if (message != null) {
                normalized.add(message);
            }
        }
        return normalized;
    }

    /**
     * Reads fields in exactly the order writeObject writes them, so the two methods must change
     * together. Sender, origin, type, content and author arrive as JSON strings parsed with the
     * shared Gson instance. Content is parsed into the class that TYPE_TO_CLASS gives for the
     * type, and an unknown type throws ClassNotFoundException before the content is read.
     */
    private void readObject(ObjectInputStream input) throws IOException, ClassNotFoundException {
        Gson gson = GsonProvider.getGson();
        this.fingerprint = input.readLong();
        this.sender = gson.fromJson(input.readUTF(), Sender.class);
        this.mine = input.readBoolean();
        this.origin = gson.fromJson(input.readUTF(), Origin.class);
        //noinspection unchecked
        this.preview = (List<LinkPreview>) input.readObject();
        this.timestamp = new Date(input.readLong());
        this.type = gson.fromJson(input.readUTF(), MessageType.class);
        Class contentClass = MessageType.TYPE_TO_CLASS.get(this.type);
        if (contentClass == null) {
            throw new ClassNotFoundException("type field: expected one of [text, file, animation, audio, picker, field] found " + this.type);
        }
        this.content = (MessageContent) gson.fromJson(input.readUTF(), contentClass);
        this.read = input.readBoolean();
        this.user = gson.fromJson(input.readUTF(), AuthorInfo.class);
        this.lastUpdated = new Date(input.readLong());
        this.synced = input.readBoolean();
        this.persisted = input.readBoolean();
        this.typing = input.readBoolean();
    }

    /**
     * timestamp and lastUpdated must be non-null, since their millisecond values are written with
     * getTime(). The preview list is the only field written with standard object serialization, so
     * its elements must be Serializable.
     */
    private void writeObject(ObjectOutputStream output) throws IOException {
        Gson gson = GsonProvider.getGson();
        output.writeLong(this.fingerprint);
        output.writeUTF(gson.toJson(this.sender));
        output.writeBoolean(this.mine);
        output.writeUTF(gson.toJson(this.origin));
        output.writeObject(this.preview);
        output.writeLong(this.timestamp.getTime());
        output.writeUTF(gson.toJson(this.type));
        output.writeUTF(gson.toJson(this.content));
        output.writeBoolean(this.read);
        output.writeUTF(gson.toJson(this.user));
        output.writeLong(this.lastUpdated.getTime());
        output.writeBoolean(this.synced);
        output.writeBoolean(this.persisted);
        output.writeBoolean(this.typing);
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public boolean isQueued() {
        return queued;
    }

    public boolean matchesFingerprint(long fingerprint) {
        return fingerprint == this.fingerprint;
    }

    public MessageContent getContent() {
        return content;
    }

    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setPersisted(boolean persisted) {
        this.persisted = persisted;
    }

    public long getFingerprint() {
        return fingerprint;
    }

    public void setQueued(boolean queued) {
        this.queued = queued;
    }

    public Sender getSender() {
        return sender;
    }

    public void setSending(boolean sending) {
        this.sending = sending;
    }

    public Origin getOrigin() {
        return origin;
    }

    public void setDelivered(boolean delivered) {
        this.delivered = delivered;
    }

    @Override
    public boolean equals(Object o) {
        // Two messages are equal when they are the same object or share a fingerprint, whatever
        // their content.
        return super.equals(o) || (o instanceof Message && ((Message) o).getFingerprint() == fingerprint);
    }

    /**
     * Returns null for a missing or empty list, and also when the first element is itself null.
     */
    public LinkPreview getFirstPreview() {
        return preview != null && !preview.isEmpty() ?
                preview.get(0) :
                null;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public List<LinkPreview> getPreviews() {
        return preview;
    }

    public Date getLastUpdated() {
        return lastUpdated;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public MessageType getType() {
        return type;
    }

    public AuthorInfo getUser() {
        return user;
    }

    public boolean isSynced() {
        return synced;
    }

    public boolean isPersisted() {
        return persisted;
    }

    public boolean isSending() {
        return sending;
    }

    /**
     * True for the user's own messages and for any message whose sender is USER, even if it is not
     * mine.
     */
    public boolean isFromUser() {
        return mine || sender == Sender.USER;
    }

    /**
     * The user's own messages never show a name. The placeholder user id marks an author
     * with no name.
     */
    public boolean hasUserName() {
        if (mine && sender != Sender.OPERATOR) {
            return false;
        }

        return user != null && !Author.PLACEHOLDER_USER_ID.equals(user.getUserId());
    }

    /**
     * Not the exact negation of hasUserName, since both return false for the user's own
     * non-operator messages. Otherwise it is true when there is no author or the author has the
     * placeholder id.
     */
    public boolean isUnnamed() {
        if (mine && sender != Sender.OPERATOR) {
            return false;
        }

        return user == null || Author.PLACEHOLDER_USER_ID.equals(user.getUserId());
    }

    public boolean isFileReady() {
        // The cast relies on FILE messages holding a FileResource, as TYPE_TO_CLASS maps them.
        return type == MessageType.FILE && content != null && ((FileResource) content).isImage();
    }

    public boolean isDelivered() {
        return delivered;
    }

    public boolean isMine() {
        return mine;
    }

    public boolean isRead() {
        return read;
    }

    public enum Sender {

        @SerializedName("user")
        USER,
        @SerializedName("operator")
        OPERATOR
    }

    public enum MessageType {

        @SerializedName("text")
        TEXT("text"),
        @SerializedName("file")
        FILE("file"),
        @SerializedName("animation")
        ANIMATION("animation"),
        @SerializedName("audio")
        AUDIO("audio"),
        @SerializedName("picker")
        PICKER("picker"),
        @SerializedName("field")
        FIELD("field");

        /**
         * Inverse of TYPE_TO_CLASS, and the two maps must be kept in step. Lookups use the exact
         * runtime class, so the private constructor needs content of one of these six classes.
         */
        public static final Map<Class, MessageType> CLASS_TO_TYPE;
        static {
            CLASS_TO_TYPE = new HashMap<>();
            CLASS_TO_TYPE.put(TextContent.class, TEXT);
            CLASS_TO_TYPE.put(FileResource.class, FILE);
            CLASS_TO_TYPE.put(Attachment.class, ANIMATION);
            CLASS_TO_TYPE.put(AudioAttachment.class, AUDIO);
            CLASS_TO_TYPE.put(ChoiceGroup.class, PICKER);
            CLASS_TO_TYPE.put(Suggestion.class, FIELD);
        }

        /**
         * readObject uses this map to choose the class for content JSON, so a type missing here
         * makes reading fail.
         */
        public static final Map<MessageType, Class> TYPE_TO_CLASS;
        static {
            TYPE_TO_CLASS = new HashMap<>();
            TYPE_TO_CLASS.put(TEXT, TextContent.class);
            TYPE_TO_CLASS.put(FILE, FileResource.class);
            TYPE_TO_CLASS.put(ANIMATION, Attachment.class);
            TYPE_TO_CLASS.put(AUDIO, AudioAttachment.class);
            TYPE_TO_CLASS.put(PICKER, ChoiceGroup.class);
            TYPE_TO_CLASS.put(FIELD, Suggestion.class);
        }

        private final String key;
        MessageType(String key) {
            this.key = key;
        }

        /**
         * Same string as the constant's JSON name.
         */
        public final String getKey() {
            return key;
        }
    }


    /**
     * Keeps the raw origin string alongside its Kind, so values outside Kind survive as OTHER with
     * their text intact.
     */
    public static final class Origin {

        private Kind kind;
        private final String rawValue;

        public Origin(Kind kind) {
            this.kind = kind;
            this.rawValue = kind.getValue();
        }

        /**
         * Matches rawValue against each Kind value. No match gives OTHER while rawValue keeps the
         * given text, so "abc" yields kind OTHER and raw value "abc"; a null rawValue throws
         * NullPointerException.
         */
        public Origin(String rawValue) {
            for (Kind kind : Kind.values()) {
                if (rawValue.equals(kind.getValue())) {
                    this.kind = kind;
                    break;
                }
            }
            if (this.kind == null) {
                this.kind = Kind.OTHER;
            }
            this.rawValue = rawValue;
        }

        public Kind getKind() {
            return kind;
        }

        public String getRawValue() {
            return rawValue;
        }

        public enum Kind {

            @SerializedName("network")
            NETWORK("network"),
            @SerializedName("chat")
            CHAT("chat"),
            @SerializedName("diff")
            DIFF("diff"),
            @SerializedName("email")
            EMAIL("email"),
            @SerializedName("history")
            HISTORY("history"),
            @SerializedName("other")
            OTHER("other"); // fallback for unknown values

            private final String value;

            Kind(String value) {
                this.value = value;
            }

            public String getValue() {
                return value;
            }

        }

    }

}
