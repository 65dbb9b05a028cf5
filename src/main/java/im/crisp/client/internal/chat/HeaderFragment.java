/*
 * Shows the website name from the settings. At creation it reads the settings already stored in
 * SdkContext, and later it uses each settings load the controller reports while the fragment is
 * started.
 */
package im.crisp.client.internal.chat;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import im.crisp.client.R;
import im.crisp.client.internal.controller.ChatController;
import im.crisp.client.internal.core.SdkContext;
import im.crisp.client.internal.event.Settings;

/**
 * The top of the chat screen: the website's name.
 */
public final class HeaderFragment extends Fragment {

    private TextView websiteView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.crisp_fragment_header, container, false);
        websiteView = view.findViewById(R.id.crisp_header_website);
        showWebsite(SdkContext.getInstance().getSettings());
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

    private void showWebsite(Settings settings) {
        // With no settings yet, the header is cleared rather than left showing older text.
        websiteView.setText(settings != null ? settings.website : null);
    }

    private final ChatController.ChatListener chatListener = new ChatController.ChatListener() {
        @Override
        public void onSettingsLoaded(@NonNull Settings settings) {
            // Settings loads arrive on background threads, so the update is posted to the UI
            // thread, and it is skipped when the fragment has no activity.
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> showWebsite(settings));
            }
        }
    };
}
