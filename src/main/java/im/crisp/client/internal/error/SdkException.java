/*
 * Reports misuse of the SDK, such as use before configuration or an invalid website ID, with
 * ready-made messages for those two cases. The localized message carries an SDK-error tag.
 */
package im.crisp.client.internal.error;

public final class SdkException extends CrispException {

    public static final String NOT_CONFIGURED_MESSAGE = "Crisp ChatBox SDK has not been configured yet. " +
            "Please make sure to call Crisp.configure(String websiteID) first!";

    public static final String INVALID_WEBSITE_ID_MESSAGE = "Invalid WebsiteID";

    public SdkException(String message) {
        super(message);
    }


    public SdkException(String message, Throwable cause) {
        super(message, cause);
    }

    public SdkException(Throwable cause) {
        super(cause);
    }

    /**
     * Only this method adds the "(SDK Error) " prefix; it is placed in front of whatever
     * getMessage returns.
     */
    public String getLocalizedMessage() {
        return "(SDK Error) " + getMessage();
    }

}
