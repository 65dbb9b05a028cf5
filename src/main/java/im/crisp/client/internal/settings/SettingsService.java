package im.crisp.client.internal.settings;

import im.crisp.client.internal.event.Settings;
import im.crisp.client.internal.model.ConnectionConfig;

import m.a0.f_2;
import m.a0.s;
import m.a0.t;
import m.d_2;

/**
 * Relative paths are resolved against the settings base URL set in SettingsLoader. The website id
 * fills the path segment and the buster is added as a query value.
 */
public interface SettingsService {

    /**
     * Fetch the {@link ConnectionConfig}
     * @param websiteId {@link String}
     * @return {@link d_2} of {@link ConnectionConfig}
     */
    @f_2("{WEBSITE_ID}/prelude/")
    d_2<ConnectionConfig> fetchPrelude(@s(value="WEBSITE_ID") String websiteId,
                                       @t(value="") String buster);

    /**
     * Fetch the {@link Settings}
     * @param websiteId {@link String}
     * @param buster buster value from the prelude
     * @return {@link d_2} of {@link Settings}
     */
    @f_2("{WEBSITE_ID}/")
    d_2<Settings> fetchSettings(@s(value="WEBSITE_ID") String websiteId,
                                @t(value="") long buster);
}
