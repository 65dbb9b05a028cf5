/*
 * Builds the alert that reports a failed chat start and passes its two buttons to a Listener given
 * at creation. create stores the listener and turns cancelling off. The visitor therefore leaves
 * the dialog through a button: retry calls onConfirm and close calls onCancel.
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
 * Tells that the chat could not start; retry confirms, close cancels.
 */
public final class ConfirmDialog extends DialogFragment {

    private Listener listener;

    public static ConfirmDialog create(Listener listener) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.listener = listener;
        // Back presses and touches outside the dialog don't dismiss it, so the visitor has to pick
        // retry or close.
        dialog.setCancelable(false);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext(), ThemeStyles.getDialogThemeStyle())
                .setMessage(R.string.crisp_dialog_start_error)
                .setPositiveButton(R.string.crisp_dialog_retry, (dialog, which) -> listener.onConfirm())
                .setNegativeButton(R.string.crisp_dialog_close, (dialog, which) -> listener.onCancel())
                .create();
    }

    public interface Listener {

        void onCancel();

        void onConfirm();
    }
}
