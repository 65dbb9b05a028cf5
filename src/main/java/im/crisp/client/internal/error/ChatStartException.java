/*
 * Signals a failure to start the chat, always with the same fixed message, and carries a callback
 * that whoever catches it can run.
 */
package im.crisp.client.internal.error;

public final class ChatStartException extends CrispException {

    private static final String MESSAGE = "Error starting chat";

    private final Runnable callback;

    public ChatStartException(Runnable callback) {
        super(MESSAGE);
        this.callback = callback;
    }

    public ChatStartException(Throwable cause, Runnable callback) {
        super(MESSAGE, cause);
        this.callback = callback;
    }

    public final Runnable getCallback() {
        return callback;
    }

    /**
     * Prefixes the message with the initialization category tag.
     */
    public String getLocalizedMessage() {
        return "(Initialization Error) " + getMessage();
    }
}
