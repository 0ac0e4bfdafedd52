/*
 * Extends AlertDialogFragment by putting an EditText into the builder in onPrepareBuilder. The
 * field's input type comes from getInputType, so subclasses can narrow it. On the positive button,
 * onPositive looks up a PromptDialogListener through findListener and passes it the request code,
 * the typed text and the fragment's arguments.
 */
package com.elsanor.mobifitnessdemo.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

/** An alert with a text field; the positive button hands its text to the PromptDialogListener. */
public class PromptDialogFragment extends AlertDialogFragment {
    private EditText input;

    @Override
    protected void onPrepareBuilder(AlertDialog.Builder builder) {
        // input exists only after onPrepareBuilder has run, and onPositive relies on that.
        input = new EditText(getActivity());
        input.setInputType(getInputType());
        builder.setView(input);
    }

    protected int getInputType() {
        return InputType.TYPE_CLASS_TEXT;
    }

    @Override
    protected void onPositive() {
        PromptDialogListener listener = findListener(PromptDialogListener.class);
        // With no listener found, the typed text is dropped.
        if (listener != null) {
            listener.onPromptDialogPositive(getRequestCode(), input.getText().toString(), getArguments());
        }
    }

    public interface PromptDialogListener {
        void onPromptDialogPositive(int requestCode, String value, Bundle args);
    }

    public static class PromptDialogBuilder extends AlertDialogBuilder {
        public PromptDialogBuilder(Context context) {
            super(context);
        }

        @Override
        public PromptDialogFragment build() {
            return fill(new PromptDialogFragment());
        }
    }
}
