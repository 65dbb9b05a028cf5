/*
 * Checks the messages the SDK builds itself: the welcome, the identity picker and the typing
 * indicator. Each has a fixed negative fingerprint: -10001, -10002 and -10003. The picker's result
 * depends on the identity types offered, the session's intent state, and the boolean argument to
 * createPicker. Every test resets the fixtures and configures the demo website first.
 */
package im.crisp.client.internal.model;

import static im.crisp.client.internal.Fixtures.choices;
import static im.crisp.client.internal.Fixtures.identitySettings;
import static im.crisp.client.internal.Fixtures.use;
import static im.crisp.client.internal.Fixtures.useSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import im.crisp.client.Crisp;
import im.crisp.client.internal.Fixtures;
import im.crisp.client.internal.data.ChoiceGroup;
import im.crisp.client.internal.data.TextContent;
import im.crisp.client.internal.event.SessionJoined;
import im.crisp.client.internal.model.WidgetState.Intent.IntentType;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemMessagesTest {

    /**
     * A fixed instant lets the tests compare timestamps exactly.
     */
    private static final Date AT = new Date(1700000000000L);

    @Before
    public void configure() throws Exception {
        Fixtures.reset();
        Crisp.configure(RuntimeEnvironment.getApplication(), "demo-website");
    }

    private static String text(Message message) {
        return ((TextContent) message.getContent()).getText();
    }

    @Test
    public void welcomeGreetsWebsiteAndLinksHelpdesk() {
        use(identitySettings(true, false, false));
        // The welcome is sent in the website's name, is marked unnamed, and carries the helpdesk
        // as its first link preview, with an icon.
        Message welcome = Message.createWelcome(AT);

        assertEquals("Hi, welcome to Demo Shop! How can we help?", text(welcome));
        assertEquals(-10001L, welcome.getFingerprint());
        assertEquals(AT, welcome.getTimestamp());
        assertFalse(welcome.isFromUser());
        assertEquals("Demo Shop", welcome.getUser().getNickname());
        assertTrue(welcome.isUnnamed());
        LinkPreview helpdesk = welcome.getFirstPreview();
        assertEquals("https://help.demo.example", helpdesk.getUrl().toString());
        assertTrue(helpdesk.hasIcon());
    }

    @Test
    public void welcomeFallsBackToDefaultTextWithoutHelpdesk() {
        // Settings without a helpdesk and with welcome_message 'custom' still give the default
        // greeting, and no preview.
        use(Fixtures.settings("{'email':'support@demo.example'}", "{'welcome_message':'custom'}"));
        Message welcome = Message.createWelcome(AT);
        assertEquals("Hi, welcome to Demo Shop! How can we help?", text(welcome));
        assertNull(welcome.getFirstPreview());
    }

    @Test
    public void pickerOffersLastPickedIntentWhileContactIsNeeded() {
        use(identitySettings(true, true, false));
        useSession("{'intent':{'identity':'phone'}}");
        // The session's last intent, phone, comes back as the selected choice.
        Message picker = Message.createPicker(AT);

        assertEquals(-10002L, picker.getFingerprint());
        assertEquals(Message.MessageType.PICKER, picker.getType());
        assertEquals(AT, picker.getTimestamp());
        assertEquals(Arrays.asList("email", "phone*"), choices((ChoiceGroup) picker.getContent()));
    }

    @Test
    public void pickerIsNullWithoutContactNeedChannelSettingsOrSession() throws Exception {
        // Without the flag, a picker exists only when an intent is pending: identity false or no
        // intent at all gives null.
        use(identitySettings(true, true, false));
        useSession("{'intent':{'identity':false}}");
        assertNull(Message.createPicker(AT));
        useSession("{}");
        assertNull(Message.createPicker(AT));

        useSession("{'intent':{'identity':'phone'}}");
        use(identitySettings(false, false, false));
        // Even with the flag, offering no identity type or having no settings gives null.
        assertNull(Message.createPicker(AT, true));
        use(null);
        assertNull(Message.createPicker(AT, true));

        // Having no session also gives null.
        Fixtures.reset();
        use(identitySettings(true, true, false));
        assertNull(Message.createPicker(AT, true));
    }

    @Test
    public void updatePickerPreselectsEmailWhenAcceptedElsePhoneAndStoresIt() {
        use(identitySettings(true, true, false));
        SessionJoined session = useSession("{'intent':{'identity':false}}");
        // With the flag set, email is preselected when offered, and the choice is written into the
        // session's intent. When only phone is offered, phone is preselected and stored instead.
        assertEquals(Arrays.asList("email*", "phone"), choices((ChoiceGroup) Message.createPicker(AT, true).getContent()));
        assertEquals(IntentType.EMAIL, session.getSessionState().getIntentType());

        use(identitySettings(false, true, false));
        session = useSession("{}");
        assertEquals(Collections.singletonList("phone*"), choices((ChoiceGroup) Message.createPicker(AT, true).getContent()));
        assertEquals(IntentType.PHONE, session.getSessionState().getIntentType());
    }

    @Test
    public void typingIndicatorSortsLastAsOperatorText() {
        // A timestamp of Long.MAX_VALUE places the indicator after every real message, and it
        // appears as operator text.
        Message typing = Message.createTypingIndicator();
        assertEquals(-10003L, typing.getFingerprint());
        assertEquals(Long.MAX_VALUE, typing.getTimestamp().getTime());
        assertEquals(Message.MessageType.TEXT, typing.getType());
        assertEquals("typing\u2026", text(typing));
        assertEquals(Message.Sender.OPERATOR, typing.getSender());
    }
}
