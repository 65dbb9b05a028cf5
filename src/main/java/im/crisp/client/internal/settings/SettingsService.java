package im.crisp.client.internal.settings;

import im.crisp.client.internal.event.Settings;
import im.crisp.client.internal.model.ConnectionConfig;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Relative paths are resolved against the settings base URL set in SettingsLoader. The website id
 * fills the path segment and the buster is added as a query value.
 */
public interface SettingsService {

    /**
     * Fetch the {@link ConnectionConfig}
     * @param websiteId {@link String}
     * @return {@link Call} of {@link ConnectionConfig}
     */
    @GET("{WEBSITE_ID}/prelude/")
    Call<ConnectionConfig> fetchPrelude(@Path(value="WEBSITE_ID") String websiteId,
                                       @Query(value="") String buster);

    /**
     * Fetch the {@link Settings}
     * @param websiteId {@link String}
     * @param buster buster value from the prelude
     * @return {@link Call} of {@link Settings}
     */
    @GET("{WEBSITE_ID}/")
    Call<Settings> fetchSettings(@Path(value="WEBSITE_ID") String websiteId,
                                @Query(value="") long buster);
}
