/*
 * Feeds fixture JSON through the shared Gson from GsonProvider and checks what comes out. It
 * covers session, received and updated message events, the custom adapters for intent, game state,
 * author and date values, and the JSON that SendMessage writes. Fixtures.reset runs before every
 * test because some adapters read shared SDK state, such as stored messages and identity settings,
 * that earlier tests change.
 */
package im.crisp.client.internal.serialization;

import static im.crisp.client.internal.Fixtures.message;
import static im.crisp.client.internal.Fixtures.parse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import im.crisp.client.internal.Fixtures;
import im.crisp.client.internal.core.SdkContext;
import im.crisp.client.internal.data.FileResource;
import im.crisp.client.internal.data.TextContent;
import im.crisp.client.internal.event.MessageReceived;
import im.crisp.client.internal.event.MessageUpdated;
import im.crisp.client.internal.event.SessionJoined;
import im.crisp.client.internal.model.AuthorInfo;
import im.crisp.client.internal.model.Message;
import im.crisp.client.internal.model.ServerHealth;
import im.crisp.client.internal.model.WidgetState.Intent.GameState;
import im.crisp.client.internal.model.WidgetState.Intent.IntentType;
import im.crisp.client.internal.payload.SendMessage;

import java.net.URL;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GsonProviderTest {

    /**
     * A file payload reused across tests; a file-type message needs an object like this, and a
     * bare string in its place is rejected.
     */
    private static final String PNG = "{'name':'cat.png','type':'image/png','url':'https://cdn.example/cat.png'}";

    private final Gson gson = GsonProvider.getGson();

    @Before
    public void resetContext() throws Exception {
        Fixtures.reset();
    }

    /**
     * Casts to TextContent, so the test fails with ClassCastException if a text message was
     * decoded into another content type.
     */
    private static String text(Object content) {
        return ((TextContent) content).getText();
    }

    @Test
    public void sessionJoinedReadsStorageAndState() {
        // Three stored messages are given: text with a string body, text with an object body, and
        // a file. Only two remain, so the object-bodied text is dropped without failing the
        // session, and fingerprint 3 becomes the second entry.
        SessionJoined session = Fixtures.session(
                "{'alert':{'warn_reply':'show','email_invalid':'hide'},'intent':{'identity':'default','game':false}}",
                message(1, "text", "'hi'"), message(2, "text", "{'text':'not a string'}"), message(3, "file", PNG));

        assertEquals(2, session.getStorageMessages().size());
        assertEquals("hi", text(session.getStorageMessages().get(0).getContent()));
        assertEquals(3, session.getStorageMessages().get(1).getFingerprint());
        // In this fixture, warn_reply 'show' means a phone prompt is pending, email_invalid 'hide'
        // means no email prompt is pending, and identity 'default' reads as UNDECIDED.
        assertTrue(session.isPhonePending());
        assertFalse(session.isEmailPending());
        assertEquals(IntentType.UNDECIDED, session.getSessionState().getIntentType());
        // The fixture's server status decodes to DEAD health, with its since value read as epoch
        // milliseconds (1700000000000).
        assertEquals(ServerHealth.HealthStatus.DEAD, session.getStatus().getHealth());
        assertEquals(1700000000000L, session.getStatus().getSince().getTime());
    }

    @Test
    public void messageReceivedBuildsContentFromType() {
        // A received message comes out with OPERATOR as sender and the fixture's epoch-millisecond
        // timestamp.
        Message text = parse(message(1, "text", "'hi'"), MessageReceived.class).toMessage();
        assertEquals("hi", text(text.getContent()));
        assertEquals(Message.Sender.OPERATOR, text.getSender());
        assertEquals(1700000000000L, text.getTimestamp().getTime());

        Message file = parse(message(2, "file", PNG), MessageReceived.class).toMessage();
        FileResource resource = (FileResource) file.getContent();
        assertEquals("cat.png", resource.getName());
        assertEquals("https://cdn.example/cat.png", resource.getUrl().toString());
        assertTrue(file.isFileReady());

        // Unlike the session case, a standalone text message with an object as content makes parse
        // return null instead of throwing.
        assertNull(parse(message(3, "text", "{'text':'hi'}"), MessageReceived.class));
    }

    @Test
    public void messageReceivedRejectsUnknownTypeAndMalformedFields() {
        // Three inputs that must throw: an unknown type name, a file whose content is a plain
        // string, and a timestamp replaced by a quoted word.
        assertThrows(JsonParseException.class, () -> parse(message(1, "carousel", "'hi'"), MessageReceived.class));
        assertThrows(JsonParseException.class, () -> parse(message(2, "file", "'cat.png'"), MessageReceived.class));
        assertThrows(JsonParseException.class,
                () -> parse(message(3, "text", "'hi'").replace("1700000000000", "'soon'"), MessageReceived.class));
    }

    @Test
    public void messageUpdatedTakesContentTypeFromKnownMessage() {
        // MessageUpdated has no type field, so its content type comes from the stored message with
        // the same fingerprint: 5 is a file and 6 is text.
        SdkContext.getInstance().putMessage(parse(message(5, "file", PNG), Message.class));
        SdkContext.getInstance().putMessage(parse(message(6, "text", "'hi'"), Message.class));

        // Replacing cat with dog shows that the update's content is decoded as a new FileResource
        // and does not keep the stored one.
        MessageUpdated file = parse("{'fingerprint':5,'content':" + PNG.replace("cat", "dog") + "}", MessageUpdated.class);
        assertEquals(5, file.getFingerprint());
        assertEquals("dog.png", ((FileResource) file.getContent()).getName());
        assertEquals("edited", text(parse("{'fingerprint':6,'content':'edited'}", MessageUpdated.class).getContent()));

        // Fingerprint 7 was never stored, so its content type cannot be resolved and parsing
        // throws.
        assertThrows(JsonParseException.class, () -> parse("{'fingerprint':7,'content':'edited'}", MessageUpdated.class));
    }

    @Test
    public void identityAdapterMapsBothWays() {
        // The two arrays are paired: wire[i] is the exact JSON for types[i], checked both when
        // writing and when reading; PROVIDED_OR_NOT_REQUIRED maps to the boolean false, not to a
        // string.
        String[] wire = {"\"default\"", "\"email\"", "\"phone\"", "false"};
        IntentType[] types = {IntentType.UNDECIDED, IntentType.EMAIL, IntentType.PHONE, IntentType.PROVIDED_OR_NOT_REQUIRED};
        for (int i = 0; i < wire.length; i++) {
            assertEquals(wire[i], gson.toJson(types[i]));
            assertEquals(types[i], gson.fromJson(wire[i], IntentType.class));
        }
        // The true literal, an unlisted string, a number and an object must all throw; the
        // rejected text doubles as the assertion message.
        for (String rejected : new String[]{"true", "\"sms\"", "1", "{}"}) {
            assertThrows(rejected, JsonParseException.class, () -> gson.fromJson(rejected, IntentType.class));
        }
    }

    @Test
    public void gameStateAdapterMapsBothWays() {
        // Only "default" and false are accepted, mapping to POSSIBLE and
        // ALREADY_PLAYED_OR_DECLINED, and true, any other string or an array must throw.
        assertEquals("\"default\"", gson.toJson(GameState.POSSIBLE));
        assertEquals("false", gson.toJson(GameState.ALREADY_PLAYED_OR_DECLINED));
        assertEquals(GameState.POSSIBLE, gson.fromJson("\"default\"", GameState.class));
        assertEquals(GameState.ALREADY_PLAYED_OR_DECLINED, gson.fromJson("false", GameState.class));
        for (String rejected : new String[]{"true", "\"played\"", "[]"}) {
            assertThrows(rejected, JsonParseException.class, () -> gson.fromJson(rejected, GameState.class));
        }
    }

    @Test
    public void userAdapterResolvesNamedWebsiteOrNoAuthor() {
        AuthorInfo named = parse("{'user_id':'op-1','nickname':'Alice','type':'website'}", AuthorInfo.class);
        assertEquals("op-1", named.getUserId());
        assertEquals("Alice", named.getNickname());

        // Without a user_id, a website author gets a fixed placeholder user id and a nickname that
        // ignores the one supplied: 'website' by default, and the website name 'Demo Shop' once
        // identity settings are installed.
        AuthorInfo website = parse("{'type':'website','nickname':'Alice'}", AuthorInfo.class);
        assertEquals("website", website.getNickname());
        assertEquals("\u00af\\_(\u30c4)_/\u00af", website.getUserId());
        Fixtures.use(Fixtures.identitySettings(true, false, false));
        assertEquals("Demo Shop", parse("{'type':'website'}", AuthorInfo.class).getNickname());

        // An operator without a user_id, a numeric user_id, and a value that is not an object all
        // give null instead of an exception.
        assertNull(parse("{'nickname':'Alice','type':'operator'}", AuthorInfo.class));
        assertNull(parse("{'user_id':42}", AuthorInfo.class));
        assertNull(parse("'op-1'", AuthorInfo.class));
    }

    @Test
    public void dateAdapterUsesEpochMillis() {
        // Dates are written as plain epoch milliseconds: new Date(1000) becomes 1000 and reads
        // back equal.
        assertEquals("1000", gson.toJson(new Date(1000)));
        assertEquals(new Date(1000), gson.fromJson("1000", Date.class));
    }

    @Test
    public void sendMessageWritesTextContentAsBareString() throws Exception {
        // The empty session fixture supplies the user id s1 that appears under user.user_id.
        Fixtures.useSession("{}");
        JSONObject text = new SendMessage(Message.createFromContent(new TextContent("hi"))).toJsonObject();
        // get is used instead of getJSONObject because text content is written as a bare string;
        // nickname is left out when it has no value.
        assertEquals("hi", text.get("content"));
        assertEquals("text", text.getString("type"));
        assertEquals("user", text.getString("from"));
        assertEquals("s1", text.getJSONObject("user").getString("user_id"));
        assertFalse(text.getJSONObject("user").has("nickname"));

        SendMessage file = new SendMessage(Message.createFromContent(
                new FileResource("cat.png", "image/png", new URL("https://cdn.example/cat.png"))));
        // File content stays an object with a name field, and toJsonObjectWithNulls keeps the
        // nickname key that toJsonObject leaves out.
        assertEquals("cat.png", file.toJsonObject().getJSONObject("content").getString("name"));
        assertTrue(file.toJsonObjectWithNulls().getJSONObject("user").has("nickname"));
    }
}
