/*
 * Abstract base for Gson-mapped records whose type is either start or stop. The nested Timestamped
 * and Excerpted classes each hold one mapped field: a Date timestamp or an excerpt string.
 */
package im.crisp.client.internal.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public abstract class Event {

    @SerializedName("type")
    private EventType type;

    public static final class Timestamped {

        @SerializedName("timestamp")
        private Date timestamp;
    }

    public static final class Excerpted {

        @SerializedName("excerpt")
        private String excerpt;
    }

    public enum EventType {

        @SerializedName("start")
        START,
        @SerializedName("stop")
        STOP

    }

}
