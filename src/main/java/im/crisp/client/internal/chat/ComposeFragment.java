/*
 * Lets the visitor compose a message. The send button hands the trimmed text to the controller,
 * and the media button flips a local flag and broadcasts it. A smiley picked in another fragment
 * comes back through the controller's listener and is appended to the field. The listener is
 * registered only between onStart and onStop.
 */
package im.crisp.client.internal.chat;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import im.crisp.client.R;
import im.crisp.client.internal.controller.ChatController;
import im.crisp.client.internal.ui.Smiley;
import im.crisp.client.internal.ui.StringUtils;

/**
 * Where the visitor writes: a text field, a send button and a button that toggles the smileys.
 */
public final class ComposeFragment extends Fragment {

    private EditText textView;
    /**
     * Local on/off state of the smiley panel; each media click inverts it and sends the new value,
     * and a picked smiley resets it to false without broadcasting.
     */
    private boolean isMediaOn = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.crisp_fragment_compose, container, false);
        textView = view.findViewById(R.id.crisp_compose_text);
        view.findViewById(R.id.crisp_compose_send).setOnClickListener(v -> send());
        view.findViewById(R.id.crisp_compose_media).setOnClickListener(v -> {
            isMediaOn = !isMediaOn;
            ChatController.getInstance().toggleMedia(isMediaOn);
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        ChatController.getInstance().addListener(chatListener);
    }

    @Override
    public void onStop() {
        ChatController.getInstance().removeListener(chatListener);
        super.onStop();
    }

    private void send() {
        // When trimToNull gives null, nothing is sent and the field keeps its text.
        String text = StringUtils.trimToNull(textView.getText().toString());
        if (text != null) {
            ChatController.getInstance().sendMessage(text);
            textView.setText(null);
        }
    }

    private final ChatController.ChatListener chatListener = new ChatController.ChatListener() {
        @Override
        public void onSmileyPicked(@NonNull Smiley smiley) {
            // Picks may arrive from any thread, so the edit is moved to the UI thread; once the
            // fragment is detached, getActivity is null and the pick is dropped.
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    isMediaOn = false;
                    // A smiley shows as an image only apart from the word before it.
                    textView.append(textView.length() > 0 ? " " + smiley.toText() : smiley.toText());
                });
            }
        }
    };
}
