/*
 * Gson model of the "message:compose:received" event: a timestamp and a start or stop type, of
 * which only the type is exposed.
 */
package im.crisp.client.internal.event;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.model2.ErrorModel;

import java.util.Date;

public class ComposeEvent extends ErrorModel {

    public static final String EVENT_NAME = "message:compose:received";

    @SerializedName("timestamp")
    private Date timestamp;

    @SerializedName("type")
    private ComposeType type;

    private ComposeEvent() {
        super();
        this.eventName = EVENT_NAME;
    }

    final public ComposeType getType() {
        return type;
    }

    /**
     * The constants bind to the lowercase JSON strings "start" and "stop" through SerializedName;
     * Gson maps any other string to null.
     */
    public enum ComposeType {
        @SerializedName("start")
        START,

        @SerializedName("stop")
        STOP
    }
}
