/*
 * Hosts the chat screen. It sets the no-action-bar theme before super.onCreate so that the window
 * is built with it, inflates the chat layout, and on every start asks the shared ChatController to
 * start or rejoin.
 */
package im.crisp.client;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import im.crisp.client.internal.controller.ChatController;
import im.crisp.client.internal.ui.ThemeStyles;

/**
 * The chat screen; the host application starts it after {@link Crisp#configure}.
 */
public final class ChatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(ThemeStyles.getNoActionBarThemeStyle());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crisp_activity_chat);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ChatController.getInstance().start();
    }
}
