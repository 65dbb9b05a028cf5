package im.crisp.client.internal.model;

import static im.crisp.client.internal.Fixtures.identitySettings;
import static im.crisp.client.internal.Fixtures.use;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import im.crisp.client.ChatActivity;
import im.crisp.client.Crisp;
import im.crisp.client.internal.Fixtures;
import im.crisp.client.internal.core.SdkContext;
import im.crisp.client.internal.data.FileResource;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class IntentsTest {

    private Application app;
    private Activity screen;

    @Before
    public void configure() throws Exception {
        Fixtures.reset();
        app = RuntimeEnvironment.getApplication();
        Crisp.configure(app, "demo-website");
        screen = Robolectric.buildActivity(Activity.class).create().get();
        use(identitySettings(true, true, false));
        Fixtures.useSession("{}");
    }

    /**
     * Registers activity com.example.<name> with a filter for one action and one data scheme.
     * CATEGORY_DEFAULT is always added because Android adds that category to implicit intents
     * passed to startActivity, so a filter without it would never match.
     */
    private void handle(String name, String action, String scheme, String... categories) throws Exception {
        ComponentName component = new ComponentName("com.example", "com.example." + name);
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        packageManager.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addDataScheme(scheme);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String category : categories) {
            filter.addCategory(category);
        }
        packageManager.addIntentFilterForActivity(component, filter);
    }

    private void handleAll() throws Exception {
        // The browser filter also needs CATEGORY_BROWSABLE, because link opens add that category,
        // as the link-preview test checks.
        handle("browser", Intent.ACTION_VIEW, "https", Intent.CATEGORY_BROWSABLE);
        handle("dialer", Intent.ACTION_DIAL, "tel");
        handle("mailer", Intent.ACTION_SENDTO, "mailto");
    }

    /**
     * Pops the next intent the app started, or returns null when nothing was started since the
     * last call.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Reads the current settings on each call, so the result follows the latest use(...).
     */
    private static Channels channels() {
        return SdkContext.getInstance().getSettings().channels;
    }

    private static LinkPreview preview(String url) {
        return Fixtures.parse("{'url':'" + url + "'}", LinkPreview.class);
    }

    @Test
    public void channelUrisFollowTheirType() throws Exception {
        List<String> uris = new ArrayList<>();
        for (Channels.Channel channel : channels().getChannels()) {
            uris.add(channel.getType() + " " + channel.getUri());
        }
        // Channels come in a fixed order: helpdesk, email, phone, messenger, telegram, twitter.
        // Each type turns its value into a URI form: mailto: for email, tel: for phone, https for
        // the others.
        assertEquals(Arrays.asList("HELPDESK https://help.demo.example", "EMAIL mailto:s.h1.i@mailer.demo.example",
                "PHONE tel:+15550100", "MESSENGER https://m.me/demo.m", "TELEGRAM https://telegram.me/demo_t",
                "TWITTER https://twitter.com/demoshop"), uris);
        assertEquals("https://status.demo.example", channels().getStatus().getUri().toString());
        // After the reset there is no session, and the email channel at index 1 then has no URI.
        Fixtures.reset();
        use(identitySettings(true, true, false));
        assertNull(channels().getChannels().get(1).getUri());

        // Empty settings give an empty channel list and a status with a null URI.
        use(Fixtures.settings("{}", "{}"));
        assertTrue(channels().getChannels().isEmpty());
        assertNull(channels().getStatus().getUri());
    }

    @Test
    public void openStartsTheMatchingApp() throws Exception {
        handleAll();
        List<String> started = new ArrayList<>();
        // Index 0, the helpdesk, is left out because opening it starts the chat screen, which is
        // tested separately.
        for (Channels.Channel channel : channels().getChannels().subList(1, 6)) {
            channel.open(screen);
            Intent intent = next();
            started.add(intent.getAction() + " " + intent.getData());
            // Email is sent with SENDTO on a bare "mailto:" URI, and the address travels in
            // EXTRA_EMAIL.
            if (channel.getType() == Channels.ChannelType.EMAIL) {
                assertArrayEquals(new String[]{"s.h1.i@mailer.demo.example"}, intent.getStringArrayExtra(Intent.EXTRA_EMAIL));
            }
        }
        // findHelpdesk(true) opens the helpdesk site in a browser, whereas findHelpdesk(false)
        // opens the chat screen.
        channels().findHelpdesk(true).open(screen);
        started.add(next().getData().toString());
        channels().getStatus().open(screen);
        started.add(next().getData().toString());

        assertEquals(Arrays.asList(Intent.ACTION_SENDTO + " mailto:", Intent.ACTION_DIAL + " tel:+15550100",
                Intent.ACTION_VIEW + " https://m.me/demo.m", Intent.ACTION_VIEW + " https://telegram.me/demo_t",
                Intent.ACTION_VIEW + " https://twitter.com/demoshop", "https://help.demo.example",
                "https://status.demo.example"), started);
    }

    @Test
    public void openStartsNothingWithoutHandlerSessionOrValue() throws Exception {
        Channels channels = channels();
        // No handlers are registered yet, so opening the phone channel starts nothing.
        channels.getChannels().get(2).open(screen);
        assertNull(next());

        handleAll();
        Fixtures.reset();
        use(identitySettings(true, true, false));
        // This email channel was obtained before the reset, yet it still starts nothing once the
        // session is gone. Open therefore checks for a session when it is called.
        channels.getChannels().get(1).open(screen);
        assertNull(next());

        Fixtures.settings("{}", "{}").channels.getStatus().open(screen);
        assertNull(next());
    }

    @Test
    public void helpdeskChannelOpensChatScreen() {
        // Both the helpdesk found with false and the first listed channel open ChatActivity in a
        // new task.
        for (Channels.Channel helpdesk : Arrays.asList(channels().findHelpdesk(false), channels().getChannels().get(0))) {
            helpdesk.open(screen);
            Intent intent = next();
            assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
            assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
    }

    @Test
    public void onlyTheHelpdeskRootIsTheCurrentWebsite() {
        // Only the exact helpdesk root counts as the current website: a deeper path or another
        // host does not. Settings without a helpdesk, or no settings at all, also give false.
        assertTrue(preview("https://help.demo.example").isCurrentWebsite());
        assertFalse(preview("https://help.demo.example/article/1").isCurrentWebsite());
        assertFalse(preview("https://other.example").isCurrentWebsite());

        use(Fixtures.settings("{}", "{}"));
        assertFalse(preview("https://help.demo.example").isCurrentWebsite());
        use(null);
        assertFalse(preview("https://help.demo.example").isCurrentWebsite());
    }

    @Test
    public void linkPreviewOpensHelpdeskRootOrBrowsableLink() throws Exception {
        handleAll();
        // The helpdesk root opens as a new-task VIEW, and any other link opens as a VIEW carrying
        // CATEGORY_BROWSABLE.
        preview("https://help.demo.example").open(screen);
        Intent helpdesk = next();
        assertEquals(Intent.ACTION_VIEW, helpdesk.getAction());
        assertEquals("https://help.demo.example", helpdesk.getDataString());
        assertTrue((helpdesk.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        preview("https://help.demo.example/article/1").open(screen);
        Intent link = next();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://help.demo.example/article/1", link.getDataString());
        assertTrue(link.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void fileResourceOpensItsUrl() throws Exception {
        handleAll();
        new FileResource("a.pdf", "application/pdf", new URL("https://cdn.example/a.pdf")).open(screen);
        Intent intent = next();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://cdn.example/a.pdf", intent.getDataString());

        // A file resource without a URL starts nothing.
        new FileResource("a.pdf", "application/pdf", null).open(screen);
        assertNull(next());
    }
}
