/*
 * Checks that model, event and content objects survive Java serialization. roundTrip writes each
 * value to bytes with ObjectOutputStream and reads it back. Most tests compare the Gson JSON of
 * the original and the copy, so every field Gson emits must survive. Direct getter checks cover
 * the rest: the origin kind, the last-updated date, the synced flag, the session key, the selected
 * value and the localized text.
 */
package im.crisp.client.internal.model;

import static im.crisp.client.internal.Fixtures.message;
import static im.crisp.client.internal.Fixtures.parse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.google.gson.Gson;

import im.crisp.client.Crisp;
import im.crisp.client.internal.Fixtures;
import im.crisp.client.internal.data.Attachment;
import im.crisp.client.internal.data.AudioAttachment;
import im.crisp.client.internal.data.ChoiceGroup;
import im.crisp.client.internal.data.FileResource;
import im.crisp.client.internal.data.MessageContent;
import im.crisp.client.internal.data.Suggestion;
import im.crisp.client.internal.data.TextContent;
import im.crisp.client.internal.event.SessionJoined;
import im.crisp.client.internal.event.Settings;
import im.crisp.client.internal.serialization.GsonProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SerializationTest {

    private final Gson gson = GsonProvider.getGson();

    @Before
    public void configure() throws Exception {
        Fixtures.reset();
        Crisp.configure(RuntimeEnvironment.getApplication(), "demo-website");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Serializable> T roundTrip(T value) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return (T) in.readObject();
        }
    }

    @Test
    public void authorKeepsIdentityAvatarAndTimestamp() throws Exception {
        Author author = Author.fromSender(new AuthorInfo("Alice Martin", "op-1"));
        Author restored = roundTrip(author);
        assertEquals("op-1", restored.userId);
        assertEquals(gson.toJson(author), gson.toJson(restored));
    }

    @Test
    public void initialsSkipTheEmptyPartsOfANickname() {
        // Empty parts from the leading and doubled spaces are skipped, so " Ada  King" gives "AK".
        // An empty nickname gives "?".
        assertEquals("AK", Author.fromSender(new AuthorInfo(" Ada  King", "op-1")).getInitials());
        assertEquals("?", Author.fromSender(new AuthorInfo("", "op-1")).getInitials());
    }

    @Test
    public void messageKeepsFieldsPreviewAndLocalState() throws Exception {
        // The fixture JSON is edited by string replacement, so each target must match the fixture
        // text exactly, or the edit silently does nothing. An origin of "urn:widget" is not a
        // known kind, so it parses as OTHER and keeps the raw value.
        Message message = parse(message(42, "text", "'hi'")
                .replace("'from':'operator','origin':'chat'", "'from':'user','origin':'urn:widget'")
                .replace("'read':false,'is_me':false", "'read':true,'is_me':true,'preview':[{'website':'Example','url':'https://x.example/a',"
                        + "'title':'A','preview':{'image':'https://x.example/a.png','excerpt':'e'}}]"), Message.class);
        // Set after parsing; their survival is checked directly after the round trip. The copy is
        // expected to report not persisted.
        message.setLastUpdated(new Date(1800000000000L));
        message.setSynced(true);

        Message restored = roundTrip(message);

        assertEquals(gson.toJson(message), gson.toJson(restored));
        assertEquals(Message.Origin.Kind.OTHER, restored.getOrigin().getKind());
        assertEquals("urn:widget", restored.getOrigin().getRawValue());
        assertEquals("https://x.example/a.png", restored.getFirstPreview().getImage().toString());
        assertEquals(1800000000000L, restored.getLastUpdated().getTime());
        assertTrue(restored.isSynced());
        assertFalse(restored.isPersisted());
    }

    @Test
    public void settingsKeepPayloadAndSessionKey() throws Exception {
        Settings settings = Fixtures.settings(Fixtures.CHANNELS, "{'color_theme':'blue_grey','phone_visitors':true,"
                + "'force_identify':true,'welcome_message':'custom'}");
        // The operators are parsed on their own and then attached, so the round trip also covers a
        // list that was not part of the first payload.
        settings.operators = parse("{'operators':[{'user_id':'op-1','nickname':'Alice','timestamp':5}]}", Settings.class).operators;
        settings.setSessionKey("key-1");

        Settings restored = roundTrip(settings);

        assertEquals(gson.toJson(settings), gson.toJson(restored));
        assertEquals("key-1", restored.getSessionKey());
        assertEquals(Settings.EVENT_NAME, restored.getEventName());
    }

    @Test
    public void sessionJoinedKeepsIdentityStateStatusAndMessages() throws Exception {
        // Combines alert and intent state with a stored file message. The email_invalid alert is
        // what makes email pending after the copy. The phone and custom data are set before the
        // round trip so they are covered too.
        SessionJoined session = Fixtures.session("{'alert':{'warn_reply':'hide','email_invalid':'show'},'intent':{'identity':'phone'}}",
                message(7, "file", "{'name':'cat.png','type':'image/png','url':'https://cdn.example/cat.png'}"));
        session.setPhone("+15550100");
        session.mergeData(null, null, new HashMap<>(Collections.singletonMap("plan", "pro")));

        SessionJoined restored = roundTrip(session);

        assertEquals("s1", restored.getSessionId());
        assertEquals("h1", restored.getSessionHash());
        assertEquals("+15550100", restored.getPhone());
        assertEquals(SessionJoined.EVENT_NAME, restored.getEventName());
        assertTrue(restored.isEmailPending());
        assertEquals(WidgetState.Intent.IntentType.PHONE, restored.getSessionState().getIntentType());
        assertEquals(ServerHealth.HealthStatus.DEAD, restored.getStatus().getHealth());
        assertEquals(7, restored.getStorageMessages().get(0).getFingerprint());
        assertEquals(gson.toJson(session), gson.toJson(restored));
    }

    @Test
    public void linkPreviewKeepsItsIcon() throws Exception {
        // Building a preview from the helpdesk URI gives it an icon resource and a title. The copy
        // must keep a nonzero icon id equal to the original.
        LinkPreview preview = LinkPreview.fromUri(RuntimeEnvironment.getApplication(), Uri.parse("https://help.demo.example"));
        LinkPreview restored = roundTrip(preview);
        assertNotEquals(0, restored.getIconRes());
        assertEquals(preview.getIconRes(), restored.getIconRes());
        assertEquals("Visit our helpdesk", restored.getTitle());
        assertEquals(preview.getUrl(), restored.getUrl());
    }

    @Test
    public void contentsKeepTheirFields() throws Exception {
        URL url = new URL("https://cdn.example/a");
        ChoiceGroup choices = parse("{'id':'c1','text':'Pick','choices':[{'label':'Email','selected':true,'value':'email'}]}",
                ChoiceGroup.class);
        choices.setSelectedValue("email");
        Suggestion suggestion = parse("{'id':'s1','text':'Name?','explain':'e','value':'v'}", Suggestion.class);
        suggestion.setLocalizedText("Nom ?");
        // One instance per content type. The selected value and localized text are set after
        // parsing and checked again separately below.
        MessageContent[] contents = {
                new TextContent("hi"),
                new FileResource("a.pdf", "application/pdf", url),
                new Attachment("image/gif", url),
                parse("{'type':'audio/mp3','url':'https://cdn.example/a.mp3','duration':42}", AudioAttachment.class),
                choices,
                suggestion};

        for (MessageContent content : contents) {
            assertEquals(gson.toJson(content), gson.toJson(roundTrip(content)));
        }
        assertEquals("email", roundTrip(choices).getSelectedValue());
        assertEquals("Nom ?", roundTrip(suggestion).getLocalizedText());
    }
}
