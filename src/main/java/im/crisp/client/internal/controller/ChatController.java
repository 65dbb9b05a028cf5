/*
 * A process-wide singleton that drives the chat. start loads the settings, stores them in
 * SdkContext, tells the listeners and calls connect. connect replaces any socket with a fresh one,
 * registers handlers for connection and relay events, and connects. On connect the client joins
 * the known session or asks for a new one; a created session is then joined, and the joined
 * session is stored and broadcast. UI actions from the fragments, such as smiley picks, file opens
 * and back, only pass through notifyListeners, so the fragments reach each other through this
 * class.
 */
package im.crisp.client.internal.controller;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.JsonParseException;

import im.crisp.client.ChatActivity;
import im.crisp.client.Crisp;
import im.crisp.client.internal.core.SdkContext;
import im.crisp.client.internal.data.Attachment;
import im.crisp.client.internal.data.FileResource;
import im.crisp.client.internal.data.TextContent;
import im.crisp.client.internal.error.ChatStartException;
import im.crisp.client.internal.error.ServerException;
import im.crisp.client.internal.event.AnimationList;
import im.crisp.client.internal.event.ArticleSearchResult;
import im.crisp.client.internal.event.ArticleSuggestion;
import im.crisp.client.internal.event.MessageReceived;
import im.crisp.client.internal.event.MessageSent;
import im.crisp.client.internal.event.MessageUpdated;
import im.crisp.client.internal.event.SessionCreated;
import im.crisp.client.internal.event.SessionError;
import im.crisp.client.internal.event.SessionJoined;
import im.crisp.client.internal.event.Settings;
import im.crisp.client.internal.event.UploadBucket;
import im.crisp.client.internal.model.Message;
import im.crisp.client.internal.model.WebsiteSettings;
import im.crisp.client.internal.model.WidgetState;
import im.crisp.client.internal.model2.JsonModel;
import im.crisp.client.internal.payload.SendMessage;
import im.crisp.client.internal.settings.SettingsLoader;
import im.crisp.client.internal.ui.Smiley;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the chat: loads the settings, keeps the relay socket and its session, and tells its listeners
 * what happens. Socket and network callbacks arrive on background threads.
 */
public final class ChatController {

    private static final String TAG = "CrispChatController";

    /**
     * Created eagerly, so the activity and every fragment share one controller, one socket and one
     * listener list.
     */
    private static final ChatController instance = new ChatController();

    /**
     * Copy-on-write, so background threads can notify while fragments add or remove themselves;
     * each notification walks a snapshot of the list.
     */
    private final List<ChatListener> listeners = new CopyOnWriteArrayList<>();
    private volatile Socket socket;
    /**
     * Set from settings.getSessionKey() in connect and sent as website_id by createSession.
     */
    private volatile String websiteId;
    /**
     * Null until a session is created or joined, and reset to null on an invalid-session error so
     * that a new one is requested. It is kept across reconnects, so a reconnect rejoins the same
     * session.
     */
    private volatile String sessionId;

    public static ChatController getInstance() {
        return instance;
    }

    public void addListener(ChatListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ChatListener listener) {
        listeners.remove(listener);
    }

    /**
     * Loads the settings and connects, or rejoins the session when the socket is already connected.
     */
    public void start() {
        // A connected socket already has its settings and handlers in place, so a restarted screen
        // only sends a join.
        if (socket != null && socket.connected()) {
            joinSession();
            return;
        }
        // Otherwise the settings are loaded first, because the socket address and the session key
        // come from them.
        SettingsLoader.load(new SettingsLoader.SettingsCallback() {
            @Override
            public void onSuccess(Settings settings) {
                SdkContext.getInstance().setSettings(settings);
                notifyListeners(listener -> listener.onSettingsLoaded(settings));
                connect(settings);
            }

            @Override
            public void onError(Throwable error) {
                // The error wraps the cause together with a reference to start, so a listener can
                // run the whole sequence again.
                notifyListeners(listener -> listener.onError(new ChatStartException(error, ChatController.this::start)));
            }
        });
    }

