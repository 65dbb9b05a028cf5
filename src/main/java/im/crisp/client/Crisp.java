package im.crisp.client;

import android.content.Context;

import im.crisp.client.internal.config.SdkConfig;

/**
 * Entry point of the library: the host application configures it once with its website id.
 */
public final class Crisp {

    private static Context context;

    /**
     * Stores the application context and the website id the chat connects to.
     *
     * @param context   Any context of the host application.
     * @param websiteId The website id.
     */
    public static void configure(Context context, String websiteId) {
        // Keeps the application context rather than the one given, so this static field never
        // holds an activity.
        Crisp.context = context.getApplicationContext();
        SdkConfig.setWebsiteId(websiteId);
    }

    /**
     * @return The application context, or null until {@link #configure(Context, String)} is called.
     */
    public static Context getContext() {
        return context;
    }
}
