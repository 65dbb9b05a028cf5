/*
 * Base for event models that may carry a server "error" string, which subclasses can read or
 * override through getError.
 */
package im.crisp.client.internal.model2;

import com.google.gson.annotations.SerializedName;

public abstract class ErrorModel extends JsonModel {

    @SerializedName("error")
    protected String error;

    public String getError() {
        return error;
    }
}
