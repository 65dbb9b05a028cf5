/*
 * Holds what the server sends when a session is joined: identifiers, the stored widget state and
 * messages, visitor profile fields, operator availability and history sync. It survives Java
 * serialization by writing itself as one Gson JSON string and rebuilding from that string field by
 * field. The contact logic reads both the stored WidgetState and the global Settings from
 * SdkContext. The prompt checks decide whether to ask for an identity, refreshContactRequirement
 * recomputes the intent from the website's identity types, and the email and nickname setters mark
 * the state resolved.
 */
package im.crisp.client.internal.event;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import im.crisp.client.data.Company;
import im.crisp.client.internal.core.SdkContext;
import im.crisp.client.internal.model.Author;
import im.crisp.client.internal.model.ChatHistory;
import im.crisp.client.internal.model.ChatStateResponse;
import im.crisp.client.internal.model.Country;
import im.crisp.client.internal.model.Message;
import im.crisp.client.internal.model.ServerHealth;
import im.crisp.client.internal.model.Statistics;
import im.crisp.client.internal.model.WebsiteSettings.IdentityType;
import im.crisp.client.internal.model.WidgetState;
import im.crisp.client.internal.model.WidgetState.Intent.IntentType;
import im.crisp.client.internal.model2.ErrorModel;
import im.crisp.client.internal.serialization.GsonProvider;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SessionJoined extends ErrorModel implements Serializable {

    public static final String EVENT_NAME = "session:joined";

    @SerializedName("storage")
    private ChatStateResponse storage;

    @SerializedName("session_id")
    private String sessionId;

    @SerializedName("session_hash")
    private String sessionHash;

    @SerializedName("last_active")
    private Date lastActive;

    @SerializedName("buster")
    private long buster;

    @SerializedName("initiated")
    private boolean initiated;

    @SerializedName("socket")
    private boolean socket;


    /**
     * These profile fields have no SerializedName, so Gson uses the Java field names as JSON keys;
     * the setters below change them locally.
     */
    private String nickname;
    private String email;
    private String phone;
    private URL avatarUrl;
    private Company company;

    @SerializedName("segments")
    private List<String> segments;

    /**
     * Free-form custom data; mergeData creates it when null and writes into it.
     */
    @SerializedName("data")
    private JsonObject data;


    @SerializedName("users_available")
    private boolean usersAvailable;

    @SerializedName("last_available")
    private Date lastAvailable;

    @SerializedName("response_metrics")
    private Statistics responseMetrics;

    @SerializedName("count_operators")
    private int countOperators;

    @SerializedName("active_operators")
    private List<Author> activeOperators;

    @SerializedName("status")
    private ServerHealth status;

    @SerializedName("sync")
    private ChatHistory sync;

    @SerializedName("context")
    private Country context;

    public SessionJoined() {
        super();
        this.eventName = EVENT_NAME;
    }

    /**
     * Replaces default deserialization. The whole object arrives as one UTF string of Gson JSON,
     * which is parsed into a temporary instance whose fields are copied across. eventName is
     * transient, so it is restored by hand.
     */
    private void readObject(ObjectInputStream stream) throws IOException {
        final SessionJoined sessionJoined = GsonProvider.getGson().fromJson(stream.readUTF(), SessionJoined.class);
        this.eventName = EVENT_NAME;
        this.sessionId = sessionJoined.sessionId;
        this.sessionHash = sessionJoined.sessionHash;
        this.lastActive = sessionJoined.lastActive;
        this.buster = sessionJoined.buster;
        this.initiated = sessionJoined.initiated;
        this.socket = sessionJoined.socket;

        this.nickname = sessionJoined.nickname;
        this.email = sessionJoined.email;
        this.phone = sessionJoined.phone;

        this.avatarUrl = sessionJoined.avatarUrl;
        this.company = sessionJoined.company;

        this.segments = sessionJoined.segments;
        this.data = sessionJoined.data;

        this.usersAvailable = sessionJoined.usersAvailable;
        this.lastAvailable = sessionJoined.lastAvailable;
        this.responseMetrics = sessionJoined.responseMetrics;
        this.countOperators = sessionJoined.countOperators;
        this.activeOperators = sessionJoined.activeOperators;

        this.status = sessionJoined.status;
        this.storage = sessionJoined.storage;
        this.sync = sessionJoined.sync;

        this.context = sessionJoined.context;

        // error is inherited from ErrorModel and is copied as well, so a restored event keeps it.
        this.error = sessionJoined.error;
    }

    /**
     * True only when settings are non-null, the website has an identity channel, and the state
     * shows a warn-reply alert, an invalid-email alert or a pending intent. storage must be set,
     * since its state is read before settings are checked.
     */
    private boolean needsIdentityPrompt() {
        final Settings settings = SdkContext.getInstance().getSettings();
        final WidgetState sessionState = storage.getState();

        return settings != null
                && settings.settings.hasIdentityChannel()
                && (sessionState.hasWarnReplyAlert()
                || sessionState.hasEmailInvalidAlert()
                || sessionState.needsIntent());
    }

    /**
     * Serializes the entire object through Gson as one string; writeUTF caps the encoded form at
     * 65535 bytes and throws UTFDataFormatException above that.
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.writeUTF(GsonProvider.getGson().toJson(this));
    }

    /**
     * Writes each given entry into the persistent data object and into a fresh object that is
     * returned, so the caller gets only this call's changes. The maps are applied in the order
     * bool, int, then text, and addProperty replaces an existing key, so a key found in two maps
     * ends with the later map's value. Example: data {"a":1} with dataBool {"b":true} leaves data
     * as {"a":1,"b":true} and returns {"b":true}.
     */
    public final JsonObject mergeData(final HashMap<String, Boolean> dataBool,
                               final HashMap<String, Integer> dataInt,
                               final HashMap<String, String> dataText) {

        if (this.data == null) {
            this.data = new JsonObject();
        }

        final JsonObject newData = new JsonObject();

        if (dataBool != null) {
            for (Map.Entry<String, Boolean> value : dataBool.entrySet()) {
                String key = value.getKey();
                // Unboxing means a null map value throws NullPointerException here; the same holds
                // for the int map.
                boolean boolValue = value.getValue();

                this.data.addProperty(key, boolValue);
                newData.addProperty(key, boolValue);
            }
        }

        if (dataInt != null) {
            for (Map.Entry<String, Integer> value : dataInt.entrySet()) {
                String key = value.getKey();
                int intValue = value.getValue();

                this.data.addProperty(key, intValue);
                newData.addProperty(key, intValue);
            }
        }

        if (dataText != null) {
            for (Map.Entry<String, String> value : dataText.entrySet()) {
                String key = value.getKey();
                String stringValue = value.getValue();

                this.data.addProperty(key, stringValue);
                newData.addProperty(key, stringValue);
            }
        }

        return newData;
    }

    final public List<Author> getActiveOperators() {
        return this.activeOperators;
    }

    final public long getBuster() {
        return this.buster;
    }

    final public Date getLastAvailable() {
        return this.lastAvailable;
    }

    final public List<Message> getSyncMessages() {
        return this.sync.getMessages();
    }

    final public String getPhone() {
        return this.phone;
    }
    final public Statistics getResponseMetrics() {
        return this.responseMetrics;
    }

    final public String getSessionHash() {
        return this.sessionHash;
    }

    final public String getSessionId() {
        return this.sessionId;
    }

    final public WidgetState getSessionState() {
        return storage.getState();
    }

    final public ServerHealth getStatus() {
        return this.status;
    }

    final public List<Message> getStorageMessages() {
        return this.storage.getMessages();
    }

    final public boolean isUsersAvailable() {
        return this.usersAvailable;
    }

    final public void setCompany(final Company company) {
        this.company = company;
    }

    /**
     * Besides storing the nickname, marks the widget state resolved. setEmail does the same, while
     * the phone, avatar and company setters leave the state alone.
     */
    final public void setNickname(final String nickname) {
        this.nickname = nickname;

        final WidgetState widgetState = getSessionState();
        widgetState.markResolved();
    }

    final public void setAvatarUrl(final URL avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    final public void setLastAvailable(final Date date) {
        this.lastAvailable = date;
    }

    final public void setSegments(final List<String> segments) {
        this.segments = segments;
    }

    final public void setUsersAvailable(final boolean usersAvailable) {
        this.usersAvailable = usersAvailable;
    }

    public void setPhone(final String phone) {
        this.phone = phone;
    }

    final public void setEmail(final String email) {
        this.email = email;

        final WidgetState widgetState = getSessionState();
        widgetState.markResolved();
    }

    /**
     * Reset intent
     * @return {@code true} if intent has been reset
     */
    final public boolean refreshContactRequirement() {
        final WidgetState widgetState = this.storage.getState();

        // A state that already has an alert together with an intent is left untouched and reported
        // as not reset.
        if (widgetState.hasAlertAndIntent()) {
            return  false;
        }

        final Settings settings = SdkContext.getInstance().getSettings();
        final boolean identityChannelEnabled = settings != null && settings.settings.hasIdentityChannel();
        // Without settings the required set is empty, which forces the no-requirement branch
        // below.
        final EnumSet<IdentityType> requiredIdentityFields = settings != null ? settings.settings.getIdentityTypes() : EnumSet.noneOf(IdentityType.class);
        // EnumSet.toArray yields the constants in declaration order, so identityTypes[0] is the
        // earliest declared required type.
        final IdentityType[] identityTypes = new IdentityType[requiredIdentityFields.size()];
        requiredIdentityFields.toArray(identityTypes);

        // With the channel on and types present: a length of 2 gives UNDECIDED; otherwise PHONE
        // when the first type is PHONE, else EMAIL. A disabled channel or no types gives
        // PROVIDED_OR_NOT_REQUIRED. For example, enabled with {EMAIL} gives EMAIL, and disabled
        // with both types gives PROVIDED_OR_NOT_REQUIRED.
        final IntentType contactRequirement = identityChannelEnabled && identityTypes.length != 0
                ? (identityTypes.length == 2
                ? IntentType.UNDECIDED
                : (identityTypes[0] == IdentityType.PHONE
                ? IntentType.PHONE
                : IntentType.EMAIL))
                : IntentType.PROVIDED_OR_NOT_REQUIRED;

        // The state is reset even when the channel is off; the disabled flag is passed along with
        // the computed requirement.
        widgetState.reset(identityChannelEnabled, contactRequirement);

        return true;
    }

    /**
     * A pending email maps to the invalid-email alert, and a pending phone to the warn-reply
     * alert, of the stored state.
     */
    final public boolean isEmailPending() {
        return this.storage.getState().hasEmailInvalidAlert();
    }

    final public boolean isPhonePending() {
        return this.storage.getState().hasWarnReplyAlert();
    }

    /**
     * Requires settings that demand identification and the prompt check; with null settings it
     * short-circuits to false.
     */
    final public boolean isContactFormEnabled() {
        final Settings settings = SdkContext.getInstance().getSettings();
        return settings != null
                && settings.settings.requiresIdentify()
                && this.needsIdentityPrompt();
    }

    /**
     * Calls showEmailInvalid on the stored state and changes nothing else here.
     */
    final public void resetContactState() {
        this.storage.getState().showEmailInvalid();
    }

    /**
     * True for any intent other than PROVIDED_OR_NOT_REQUIRED, for example UNDECIDED, PHONE or
     * EMAIL as set by refreshContactRequirement.
     */
    final public boolean isAvailableForContact() {
        final WidgetState widgetState = storage.getState();
        return widgetState.getIntentType() != IntentType.PROVIDED_OR_NOT_REQUIRED;
    }
}
