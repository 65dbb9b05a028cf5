/*
 * Reports an error coming back from the server, given as a message, a numeric code turned into
 * decimal text, or a wrapped cause. Its localized message carries a server-error tag.
 */
package im.crisp.client.internal.error;

public final class ServerException extends CrispException {

    /**
     * Codes for an invalid session and a failed image decode, usable as the message of this
     * exception.
     */
    public static final String INVALID_SESSION_CODE = "invalid_session";
    public static final String DECODING_IMAGE_CODE = "decoding_image";

    public ServerException(int code) {
        super(String.valueOf(code));
    }

    public ServerException(String message) {
        super(message);
    }

    public ServerException(String message, Throwable cause) {
        super(message, cause);
    }

    public ServerException(Throwable cause) {
        super(cause);
    }

    public String getLocalizedMessage() {
        return "(Server Error) " + getMessage();
    }
}