    private synchronized void connect(Settings settings) {
        // off removes every handler of the old socket before it closes, so that socket's late
        // events no longer reach listeners or overwrite sessionId.
        if (socket != null) {
            socket.off();
            socket.close();
        }
        IO.Options options = new IO.Options();
        // forceNew makes socket.io open a new manager instead of reusing a cached connection to
        // the same address.
        options.forceNew = true;
        try {
            socket = IO.socket(settings.getWebsiteUrl().toString(), options);
        } catch (URISyntaxException e) {
            notifyListeners(listener -> listener.onError(new ChatStartException(e, this::start)));
            return;
        }
        websiteId = settings.getSessionKey();
        // Runs on every connect, including automatic reconnects: a known session is rejoined, and
        // otherwise a new one is requested.
        socket.on(Socket.EVENT_CONNECT, args -> {
            notifyListeners(ChatListener::onNetworkCheck);
            if (sessionId != null) {
                joinSession();
            } else {
                createSession();
            }
        });
        // Disconnects and connection errors share one handler; both mark the chat offline and tell
        // the listeners.
        Emitter.Listener offline = args -> {
            ChatState.setOnline(false);
            notifyListeners(ChatListener::onOffline);
        };
        socket.on(Socket.EVENT_DISCONNECT, offline);
        socket.on(Socket.EVENT_CONNECT_ERROR, offline);
        // A created session is joined at once; the join reply then sets sessionId again and stores
        // the session.
        on(SessionCreated.EVENT_NAME, SessionCreated.class, event -> {
            sessionId = event.getSessionId();
            joinSession();
        });
        on(SessionError.EVENT_NAME, SessionError.class, event -> {
            // Only the invalid-session code is handled, by dropping the stale id and requesting a
            // new session; other errors are ignored here.
            if (ServerException.INVALID_SESSION_CODE.equals(event.getError())) {
                sessionId = null;
                createSession();
            }
        });
        on(SessionJoined.EVENT_NAME, SessionJoined.class, session -> {
            sessionId = session.getSessionId();
            SdkContext.getInstance().setSession(session);
            // The chat is marked online only after a join, not on connect.
            ChatState.setOnline(true);
            notifyListeners(listener -> listener.onSessionJoined(session));
        });
        on(MessageReceived.EVENT_NAME, MessageReceived.class, event -> {
            Message message = event.toMessage();
            // The message is stored before listeners are told, so a listener that reads SdkContext
            // already sees it.
            SdkContext.getInstance().putMessage(message);
            notifyListeners(listener -> listener.onMessageAdded(message));
        });
        on(MessageSent.EVENT_NAME, MessageSent.class, event -> {
            Message message = event.toMessage();
            SdkContext.getInstance().putMessage(message);
            notifyListeners(listener -> listener.onMessageSent(message));
        });
        on(MessageUpdated.EVENT_NAME, MessageUpdated.class, event -> {
            // The update is applied to the stored message found by fingerprint, and listeners
            // receive that same object.
            Message message = SdkContext.getInstance().getMessage(event.getFingerprint());
            message.setContent(event.getContent());
            notifyListeners(listener -> listener.onMessageUpdated(message));
        });
        on(Settings.EVENT_NAME, Settings.class, settingsUpdate -> {
            SdkContext.getInstance().setSettings(settingsUpdate);
            notifyListeners(listener -> listener.onSettingsLoaded(settingsUpdate));
        });
        socket.connect();
    }

    /**
     * Handles an incoming event parsed into its model; an event that does not parse is logged and dropped.
     */
    private <T extends JsonModel> void on(String eventName, Class<T> clazz, EventHandler<T> handler) {
        // The first argument is taken as the event's JSON object. A parse failure is logged and
        // dropped, and a null result is skipped, so handlers only ever receive a parsed model.
        socket.on(eventName, args -> {
            T event;
            try {
                event = JsonModel.fromJson((JSONObject) args[0], clazz);
            } catch (JsonParseException e) {
                Log.w(TAG, "Dropped " + eventName, e);
                return;
            }
            if (event != null) {
                handler.handle(event);
            }
        });
    }

    private void createSession() {
        emit("session:create", "website_id", websiteId);
    }

    private void joinSession() {
        emit("session:join", "session_id", sessionId);
    }

