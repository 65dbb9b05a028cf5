/*
 * Checks in one test how SdkConfig answers for the website id in three cases: before any
 * configuration, after configuring with a blank id, and after configuring with a real id.
 */
package im.crisp.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import im.crisp.client.internal.config.SdkConfig;
import im.crisp.client.internal.error.SdkException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrispTest {

    @Test
    public void configureGivesTheWebsiteIdOnlyWhenConfiguredWithOne() throws SdkException {
        SdkException notConfigured = assertThrows(SdkException.class, SdkConfig::getWebsiteId);
        assertEquals(SdkException.NOT_CONFIGURED_MESSAGE, notConfigured.getMessage());

        // An id of only spaces configures without error, but reading it back throws the invalid-id
        // exception.
        Crisp.configure(RuntimeEnvironment.getApplication(), "  ");
        SdkException blank = assertThrows(SdkException.class, SdkConfig::getWebsiteId);
        assertEquals(SdkException.INVALID_WEBSITE_ID_MESSAGE, blank.getMessage());

        Crisp.configure(RuntimeEnvironment.getApplication(), "demo-website");
        assertEquals("demo-website", SdkConfig.getWebsiteId());
    }
}
