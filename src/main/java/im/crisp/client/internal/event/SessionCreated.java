/*
 * Gson model of the "session:created" event, whose only payload is the session id read from
 * "session_id".
 */
package im.crisp.client.internal.event;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.model2.ErrorModel;

public final class SessionCreated extends ErrorModel {

    public static final String EVENT_NAME = "session:created";

    @SerializedName("session_id")
    private String sessionId;

    public SessionCreated() {
        super();
        eventName = EVENT_NAME;
    }

    final public String getSessionId() {
        return sessionId;
    }
}
