/*
 * Checks the contact-identity rules of SessionJoined against website settings that Fixtures.use
 * installs: which intent refreshContactRequirement picks, when the contact form is enabled, how
 * mergeData combines custom data, and how ChoiceGroup marks the selected identity type. Each test
 * resets the fixtures first. Sessions are built from single-quoted JSON that describes alert and
 * intent state. In identitySettings, the expectations show that the first flag alone gives EMAIL
 * and the second alone gives PHONE. The contact form requires the third flag.
 */
package im.crisp.client.internal.event;

import static im.crisp.client.internal.Fixtures.choices;
import static im.crisp.client.internal.Fixtures.identitySettings;
import static im.crisp.client.internal.Fixtures.session;
import static im.crisp.client.internal.Fixtures.use;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import im.crisp.client.internal.Fixtures;
import im.crisp.client.internal.data.ChoiceGroup;
import im.crisp.client.internal.model.WebsiteSettings.IdentityType;
import im.crisp.client.internal.model.WidgetState.Intent.IntentType;
import im.crisp.client.internal.serialization.GsonProvider;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest {

    @Before
    public void resetContext() throws Exception {
        Fixtures.reset();
    }

    @SuppressWarnings("unchecked")
    private static <V> HashMap<String, V> map(Object... keysAndValues) {
        HashMap<String, V> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], (V) keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    public void refreshWithBothIdentityTypesLeavesChoiceUndecided() {
        use(identitySettings(true, true, false));
        SessionJoined session = session("{}");
        // The call returns true here; in the fully decided case below it returns false. The result
        // therefore reports whether the refresh changed the state.
        assertTrue(session.refreshContactRequirement());
        assertEquals(IntentType.UNDECIDED, session.getSessionState().getIntentType());
        assertTrue(session.isPhonePending());
        assertFalse(session.isEmailPending());
    }

    @Test
    public void refreshWithOneOrNoIdentityType() {
        // Row i holds the two channel flags and expected[i] the resulting intent; for example
        // {false, true} gives PHONE. Phone is pending whenever any type is offered, so only
        // {false, false} yields false.
        boolean[][] channels = {{true, false}, {false, true}, {false, false}};
        IntentType[] expected = {IntentType.EMAIL, IntentType.PHONE, IntentType.PROVIDED_OR_NOT_REQUIRED};
        for (int i = 0; i < channels.length; i++) {
            use(identitySettings(channels[i][0], channels[i][1], false));
            SessionJoined session = session("{}");
            assertTrue(session.refreshContactRequirement());
            assertEquals(expected[i], session.getSessionState().getIntentType());
            assertEquals(channels[i][0] || channels[i][1], session.isPhonePending());
        }
        // Having no settings at all behaves like offering no identity type.
        use(null);
        SessionJoined noSettings = session("{}");
        assertTrue(noSettings.refreshContactRequirement());
        assertEquals(IntentType.PROVIDED_OR_NOT_REQUIRED, noSettings.getSessionState().getIntentType());
    }

    @Test
    public void refreshLeavesExistingAlertAndIntentAlone() {
        use(identitySettings(true, false, false));
        SessionJoined decided = session("{'alert':{'warn_reply':'hide'},'intent':{'identity':'phone'}}");
        // With both alert and intent already present, nothing changes: PHONE is kept even though
        // only email is offered, and phone is not pending.
        assertFalse(decided.refreshContactRequirement());
        assertEquals(IntentType.PHONE, decided.getSessionState().getIntentType());
        assertFalse(decided.isPhonePending());

        // Either part alone is not enough: the refresh runs and resets the intent to EMAIL, even
        // when the stored intent was phone. The partial JSON is passed as the assertion message so
        // a failure names its case.
        for (String partial : new String[]{"{'alert':{'warn_reply':'hide'}}", "{'intent':{'identity':'phone'}}"}) {
            SessionJoined session = session(partial);
            assertTrue(partial, session.refreshContactRequirement());
            assertEquals(partial, IntentType.EMAIL, session.getSessionState().getIntentType());
        }
    }

    @Test
    public void contactFormNeedsForcedIdentityChannelAndPendingPrompt() {
        String intentPending = "{'intent':{'identity':'email'}}";
        use(identitySettings(true, false, true));
        // With the third flag set and email offered, the form is enabled when an intent is
        // pending, or when warn_reply or email_invalid shows even though identity is false. It is
        // disabled only when both alerts are hidden.
        assertTrue(session(intentPending).isContactFormEnabled());
        assertTrue(session("{'alert':{'warn_reply':'show'},'intent':{'identity':false}}").isContactFormEnabled());
        assertTrue(session("{'alert':{'email_invalid':'show'},'intent':{'identity':false}}").isContactFormEnabled());
        assertFalse(session("{'alert':{'warn_reply':'hide','email_invalid':'hide'},'intent':{'identity':false}}")
                .isContactFormEnabled());

        // Clearing the third flag, offering no identity type, or removing the settings each
        // disables the form even with a pending intent.
        use(identitySettings(true, false, false));
        assertFalse(session(intentPending).isContactFormEnabled());
        use(identitySettings(false, false, true));
        assertFalse(session(intentPending).isContactFormEnabled());
        use(null);
        assertFalse(session(intentPending).isContactFormEnabled());
    }

    @Test
    public void mergeDataReturnsOnlyNewEntriesWithLaterMapsWinning() {
        SessionJoined session = session("{}");
        // Later maps win on the same key: k goes true, then 2, then "t". The result is the merged
        // set of entries given in this call.
        JsonObject added = session.mergeData(map("k", true, "b", false), map("k", 2, "i", 3), map("k", "t"));
        assertEquals(Fixtures.parse("{'k':'t','b':false,'i':3}", JsonObject.class), added);

        // Null maps are skipped. Only the entries passed in this call come back (i, now 4), while
        // the serialized "data" field keeps the accumulated union.
        assertEquals(Fixtures.parse("{'i':4}", JsonObject.class), session.mergeData(null, map("i", 4), null));
        assertEquals(Fixtures.parse("{'k':'t','b':false,'i':4}", JsonObject.class),
                GsonProvider.getGson().toJsonTree(session).getAsJsonObject().get("data"));
    }

    @Test
    public void choiceGroupSelectsCurrentIntent() {
        use(identitySettings(true, true, false));
        // choices lists each option's value and marks the selected one with a trailing asterisk,
        // as these expectations show. UNDECIDED marks none.
        assertEquals(Arrays.asList("email", "phone*"), choices(ChoiceGroup.create(IntentType.PHONE)));
        assertEquals(Arrays.asList("email", "phone"), choices(ChoiceGroup.create(IntentType.UNDECIDED)));
        use(identitySettings(true, false, false));
        assertEquals(Arrays.asList("email*"), choices(ChoiceGroup.create(IntentType.EMAIL)));

        // With no identity type offered or no settings, there is nothing to pick from and create
        // returns null.
        use(identitySettings(false, false, false));
        assertNull(ChoiceGroup.create(IntentType.EMAIL));
        use(null);
        assertNull(ChoiceGroup.create(IntentType.EMAIL));
    }

    @Test
    public void selectByTypeSelectsOnlyMatchingChoice() {
        use(identitySettings(true, true, false));
        ChoiceGroup group = ChoiceGroup.create(IntentType.EMAIL);
        // Selecting by type moves the selection to the matching choice, and null clears every
        // selection.
        group.selectByType(IdentityType.PHONE);
        assertEquals(Arrays.asList("email", "phone*"), choices(group));
        group.selectByType(null);
        assertEquals(Arrays.asList("email", "phone"), choices(group));
    }
}
