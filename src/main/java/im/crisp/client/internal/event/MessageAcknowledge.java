/*
 * Gson model of a read acknowledgement: an origin, a website id and a list of message
 * fingerprints, of which only the fingerprints are exposed.
 */
package im.crisp.client.internal.event;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.model.Message.Origin;
import im.crisp.client.internal.model2.ErrorModel;

import java.util.List;

public final class MessageAcknowledge extends ErrorModel {

    public static final String EVENT_NAME = "message:acknowledge:read:send";

    @SerializedName("origin")
    private Origin origin;

    @SerializedName("fingerprints")
    private List<Long> fingerprints;

    @SerializedName("website_id")
    private String websiteId;

    private MessageAcknowledge() {
        super();
        eventName = EVENT_NAME;
    }

    /**
     * Returns the deserialized list itself, so changes the caller makes show up in this event.
     */
    final public List<Long> getFingerprints() {
        return fingerprints;
    }
}
