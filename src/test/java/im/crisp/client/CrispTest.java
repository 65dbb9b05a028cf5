package im.crisp.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.robolectric.RuntimeEnvironment;

import im.crisp.client.internal.config.SdkConfig;
import im.crisp.client.internal.error.SdkException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrispTest {

    @Test
    public void configureStoresTheWebsiteId() throws SdkException {
        SdkException notConfigured = assertThrows(SdkException.class, SdkConfig::getWebsiteId);
        assertEquals(SdkException.NOT_CONFIGURED_MESSAGE, notConfigured.getMessage());

        Crisp.configure(RuntimeEnvironment.getApplication(), "demo-website");
        assertEquals("demo-website", SdkConfig.getWebsiteId());
    }
}
