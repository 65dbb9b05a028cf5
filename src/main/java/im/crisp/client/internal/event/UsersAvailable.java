/*
 * Availability event with a single flag; unlike the other events here, it is built with its value
 * through a one-argument constructor.
 */
package im.crisp.client.internal.event;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.model2.ErrorModel;

public final class UsersAvailable extends ErrorModel {

    public static final String EVENT_NAME = "website:users:available";

    @SerializedName("available")
    private boolean available;

    public UsersAvailable(final boolean available) {
        super();
        eventName = EVENT_NAME;
        this.available = available;
    }

    final public boolean isAvailable() {
        return available;
    }
}
