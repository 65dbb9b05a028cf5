package im.crisp.client.internal.helpdesk;

import android.content.Context;
import android.content.Intent;

import im.crisp.client.Crisp;
import im.crisp.client.internal.core.SdkContext;
import im.crisp.client.internal.event.Settings;
import im.crisp.client.internal.model.Channels;

/**
 * Opens the helpdesk of the loaded website settings.
 */
public final class HelpdeskNavigator {

    private static final HelpdeskNavigator instance = new HelpdeskNavigator();

    public static HelpdeskNavigator getInstance() {
        return instance;
    }

    /**
     * Opens the helpdesk root in a browser; does nothing without a context, settings or helpdesk.
     */
    public void openHelpdesk() {
        Context context = Crisp.getContext();
        Settings settings = SdkContext.getInstance().getSettings();
        // Without loaded settings there is no channel list, so the helpdesk counts as absent.
        Channels.Channel helpdesk = settings != null ? settings.channels.findHelpdesk(true) : null;
        if (context == null || helpdesk == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, helpdesk.getUri());
        // NEW_TASK is needed because the context may be the application's rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without a browser or other handler the intent is dropped instead of throwing
        // ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
