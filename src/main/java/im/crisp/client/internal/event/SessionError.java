/*
 * Gson model of a session error event carrying a type string and a value string.
 */
package im.crisp.client.internal.event;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.model2.ErrorModel;

public final class SessionError extends ErrorModel {

    public static final String EVENT_NAME = "session:error";

    @SerializedName("type")
    private String type;

    @SerializedName("value")
    private String value;

    public SessionError() {
        super();
        eventName = EVENT_NAME;
    }

    /**
     * Copies type into the inherited error field and returns it, so the error reads as the type
     * even when the JSON "error" key held something else.
     */
    @Override
    public String getError() {
        return error = type;
    }
}
