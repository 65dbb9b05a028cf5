/*
 * Drives the chat controller against a local relay that is started once for the class, and polls
 * with waitFor until a Recorder listener has captured the callback each test expects. Each test
 * sets up in a fixed order: configure the "demo-website" first, then register the recorder, and
 * unregister it afterwards. The controller comes from getInstance and the relay is static, so
 * connection state can carry from one test to the next. Tests that need a fresh start call
 * disconnect first. The relay takes text commands that inject operator messages, edits and
 * disconnects, and awaitLine reads back what the client sent.
 */
package im.crisp.client.internal.controller;

import static im.crisp.client.Relay.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;

import im.crisp.client.Crisp;
import im.crisp.client.Relay;
import im.crisp.client.internal.core.SdkContext;
import im.crisp.client.internal.data.TextContent;
import im.crisp.client.internal.error.ChatStartException;
import im.crisp.client.internal.event.SessionJoined;
import im.crisp.client.internal.event.Settings;
import im.crisp.client.internal.model.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatControllerTest {

    private static Relay relay;
    /**
     * JUnit creates a new test instance for each test method, so every test starts with an empty
     * recorder.
     */
    private final Recorder recorder = new Recorder();
    private final ChatController chatController = ChatController.getInstance();

    @BeforeClass
    public static void startRelay() throws Exception {
        relay = Relay.start();
    }

    @Before
    public void listen() {
        // The unknown-website test reconfigures the SDK, so each test restores the demo website
        // here before listening.
        Crisp.configure(RuntimeEnvironment.getApplication(), "demo-website");
        chatController.addListener(recorder);
    }

    @After
    public void stopListening() {
        // Without this, a recorder from an earlier test would keep receiving callbacks.
        chatController.removeListener(recorder);
    }

    /**
     * Returns the session from the first onSessionJoined callback this recorder sees, blocking
     * until it arrives.
     */
    private SessionJoined join() {
        chatController.start();
        waitFor(() -> recorder.joined != null);
        return recorder.joined;
    }

    /**
     * Assumes text content; any other content type throws ClassCastException.
     */
    private static String text(Message message) {
        return ((TextContent) message.getContent()).getText();
    }

    /**
     * Blocks until ChatState reports offline, so the next start does not run while the old
     * connection is still up.
     */
    private static void disconnect() throws Exception {
        relay.command("disconnect");
        waitFor(() -> !ChatState.isOnline());
    }

    @Test
    public void startLoadsTheSettingsAndJoinsTheRelaySession() throws Exception {
        disconnect();
        SessionJoined session = join();

        assertEquals("Demo Shop", recorder.settings.website);
        // The joined event is the same object SdkContext keeps, and its stored messages are
        // indexed by fingerprint, as the lookup of the first message shows.
        assertSame(session, SdkContext.getInstance().getSession());
        assertTrue(ChatState.isOnline());
        List<Message> messages = session.getStorageMessages();
        assertEquals("Hello! Alice here, ask me anything about your order :)", text(messages.get(0)));
        assertSame(messages.get(0), SdkContext.getInstance().getMessage(messages.get(0).getFingerprint()));
    }

    @Test
    public void sentTextComesBackAsSent() {
        String sessionId = join().getSessionId();

        chatController.sendMessage("Where is my parcel?");

        // The local echo arrives through onMessageSent, and awaitLine then checks that the relay
        // logged the text under the joined session id.
        waitFor(() -> !recorder.sent.isEmpty());
        assertEquals("Where is my parcel?", text(recorder.sent.get(0)));
        assertTrue(recorder.sent.get(0).isFromUser());
        relay.awaitLine("SENT " + sessionId + " Where is my parcel?");
    }

    @Test
    public void operatorMessageArrivesAndItsUpdateChangesTheStoredMessage() throws Exception {
        join();

        relay.command("text Your parcel left today");
        waitFor(() -> !recorder.added.isEmpty());
        Message message = recorder.added.get(0);
        assertEquals("Your parcel left today", text(message));
        assertEquals(Message.Sender.OPERATOR, message.getSender());

        // The update command addresses the message by fingerprint, and the check reads through
        // SdkContext so it proves the stored copy changed.
        relay.command("update " + message.getFingerprint() + " It arrives tomorrow");
        waitFor(() -> !recorder.updated.isEmpty());
        assertEquals("It arrives tomorrow", text(SdkContext.getInstance().getMessage(message.getFingerprint())));
    }

    @Test
    public void unknownWebsiteGivesChatStartExceptionWhoseCallbackRetries() throws Exception {
        disconnect();
        Crisp.configure(RuntimeEnvironment.getApplication(), "unknown-website");

        chatController.start();
        waitFor(() -> recorder.error != null);
        assertTrue(recorder.error instanceof ChatStartException);
        // The relay's refusal is the cause of the ChatStartException, not the exception itself.
        assertEquals("Socket disabled", recorder.error.getCause().getMessage());

        // The retry callback reruns the start with the current configuration, so switching back to
        // the demo website before running it is what lets the join succeed.
        Crisp.configure(RuntimeEnvironment.getApplication(), "demo-website");
        ((ChatStartException) recorder.error).getCallback().run();
        waitFor(() -> recorder.joined != null);
    }

    @Test
    public void invalidSessionIsReplacedByANewOne() throws Exception {
        String oldSessionId = join().getSessionId();
        // Clearing the field makes the wait below stop only for a join that happens after the
        // restart.
        recorder.joined = null;

        relay.restart();

        waitFor(() -> recorder.joined != null);
        assertNotEquals(oldSessionId, recorder.joined.getSessionId());
    }

    @Test
    public void disconnectGivesOfflineAndChatStateOffline() throws Exception {
        join();

        relay.command("disconnect");

        // The listener flag comes first; the global ChatState is then expected to agree.
        waitFor(() -> recorder.offline);
        assertFalse(ChatState.isOnline());
    }

    /**
     * Keeps the latest value for each single-value callback and appends every message callback.
     * The fields are volatile or copy-on-write lists so that waitFor lambdas on the test thread
     * see writes made by callbacks delivered on another thread.
     */
    private static final class Recorder implements ChatController.ChatListener {

        private final List<Message> added = new CopyOnWriteArrayList<>();
        private final List<Message> sent = new CopyOnWriteArrayList<>();
        private final List<Message> updated = new CopyOnWriteArrayList<>();
        private volatile SessionJoined joined;
        private volatile Settings settings;
        private volatile Throwable error;
        private volatile boolean offline;

        @Override
        public void onMessageAdded(@NonNull Message message) {
            added.add(message);
        }

        @Override
        public void onMessageSent(@NonNull Message message) {
            sent.add(message);
        }

        @Override
        public void onMessageUpdated(@NonNull Message message) {
            updated.add(message);
        }

        @Override
        public void onSessionJoined(@NonNull SessionJoined sessionJoined) {
            joined = sessionJoined;
        }

        @Override
        public void onSettingsLoaded(@NonNull Settings settings) {
            this.settings = settings;
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            error = throwable;
        }

        @Override
        public void onOffline() {
            offline = true;
        }
    }
}
