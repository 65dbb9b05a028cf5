/*
 * Gson-mapped holder for one country string under the JSON key country.
 */
package im.crisp.client.internal.model;

import com.google.gson.annotations.SerializedName;

public final class Country {

    @SerializedName("country")
    private String country;

}
