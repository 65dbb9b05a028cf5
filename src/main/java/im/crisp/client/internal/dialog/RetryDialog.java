/*
 * Builds the connecting alert, which has a message but no buttons.
 */
package im.crisp.client.internal.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import im.crisp.client.R;
import im.crisp.client.internal.ui.ThemeStyles;

/**
 * Shown while the chat connects, until its session joins.
 */
public final class RetryDialog extends DialogFragment {

    public static RetryDialog create() {
        RetryDialog dialog = new RetryDialog();
        // With no buttons and cancelling off, back presses and outside touches leave it up, so
        // only code that dismisses the fragment removes it. In the screen tests it is gone once
        // the session has joined.
        dialog.setCancelable(false);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext(), ThemeStyles.getDialogThemeStyle())
                .setMessage(R.string.crisp_dialog_connecting)
                .create();
    }
}
