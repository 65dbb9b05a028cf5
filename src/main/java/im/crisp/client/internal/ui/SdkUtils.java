package im.crisp.client.internal.ui;

import android.content.Context;

import im.crisp.client.Crisp;

import java.util.Date;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Small helpers shared by the models and the views.
 */
public final class SdkUtils {

    /**
     * Date of the typing indicator: later than any message, so it sorts last.
     */
    public static final Date TYPING_DATE = new Date(Long.MAX_VALUE);

    /**
     * @return A value that changes on every call, so that no cache answers a settings request.
     */
    public static String getBuster() {
        // Milliseconds since the epoch; two calls in the same millisecond give the same value.
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * @return A message id: the date in milliseconds followed by three random digits.
     */
    public static long computeFingerprint(Date date) {
        // Example: a time of 1,700,000,000,000 ms and a random 42 give 1,700,000,000,000,042. Two
        // calls in the same millisecond collide one time in 1000.
        return date.getTime() * 1000 + ThreadLocalRandom.current().nextInt(1000);
    }

    /**
     * @return The id of the string resource with this name, or 0 when there is none or no context.
     */
    public static int getResourceId(String name) {
        Context context = Crisp.getContext();
        if (context == null) {
            return 0;
        }
        // getIdentifier answers 0 for an unknown name, the same as with no context.
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    /**
     * @return The dp value in pixels of the display's density.
     */
    public static float dpToPx(int dp) {
        Context context = Crisp.getContext();
        // Without a context a density of 1 is assumed, so dp comes back unchanged; 16 dp at
        // density 2.0 gives 32 px.
        float density = context != null ? context.getResources().getDisplayMetrics().density : 1;
        return dp * density;
    }
}
