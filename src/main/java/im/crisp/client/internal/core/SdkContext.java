package im.crisp.client.internal.core;

import im.crisp.client.internal.event.SessionJoined;
import im.crisp.client.internal.event.Settings;
import im.crisp.client.internal.model.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the chat knows at run time: the loaded settings, the joined session and its messages.
 * The {@link im.crisp.client.internal.controller.ChatController} fills it.
 */
public final class SdkContext {

    private static final SdkContext instance = new SdkContext();

    /**
     * Copy-on-write, so the loop in getMessage never throws while another thread adds or replaces
     * a message.
     */
    private final List<Message> messages = new CopyOnWriteArrayList<>();
    private volatile Settings settings;
    private volatile SessionJoined session;

    public static SdkContext getInstance() {
        return instance;
    }

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public SessionJoined getSession() {
        return session;
    }

    /**
     * Stores the joined session, its stored messages replacing the ones known so far.
     */
    public void setSession(SessionJoined session) {
        // Passing null fails at the next line, so a session can only be set, never cleared, here.
        this.session = session;
        // Clearing first drops every message of the previous session before the new ones go in.
        messages.clear();
        messages.addAll(session.getStorageMessages());
    }

    /**
     * Adds a message, or replaces the one with the same fingerprint.
     */
    public void putMessage(Message message) {
        Message known = getMessage(message.getFingerprint());
        if (known != null) {
            // Replaced in place, so the message keeps its position in the list.
            messages.set(messages.indexOf(known), message);
        } else {
            messages.add(message);
        }
    }

    /**
     * @return The message with this fingerprint, or null.
     */
    public Message getMessage(long fingerprint) {
        for (Message message : messages) {
            // The first match wins; with duplicate fingerprints the later ones are never returned.
            if (message.matchesFingerprint(fingerprint)) {
                return message;
            }
        }
        return null;
    }
}
