/*
 * Reports a failure to parse an object, given as a message, a cause or both. The localized message
 * carries a parser-error tag, and EMPTY_RESPONSE_MESSAGE is a ready-made message for an empty
 * input.
 */
package im.crisp.client.internal.error;

/**
 * Internal error when parsing object
 */
public final class ParserException extends CrispException {

    public static final String EMPTY_RESPONSE_MESSAGE = "Empty response";

    public ParserException(String message) {
        super(message);
    }

    public ParserException(String message, Throwable cause) {
        super(message, cause);
    }

    public ParserException(Throwable cause) {
        super(cause);
    }

    public String getLocalizedMessage() {
        return "(Parser Error) " + getMessage();
    }
}
