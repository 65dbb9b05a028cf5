/*
 * Reports an invalid email, given as a message, a numeric code or a cause, and tags its localized
 * message as a server error.
 */
package im.crisp.client.internal.error;

/**
 * Thrown when email is invalid
 */
public final class EmailFormatException extends CrispException {

    public static final String INVALID_EMAIL_FORMAT_CODE = "email:invalid_format";

    /**
     * The code becomes the message as decimal text, so 422 is passed on as "422".
     */
    public EmailFormatException(int code) { super(String.valueOf(code)); }

    public EmailFormatException(String message) { super(message); }

    public EmailFormatException(String message, Throwable cause) { super(message, cause); }

    public EmailFormatException(Throwable cause) { super(cause); }

    public String getLocalizedMessage() {
        return "(Server Error) " + getMessage();
    }
}
