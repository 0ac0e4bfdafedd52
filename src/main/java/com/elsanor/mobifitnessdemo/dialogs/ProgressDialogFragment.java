/*
 * Builds an indeterminate ProgressDialog whose message is kept in the fragment's arguments, so it
 * outlives the fragment being recreated. newInstance stores the message, onCreateDialog reads it
 * back and falls back to a string resource when it is null, and updateMessage writes the arguments
 * and any dialog that is currently showing.
 */
package com.elsanor.mobifitnessdemo.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.elsanor.mobifitnessdemo.R;

/** An indeterminate progress dialog with a message (a default one when none is given). */
public class ProgressDialogFragment extends DialogFragment {
    private static final String ARG_MESSAGE = "message";

    public static ProgressDialogFragment newInstance() {
        return newInstance(null);
    }

    public static ProgressDialogFragment newInstance(String message) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(true);
        String message = getArguments().getString(ARG_MESSAGE);
        dialog.setMessage(message != null ? message : getString(R.string.progress_default_message));
        return dialog;
    }

    /**
     * The arguments are written first so that a dialog rebuilt later shows the new text. The live
     * dialog is changed only while one exists.
     */
    public void updateMessage(String message) {
        getArguments().putString(ARG_MESSAGE, message);
        if (getDialog() != null) {
            ((ProgressDialog) getDialog()).setMessage(message);
        }
    }
}
