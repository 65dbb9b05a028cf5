package im.crisp.client.internal.config;

import im.crisp.client.Crisp;
import im.crisp.client.internal.error.SdkException;

import okhttp3.OkHttpClient;

/**
 * Configuration shared by the network calls: the configured website id and one HTTP client.
 */
public final class SdkConfig {

    /**
     * One client for every call, so all calls share its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private static String websiteId;

    public static void setWebsiteId(String websiteId) {
        SdkConfig.websiteId = websiteId;
    }

    /**
     * @return The configured website id.
     * @throws SdkException before {@link Crisp#configure}, or when the id is blank.
     */
    public static String getWebsiteId() throws SdkException {
        // Before configure both values are null; checking the context first reports that case as
        // not configured rather than as an invalid id.
        if (Crisp.getContext() == null) {
            throw new SdkException(SdkException.NOT_CONFIGURED_MESSAGE);
        }
        if (websiteId == null || websiteId.trim().isEmpty()) {
            throw new SdkException(SdkException.INVALID_WEBSITE_ID_MESSAGE);
        }
        return websiteId;
    }

    public static OkHttpClient getClient() {
        return client;
    }
}
