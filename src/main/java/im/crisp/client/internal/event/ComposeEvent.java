package im.crisp.client.internal.event;

import d.h.f.y.c_2;

import im.crisp.client.internal.model2.ErrorModel;

import java.util.Date;

/**
 * Typing indicator from the other side; type is null if the JSON value is neither "start" nor
 * "stop".
 */
public class ComposeEvent extends ErrorModel {

    public static final String EVENT_NAME = "message:compose:received";

    @c_2("timestamp")
    private Date timestamp;

    @c_2("type")
    private ComposeType type;

    private ComposeEvent() {
        super();
        this.eventName = EVENT_NAME;
    }

    final public ComposeType getType() {
        return type;
    }

    public enum ComposeType {
        @c_2("start")
        START,

        @c_2("stop")
        STOP
    }
}
