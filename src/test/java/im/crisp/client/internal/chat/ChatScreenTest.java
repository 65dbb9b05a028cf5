package im.crisp.client.internal.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import im.crisp.client.ChatActivity;
import im.crisp.client.Crisp;
import im.crisp.client.Relay;
import im.crisp.client.internal.controller.ChatState;
import im.crisp.client.internal.dialog.RetryDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {

    private static Relay relay;
    private ActivityController<ChatActivity> controller;

    @BeforeClass
    public static void startRelay() throws Exception {
        relay = Relay.start();
    }

    @After
    public void closeScreen() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private ChatActivity open(String websiteId) {
        Crisp.configure(RuntimeEnvironment.getApplication(), websiteId);
        controller = Robolectric.buildActivity(ChatActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static Fragment dialog(ChatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("im.crisp.client.dialog");
    }

    @Test
    public void connectingDialogShowsUntilTheSessionJoins() throws Exception {
        relay.freeze(true);
        ChatActivity activity = open("demo-website");
        assertTrue(dialog(activity) instanceof RetryDialog);
        relay.freeze(false);
        Relay.waitFor(() -> ChatState.isOnline() && dialog(activity) == null);
    }
}
