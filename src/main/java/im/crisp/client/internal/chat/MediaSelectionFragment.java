/*
 * Builds one image button per smiley, in the order of Smiley.getList. Each button shows the
 * smiley's drawable, uses its text form as the content description, and sends the smiley to the
 * controller when clicked; ComposeFragment then appends it to the text field.
 */
package im.crisp.client.internal.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import im.crisp.client.R;
import im.crisp.client.internal.controller.ChatController;
import im.crisp.client.internal.ui.Smiley;

/**
 * The smileys the visitor can pick, one button each.
 */
public final class MediaSelectionFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.crisp_fragment_media_selection, container, false);
        LinearLayout smileysView = view.findViewById(R.id.crisp_smileys);
        for (Smiley smiley : Smiley.getList()) {
            ImageButton button = new ImageButton(requireContext());
            button.setImageResource(smiley.getDrawableResId());
            button.setContentDescription(smiley.toText());
            // Each lambda captures its own loop variable, so every button sends its own smiley.
            button.setOnClickListener(v -> ChatController.getInstance().pickSmiley(smiley));
            smileysView.addView(button);
        }
        return view;
    }
}
