/*
 * Renders the conversation as a vertical list with one view per message, each tagged with the
 * message fingerprint. showSession rebuilds the whole list from the welcome message and the
 * session's stored messages. Messages that are later added, sent or updated go through
 * showMessage, which either replaces the view with the same fingerprint in place or appends a new
 * one. Controller events arrive on background threads and are posted to the UI thread while the
 * fragment is started.
 */
package im.crisp.client.internal.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import im.crisp.client.R;
import im.crisp.client.internal.controller.ChatController;
import im.crisp.client.internal.core.SdkContext;
import im.crisp.client.internal.data.ChoiceGroup;
import im.crisp.client.internal.data.FileResource;
import im.crisp.client.internal.data.MessageContent;
import im.crisp.client.internal.data.TextContent;
import im.crisp.client.internal.event.SessionJoined;
import im.crisp.client.internal.model.LinkPreview;
import im.crisp.client.internal.model.Message;
import im.crisp.client.internal.ui.Smiley;

import java.util.Date;

/**
 * The conversation: the welcome message, then the session's messages as they come.
 */
public final class MessagesFragment extends Fragment {

    /**
     * Holds one LinearLayout per message, each tagged with its fingerprint so that showMessage can
     * find it again.
     */
    private LinearLayout messagesView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.crisp_fragment_messages, container, false);
        messagesView = view.findViewById(R.id.crisp_messages);
        // The session in SdkContext may already have been joined before this view exists, so it is
        // shown at once; a null session shows only the welcome.
        showSession(SdkContext.getInstance().getSession());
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

    private void showSession(SessionJoined session) {
        // Clearing first keeps a second session join from duplicating every message view.
        messagesView.removeAllViews();
        // The welcome may be null, in which case the list starts directly with the session's
        // messages.
        Message welcome = Message.createWelcome(new Date());
        if (welcome != null) {
            showMessage(welcome);
        }
        if (session != null) {
            for (Message message : session.getStorageMessages()) {
                showMessage(message);
            }
        }
    }

    /**
     * Adds the message's view, or replaces the view of the message with the same fingerprint.
     */
    private void showMessage(Message message) {
        View messageView = createMessageView(message);
        // findViewWithTag compares tags with equals, so a sent message and a later update with the
        // same fingerprint share one view. For example, with children tagged A, B and C, an update
        // for B removes index 1 and inserts the new view at 1, keeping the order A, B, C.
        View knownView = messagesView.findViewWithTag(message.getFingerprint());
        if (knownView != null) {
            int index = messagesView.indexOfChild(knownView);
            messagesView.removeViewAt(index);
            messagesView.addView(messageView, index);
        } else {
            messagesView.addView(messageView);
        }
    }

    private View createMessageView(Message message) {
        Context context = requireContext();
        LinearLayout messageView = new LinearLayout(context);
        messageView.setOrientation(LinearLayout.VERTICAL);
        // END for the visitor's own messages and START for the others aligns the content inside
        // the message view.
        messageView.setGravity(message.isFromUser() ? Gravity.END : Gravity.START);
        messageView.setTag(message.getFingerprint());
        MessageContent content = message.getContent();
        // Only text, file and choice contents get views here; any other content leaves only the
        // link preview, if there is one.
        if (content instanceof TextContent) {
            TextView textView = new TextView(context);
            textView.setText(Smiley.getSmiledString(((TextContent) content).getText()));
            messageView.addView(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (content instanceof FileResource) {
            FileResource fileResource = (FileResource) content;
            Button fileButton = new Button(context);
            fileButton.setText(fileResource.getName());
            fileButton.setOnClickListener(v -> ChatController.getInstance().openFileResource(fileResource));
            messageView.addView(fileButton, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (content instanceof ChoiceGroup) {
            for (ChoiceGroup.Choice choice : ((ChoiceGroup) content).getChoices()) {
                TextView choiceView = new TextView(context);
                choiceView.setText(choice.getLabel());
                // The selection state only marks the choice; no click handler is set on choices
                // here.
                choiceView.setSelected(choice.isSelected());
                messageView.addView(choiceView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        // Only the first link preview is shown, as a button that opens it.
        LinkPreview preview = message.getFirstPreview();
        if (preview != null) {
            Button previewButton = new Button(context);
            previewButton.setText(preview.getTitle());
            previewButton.setOnClickListener(v -> preview.open(requireContext()));
            messageView.addView(previewButton, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return messageView;
    }

    private final ChatController.ChatListener chatListener = new ChatController.ChatListener() {
        @Override
        public void onSessionJoined(@NonNull SessionJoined sessionJoined) {
            post(() -> showSession(sessionJoined));
        }

        @Override
        public void onMessageAdded(@NonNull Message message) {
            post(() -> showMessage(message));
        }

        @Override
        public void onMessageSent(@NonNull Message message) {
            post(() -> showMessage(message));
        }

        @Override
        public void onMessageUpdated(@NonNull Message message) {
            post(() -> showMessage(message));
        }

        // Shared by all four handlers: it moves to the UI thread and runs the action only while
        // the fragment is still added, so a detached fragment never touches its views.
        private void post(Runnable action) {
            Activity activity = getActivity();
            if (activity != null) {
                // The screen may have closed before the action runs.
                activity.runOnUiThread(() -> {
                    if (isAdded()) {
                        action.run();
                    }
                });
            }
        }
    };
}
