package im.crisp.client.internal.event;

import d.h.f.y.c_2;

import im.crisp.client.internal.model2.ErrorModel;

/**
 * The payload's "type" is the error code, not "error".
 */
public final class SessionError extends ErrorModel {

    public static final String EVENT_NAME = "session:error";

    @c_2("type")
    private String type;

    @c_2("value")
    private String value;

    public SessionError() {
        super();
        eventName = EVENT_NAME;
    }

    @Override
    public String getError() {
        // Copies type into error on each call, so the base field tracks type after the first read.
        return error = type;
    }
}
