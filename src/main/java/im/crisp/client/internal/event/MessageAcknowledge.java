package im.crisp.client.internal.event;

import d.h.f.y.c_2;

import im.crisp.client.internal.model.Message.Origin;
import im.crisp.client.internal.model2.ErrorModel;

import java.util.List;

/**
 * Read receipt for the listed message fingerprints.
 */
public final class MessageAcknowledge extends ErrorModel {

    public static final String EVENT_NAME = "message:acknowledge:read:send";

    @c_2("origin")
    private Origin origin;

    @c_2("fingerprints")
    private List<Long> fingerprints;

    @c_2("website_id")
    private String websiteId;

    /**
     * eventName is transient, so each instance sets it here rather than through JSON.
     */
    private MessageAcknowledge() {
        super();
        eventName = EVENT_NAME;
    }

    final public List<Long> getFingerprints() {
        return fingerprints;
    }
}
