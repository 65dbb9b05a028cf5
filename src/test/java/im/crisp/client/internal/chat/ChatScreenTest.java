/*
 * Drives ChatActivity under Robolectric against one relay process shared by the whole class. It
 * checks the dialogs, alerts, banners, media selection, gallery and theme changes the chat screen
 * shows. Each test opens a screen through open, which configures a website id first, and most then
 * wait until the chat is online with no dialog. Relay commands change the server's state, and
 * comeBack leaves and reenters the screen so the rejoin picks that state up. Since the relay is
 * shared, tests that change its health, theme or connection put them back before ending.
 */
package im.crisp.client.internal.chat;

import static im.crisp.client.Relay.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import im.crisp.client.ChatActivity;
import im.crisp.client.Crisp;
import im.crisp.client.R;
import im.crisp.client.Relay;
import im.crisp.client.internal.controller.ChatState;
import im.crisp.client.internal.dialog.ConfirmDialog;
import im.crisp.client.internal.dialog.RetryDialog;
import im.crisp.client.internal.ui.Smiley;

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

    /**
     * Started once for the class; its state carries over from test to test.
     */
    private static Relay relay;
    private ActivityController<ChatActivity> controller;

    @BeforeClass
    public static void startRelay() throws Exception {
        relay = Relay.start();
    }

    @After
    public void closeScreen() {
        controller.pause().stop().destroy();
    }

    private ChatActivity open(String websiteId) {
        // Configuring before the build makes the new screen start with this website id.
        Crisp.configure(RuntimeEnvironment.getApplication(), websiteId);
        controller = Robolectric.buildActivity(ChatActivity.class).setup();
        // Runs the work the screen posted during setup, such as showing its dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private ChatActivity openJoined(String websiteId) {
        ChatActivity activity = open(websiteId);
        // Joined means online and with the connecting dialog gone.
        waitFor(() -> ChatState.isOnline() && dialog() == null);
        return activity;
    }

    /**
     * Leaves the screen and comes back to it, which rejoins the session.
     */
    private void comeBack() {
        // Holds the first message view so that the wait below can see it detached.
        View welcome = ((ViewGroup) controller.get().findViewById(R.id.crisp_messages)).getChildAt(0);
        controller.pause().stop().start().resume();
        // The messages are shown anew after the chat screen has handled the join.
        waitFor(() -> welcome.getParent() == null);
    }

    private static void disconnect() throws Exception {
        // Waits for the relay's acknowledgement and then until the chat itself reports offline;
        // tests call it around opening another website id.
        relay.command("disconnect");
        waitFor(() -> !ChatState.isOnline());
    }

    private Fragment dialog() {
        // Null while no dialog is shown under this tag.
        return controller.get().getSupportFragmentManager().findFragmentByTag("im.crisp.client.dialog");
    }

    private static void click(DialogFragment dialog, int button) {
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        // Runs the work posted by the button's listener.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose whole text equals
     * text, or null.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void connectingDialogShowsUntilTheSessionJoins() throws Exception {
        // A frozen relay can't answer, so the session can't join and the connecting dialog stays.
        relay.freeze(true);
        open("demo-website");
        assertTrue(dialog() instanceof RetryDialog);

        // Thawing lets the join finish, which removes the dialog.
        relay.freeze(false);
        waitFor(() -> ChatState.isOnline() && dialog() == null);
    }

    @Test
    public void rotationKeepsOneDialogAndOneMediaSelection() throws Exception {
        relay.freeze(true);
        // Opens the media selection while still connecting, then recreates the activity as a
        // rotation would.
        open("demo-website").findViewById(R.id.crisp_compose_media).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        ChatActivity activity = controller.get();
        int dialogs = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            dialogs += fragment instanceof RetryDialog ? 1 : 0;
        }
        // Recreation must not stack a second connecting dialog.
        assertEquals(1, dialogs);
        View media = activity.findViewById(R.id.crisp_fragment_media_selection_placeholder);
        assertEquals(View.VISIBLE, media.getVisibility());
        // The selection survives recreation, and one more click leaves the placeholder with no
        // children.
        activity.findViewById(R.id.crisp_compose_media).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewGroup) media).getChildCount());
        // Thawed before the test ends so that later tests find the relay answering.
        relay.freeze(false);
        waitFor(() -> ChatState.isOnline() && dialog() == null);
    }

    @Test
    public void emailInvalidAlertShowsRedAndItsClickAddsThePicker() throws Exception {
        ChatActivity activity = openJoined("demo-website");
        // The alert reaches the screen only with the rejoin that comeBack causes.
        relay.command("alert email_invalid");
        comeBack();

        TextView alert = activity.findViewById(R.id.crisp_alert);
        assertEquals(View.VISIBLE, alert.getVisibility());
        assertEquals(activity.getString(R.string.crisp_chat_chat_alerts_email_invalid), alert.getText().toString());
        assertEquals(activity.getColor(R.color.crisp_chat_alert_red_background), ((ColorDrawable) alert.getBackground()).getColor());

        // Clicking the alert adds a picker message that offers Email and Phone.
        alert.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup picker = activity.findViewById(R.id.crisp_messages).findViewWithTag(-10002L);
        assertNotNull(findText(picker, "Email"));
        assertNotNull(findText(picker, "Phone"));
    }

    @Test
    public void warnReplyAlertWithPhoneOnlyIdentityShowsThePhoneText() throws Exception {
        // Takes the previous chat offline before switching to phone-website, and again at the end
        // for the next test.
        disconnect();
        ChatActivity activity = openJoined("phone-website");
        relay.command("alert warn_reply");
        comeBack();

        TextView alert = activity.findViewById(R.id.crisp_alert);
        // With this website's phone-only identity, the warn_reply alert shows its phone text.
        assertEquals(activity.getString(R.string.crisp_chat_chat_alerts_warn_reply_phone_force), alert.getText().toString());
        disconnect();
    }

    @Test
    public void deadServiceShowsItsBannerAfterThreeMinutes() throws Exception {
        ChatActivity activity = openJoined("demo-website");
        View banner = activity.findViewById(R.id.crisp_banner_status_dead);
        // The first reported health keeps the banner hidden and the second shows it; the test name
        // puts the threshold at three minutes.
        relay.command("health dead 2");
        comeBack();
        assertEquals(View.GONE, banner.getVisibility());

        relay.command("health dead 4");
        comeBack();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Puts the relay's health back for other tests.
        relay.command("health healthy");
    }

    @Test
    public void startErrorOffersRetryAndClose() throws Exception {
        disconnect();
        // An unknown id makes the start fail, which shows the confirm dialog.
        open("unknown-website");
        waitFor(() -> dialog() instanceof ConfirmDialog);

        // Reconfigured before retrying, so the retry starts with a website the relay knows.
        Crisp.configure(RuntimeEnvironment.getApplication(), "demo-website");
        click((DialogFragment) dialog(), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> ChatState.isOnline() && dialog() == null);

        // Closes this screen here, because open below assigns a new controller, and that one is
        // closed by the @After method.
        closeScreen();
        disconnect();
        ChatActivity activity = open("unknown-website");
        waitFor(() -> dialog() instanceof ConfirmDialog);
        // Close cancels, which finishes the activity.
        click((DialogFragment) dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineBannerFollowsTheNetworkAndTheChatState() {
        ChatActivity activity = openJoined("demo-website");
        ConnectivityManager connectivityManager =
                (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        View banner = activity.findViewById(R.id.crisp_banner_offline);

        // The shadow manager switches the default network, and idling delivers the change to the
        // screen.
        shadowOf(connectivityManager).setDefaultNetworkActive(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());

        shadowOf(connectivityManager).setDefaultNetworkActive(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void mediaButtonTogglesTheSmileysAndAPickedOneLandsInTheText() {
        ChatActivity activity = openJoined("demo-website");
        View media = activity.findViewById(R.id.crisp_fragment_media_selection_placeholder);
        View mediaButton = activity.findViewById(R.id.crisp_compose_media);

        // Each click toggles the selection at once, so these checks need no idling.
        mediaButton.performClick();
        assertEquals(View.VISIBLE, media.getVisibility());
        mediaButton.performClick();
        assertEquals(View.GONE, media.getVisibility());
        mediaButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup smileys = activity.findViewById(R.id.crisp_smileys);
        // The smiley views follow the order of Smiley.getList, so this index finds SMALL_SMILE.
        smileys.getChildAt(Smiley.getList().indexOf(Smiley.SMALL_SMILE)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking a smiley closes the selection and puts its text into the compose field.
        assertEquals(View.GONE, media.getVisibility());
        assertEquals(":)", ((EditText) activity.findViewById(R.id.crisp_compose_text)).getText().toString());
    }

    @Test
    public void tappingAFileOpensTheGalleryAndCloseGoesBack() throws Exception {
        ChatActivity activity = openJoined("demo-website");
        // The relay sends a file message from the operator, and its name appears once the screen
        // has shown it.
        relay.command("file invoice.pdf application/pdf https://files.demo.example/invoice.pdf");
        View messages = activity.findViewById(R.id.crisp_messages);
        waitFor(() -> findText(messages, "invoice.pdf") != null);
        View file = findText(messages, "invoice.pdf");
        assertTrue(file.getLeft() == 0 && file.getRight() < messages.getWidth() / 2); // the operator's, at the left edge

        file.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the file opens the gallery fragment, which shows the file name.
        Fragment gallery = activity.getSupportFragmentManager().findFragmentById(R.id.crisp_fragment_gallery);
        assertTrue(gallery instanceof GalleryFragment);
        assertEquals("invoice.pdf", ((TextView) activity.findViewById(R.id.crisp_file_name)).getText().toString());

        activity.findViewById(R.id.crisp_file_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Close removes the gallery fragment again.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.crisp_fragment_gallery));
    }

    @Test
    public void settingsPushWithAnotherThemeRecreatesTheActivity() throws Exception {
        ChatActivity activity = openJoined("demo-website");

        relay.command("theme red");
        // A pushed settings change with another theme recreates the activity, so controller.get
        // returns a new instance.
        waitFor(() -> controller.get() != activity && dialog() == null);

        TypedValue primary = new TypedValue();
        controller.get().getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        // The new instance's theme resolves colorPrimary to the red shade.
        assertEquals(activity.getColor(R.color.crisp_theme_red_shade800), primary.data);
        // Sets the theme back for later tests.
        relay.command("theme blue");
    }
}
