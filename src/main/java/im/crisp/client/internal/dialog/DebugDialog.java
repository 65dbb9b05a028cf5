/*
 * Reads the current settings and the joined session from the shared SdkContext when the dialog is
 * built. It shows their key and id in one formatted message with an OK button.
 */
package im.crisp.client.internal.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import im.crisp.client.R;
import im.crisp.client.internal.core.SdkContext;
import im.crisp.client.internal.event.SessionJoined;
import im.crisp.client.internal.event.Settings;
import im.crisp.client.internal.ui.ThemeStyles;

/**
 * Shows the website and session the chat runs with.
 */
public final class DebugDialog extends DialogFragment {

    public static DebugDialog create() {
        return new DebugDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both values are read only when the dialog is built. Either may be null before settings
        // load or before a session joins, and null is then passed to the format string in its
        // place.
        Settings settings = SdkContext.getInstance().getSettings();
        SessionJoined session = SdkContext.getInstance().getSession();
        return new AlertDialog.Builder(requireContext(), ThemeStyles.getDialogThemeStyle())
                .setMessage(getString(R.string.crisp_dialog_debug,
                        settings != null ? settings.getSessionKey() : null,
                        session != null ? session.getSessionId() : null))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