    private void emit(String eventName, String key, String value) {
        try {
            socket.emit(eventName, new JSONObject().put(key, value));
        } catch (JSONException e) {
            // The checked JSONException from put is rethrown as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends a text message of the visitor.
     */
    public void sendMessage(String text) {
        // The message is built locally and emitted as a payload; nothing is stored or shown here,
        // because the MessageSent handler stores and broadcasts sent messages.
        Message message = Message.createFromContent(new TextContent(text));
        socket.emit(SendMessage.EVENT_NAME, new SendMessage(message).toJsonObject());
    }

    /**
     * Opens the chat screen from the configured context.
     */
    public void openChat() {
        Context context = Crisp.getContext();
        Intent intent = new Intent(context, ChatActivity.class);
        // An application context has no activity task, so NEW_TASK is needed to start an activity
        // from it; getContext is null until configure has run.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Shows the identity picker, so that the visitor can change how to be contacted.
     */
    public void openContactSettings() {
        // The picker appears only as an added message and is not stored in SdkContext; a null
        // picker shows nothing.
        Message picker = Message.createPicker(new Date(), true);
        if (picker != null) {
            notifyListeners(listener -> listener.onMessageAdded(picker));
        }
    }

    /**
     * Asks the visitor for the given identity.
     */
    public void requestIdentify(WebsiteSettings.IdentityType type) {
        SessionJoined session = SdkContext.getInstance().getSession();
        if (session != null) {
            // EMAIL maps to the email intent, and every other type maps to phone.
            session.getSessionState().setIdentity(type == WebsiteSettings.IdentityType.EMAIL ?
                    WidgetState.Intent.IntentType.EMAIL :
                    WidgetState.Intent.IntentType.PHONE);
        }
        // Listeners are told even when no session exists yet.
        notifyListeners(listener -> listener.onRequiredIdentityChanged(type));
    }

    /**
     * This method and the three after it only relay UI actions between fragments and change no
     * controller state.
     */
    public void toggleMedia(boolean isOn) {
        notifyListeners(listener -> listener.onToggleMedia(isOn));
    }

    public void pickSmiley(Smiley smiley) {
        notifyListeners(listener -> listener.onSmileyPicked(smiley));
    }

    public void openFileResource(FileResource fileResource) {
        notifyListeners(listener -> listener.onFileResource(fileResource));
    }

    public void goBack() {
        notifyListeners(ChatListener::onBackPressed);
    }

    /**
     * Listeners run on the caller's thread, often a socket or network thread, which is why the
     * fragments move their work to the UI thread.
     */
    private void notifyListeners(Notification notification) {
        for (ChatListener listener : listeners) {
            notification.send(listener);
        }
    }

    private interface Notification {
        void send(ChatListener listener);
    }

    private interface EventHandler<T> {
        void handle(T event);
    }

    /**
     * What the chat tells its screens; every method does nothing unless overridden.
     */
    public interface ChatListener {

        default void onMessageAdded(@NonNull Message message) {}

        default void onMessageUpdated(@NonNull Message message) {}

        default void onMessageSent(@NonNull Message message) {}

        default void onMessageDelivered(@NonNull Message message) {}

        default void onMessageRead(@NonNull Message message) {}

        default void onMessageFailed(@NonNull Message message) {}

        default void onMessagesRead(@NonNull List<Long> fingerprints) {}

        default void onError(@NonNull Throwable throwable) {}

        default void onNetworkCheck() {}

        default void onOffline() {}

        default void onSessionJoined(@NonNull SessionJoined sessionJoined) {}

        default void onSettingsLoaded(@NonNull Settings settings) {}

        default void onRequiredIdentityChanged(@NonNull WebsiteSettings.IdentityType type) {}

        default void onAttachmentSelected(@NonNull Attachment attachment) {}

        default void onToggleMedia(boolean isOn) {}

        default void onSmileyPicked(@NonNull Smiley smiley) {}

        default void onFileResource(@NonNull FileResource fileResource) {}

        default void onBackPressed() {}

        default void onUploadBucket(@NonNull UploadBucket event) {}

        default void onArticleSearchResult(@NonNull ArticleSearchResult event) {}

        default void onArticleSuggestion(@NonNull ArticleSuggestion event) {}

        default void onAnimationList(@NonNull AnimationList event) {}

        default void onAlertChanged() {}
    }
}
