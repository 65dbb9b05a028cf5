package im.crisp.client.internal.controller;

/**
 * Whether the chat is online: the relay socket is connected and a session joined.
 */
public final class ChatState {

    /**
     * Volatile so a write from any thread is seen by readers on other threads without locking.
     */
    private static volatile boolean online = false;

    public static boolean isOnline() {
        return online;
    }

    static void setOnline(boolean online) {
        ChatState.online = online;
    }
}
