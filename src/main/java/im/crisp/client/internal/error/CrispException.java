package im.crisp.client.internal.error;

/**
 * Base of the library's errors; handed to callbacks as a {@link Throwable}.
 */
public class CrispException extends Exception {

    public CrispException(String message) {
        super(message);
    }

    /**
     * Keeps the cause so a callback can reach the underlying failure.
     */
    public CrispException(String message, Throwable cause) {
        super(message, cause);
    }

    public CrispException(Throwable cause) {
        super(cause);
    }
}
