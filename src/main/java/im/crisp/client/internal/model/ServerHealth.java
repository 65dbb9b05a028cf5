/*
 * Gson-mapped server health report: a status read from "healthy" or "dead", plus the date it has
 * held since.
 */
package im.crisp.client.internal.model;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public final class ServerHealth {

    /**
     * Gson maps any other status string to null.
     */
    public static enum HealthStatus {
        @SerializedName("healthy")
        HEALTHY,

        @SerializedName("dead")
        DEAD,
    }

    @SerializedName("health")
    private HealthStatus health;

    @SerializedName("since")
    private Date since;

    public HealthStatus getHealth() {
        return health;
    }

    public Date getSince() {
        return since;
    }
}
