/*
 * Builds a plain alert with the info message and one OK button; it holds no state and calls
 * nothing back.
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
 * Points the visitor at a changed alert.
 */
public final class InfoDialog extends DialogFragment {

    public static InfoDialog create() {
        return new InfoDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The OK button has a null listener, so clicking it only dismisses the dialog, as
        // AlertDialog buttons do by default.
        return new AlertDialog.Builder(requireContext(), ThemeStyles.getDialogThemeStyle())
                .setMessage(R.string.crisp_dialog_info)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
