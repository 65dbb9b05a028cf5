package im.crisp.client.internal.model2;

import d.h.f.y.c_2;

/**
 * Base for events whose payload may carry an "error" field alongside the normal data.
 */
public abstract class ErrorModel extends JsonModel {

    @c_2("error")
    protected String error;

    public String getError() {
        return error;
    }
}
