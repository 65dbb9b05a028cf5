package im.crisp.client.internal.model;

import d.h.f.y.c_2;

import java.util.Date;

/**
 * Base type that carries the event kind, serialized under "type".
 */
public abstract class Event {

    @c_2("type")
    private EventType type;

    /**
     * Timestamped holds only a timestamp.
     */
    public static final class Timestamped {

        @c_2("timestamp")
        private Date timestamp;
    }

    public static final class Excerpted {

        @c_2("excerpt")
        private String excerpt;
    }

    public enum EventType {

        @c_2("start")
        START,
        @c_2("stop")
        STOP

    }

}
