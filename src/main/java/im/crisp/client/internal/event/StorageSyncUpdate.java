/*
 * Gson model of the storage sync update event, holding one "ray" string that has no accessor.
 */
package im.crisp.client.internal.event;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.model2.ErrorModel;

public final class StorageSyncUpdate extends ErrorModel {

    public static final String EVENT_NAME = "storage:sync:update";

    @SerializedName("ray")
    private String ray;

    private StorageSyncUpdate() {
        super();
        eventName = EVENT_NAME;
    }
}
