/*
 * Runs SettingsLoader against a local relay started once for the class and checks that a
 * successful load, and each kind of failure, reaches the callback. The expected website URL is the
 * system property im.crisp.client.settings.url with its /client/website/ segment removed.
 */
package im.crisp.client.internal.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import im.crisp.client.Crisp;
import im.crisp.client.Relay;
import im.crisp.client.internal.error.CrispException;
import im.crisp.client.internal.error.ParserException;
import im.crisp.client.internal.error.SdkException;
import im.crisp.client.internal.error.ServerException;
import im.crisp.client.internal.event.Settings;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsLoaderTest {

    /**
     * Static so one relay serves every test in the class; the failure test stops it and restarts
     * it when done.
     */
    private static Relay relay;

    @BeforeClass
    public static void startRelay() throws Exception {
        relay = Relay.start();
    }

    /**
     * Configures the SDK with the given id, starts a load and waits up to 15 seconds for whichever
     * callback fires; poll returns null on timeout, so a callback that never fires shows up in the
     * caller as a failed cast or a null.
     */
    private static Object load(String websiteId) throws InterruptedException {
        Crisp.configure(RuntimeEnvironment.getApplication(), websiteId);
        BlockingQueue<Object> result = new LinkedBlockingQueue<>();
        SettingsLoader.load(new SettingsLoader.SettingsCallback() {
            @Override
            public void onSuccess(Settings settings) {
                result.add(settings);
            }

            @Override
            public void onError(Throwable error) {
                result.add(error);
            }
        });
        return result.poll(15, TimeUnit.SECONDS);
    }

    @Test
    public void loadsThePreludeThenTheSettings() throws Exception {
        Settings settings = (Settings) load("demo-website");

        assertEquals("Demo Shop", settings.website);
        assertEquals("demo-website", settings.getSessionKey());
        assertEquals(System.getProperty("im.crisp.client.settings.url").replace("/client/website/", ""),
                settings.getWebsiteUrl().toString());
    }

    @Test
    public void eachFailureReachesTheCallback() throws Exception {
        // A blank id fails with SdkException's invalid-id message, an unknown site with a plain
        // CrispException (exactly that class, not a subclass), and an unpublished one with
        // ParserException's empty-response message.
        assertEquals(SdkException.INVALID_WEBSITE_ID_MESSAGE, ((SdkException) load(" ")).getMessage());

        Object socketDisabled = load("unknown-website");
        assertSame(CrispException.class, socketDisabled.getClass());
        assertEquals("Socket disabled", ((CrispException) socketDisabled).getMessage());

        assertEquals(ParserException.EMPTY_RESPONSE_MESSAGE, ((ParserException) load("unpublished-website")).getMessage());

        // With the relay stopped the request cannot be served, which must arrive as a
        // ServerException.
        relay.stop();
        assertTrue(load("demo-website") instanceof ServerException);
        relay.restart();
    }
}
