/*
 * Runs the chat screen under Robolectric the way a host application would: it configures the
 * library with a website id, builds ChatActivity through its lifecycle, then reports what the
 * screen shows. It first waits up to 15 seconds for any showing dialog fragment to close. It then
 * prints the header, the dialog state, three banners and the messages, and saves a PNG of the
 * window. Finally it keeps the main looper running for a set number of seconds and prints only
 * message lines not printed before. Every wait goes through pause, which runs queued main-thread
 * work so that posted UI updates land before the views are read.
 */
package im.crisp.client.example;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import im.crisp.client.ChatActivity;
import im.crisp.client.Crisp;
import im.crisp.client.R;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The example of the README: a host app, here Robolectric, configures the library and opens the chat
 * screen, while the example prints what the screen shows, saves a screenshot and keeps the chat open.
 * System properties: example.website (demo-website), example.seconds (20), example.screenshot (target/chat.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class ChatExample {

    /**
     * Every message line printed so far, with its visitor or operator prefix; two messages that
     * render to the same line print only once.
     */
    private final List<String> printed = new ArrayList<>();
    private ChatActivity activity;

    @Test
    public void showChat() throws Exception {
        // The host's part: configure the library, then open the chat screen.
        Crisp.configure(RuntimeEnvironment.getApplication(), System.getProperty("example.website", "demo-website"));
        // setup() drives create, start, resume and visible, so ChatActivity's onStart has already
        // asked the controller to start by the next line.
        activity = Robolectric.buildActivity(ChatActivity.class).setup().get();

        // A 15000 ms deadline: the loop ends as soon as no showing dialog remains, or at the
        // deadline with the dialog still up.
        long end = System.currentTimeMillis() + 15000;
        while (dialog() != null && System.currentTimeMillis() < end) {
            pause();
        }
        System.out.println("Header: " + text(activity.findViewById(R.id.crisp_header_website)));
        System.out.println("Dialog: " + (dialog() != null ? dialog().getClass().getSimpleName() : "none"));
        printIfShown("Dead banner", R.id.crisp_banner_status_dead);
        printIfShown("Offline banner", R.id.crisp_banner_offline);
        printIfShown("Alert", R.id.crisp_alert);
        System.out.println("Messages:");
        printNewMessages();
        saveScreenshot(System.getProperty("example.screenshot", "target/chat.png"));

        // example.seconds is in whole seconds, so the default "20" gives a deadline 20000 ms from
        // now; a non-numeric value throws NumberFormatException.
        end = System.currentTimeMillis() + Long.parseLong(System.getProperty("example.seconds", "20")) * 1000;
        while (System.currentTimeMillis() < end) {
            pause();
            printNewMessages();
        }
    }

    /**
     * A fragment under this tag counts only if it is a DialogFragment whose dialog exists;
     * anything else gives null, which ends the first wait.
     */
    private Fragment dialog() {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("im.crisp.client.dialog");
        return dialog instanceof DialogFragment && ((DialogFragment) dialog).getDialog() != null ? dialog : null;
    }

    /**
     * Idling the shadow main looper runs the tasks queued by runOnUiThread; the 100 ms sleep lets
     * background socket and network threads progress between passes.
     */
    private static void pause() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(100);
    }

    private void printIfShown(String name, int id) {
        View view = activity.findViewById(id);
        System.out.println(name + ": " + (view.getVisibility() == View.VISIBLE ? text(view) : "hidden"));
    }

    private void printNewMessages() {
        ViewGroup messages = activity.findViewById(R.id.crisp_messages);
        for (int i = 0; i < messages.getChildCount(); i++) {
            LinearLayout message = (LinearLayout) messages.getChildAt(i);
            // Gravity END marks a visitor's message, as MessagesFragment sets it from isFromUser;
            // any other gravity is printed as operator.
            String line = (message.getGravity() == Gravity.END ? "  visitor:  " : "  operator: ") + text(message);
            if (!printed.contains(line)) {
                printed.add(line);
                System.out.println(line);
            }
        }
    }

    /**
     * Flattens a view to text. A TextView gives its text, and a ViewGroup joins its children's
     * texts depth-first with " | ". Any other view, or an empty group, gives "". For example, a
     * group holding a text "Hi" and a button "file.pdf" gives "Hi | file.pdf", since Button is a
     * TextView.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        List<String> texts = new ArrayList<>();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.add(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return String.join(" | ", texts);
    }

    private void saveScreenshot(String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The size comes from the laid-out decor view; a zero width or height would make
        // createBitmap throw, so this must run after layout, which setup() has done.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // The quality 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + path);
    }
}
