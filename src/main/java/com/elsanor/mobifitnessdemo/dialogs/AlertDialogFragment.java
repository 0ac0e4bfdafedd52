/*
 * Builds a message dialog from Bundle arguments alone, so a recreated fragment rebuilds the same
 * dialog. AlertDialogBuilder fills those arguments and the optional target fragment.
 * onCreateDialog reads them back and wires each button to onPositive or onNegative. Those look up
 * the listener at click time and pass it the request code and the whole argument Bundle.
 * Subclasses can extend the dialog through onPrepareBuilder and configure their own instance with
 * fill.
 */
package com.elsanor.mobifitnessdemo.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

/**
 * A message with positive / negative buttons. The answer goes to the target fragment if one is set,
 * else to the activity, if it implements the listener.
 */
public class AlertDialogFragment extends DialogFragment {
    private static final String ARG_REQUEST_CODE = "requestCode";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_POSITIVE = "positive";
    private static final String ARG_NEGATIVE = "negative";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage(args.getString(ARG_MESSAGE));
        // getInt gives 0 for a key that was never set, so a button whose text was not given is not
        // shown.
        if (args.getInt(ARG_POSITIVE) != 0) {
            builder.setPositiveButton(args.getInt(ARG_POSITIVE), (d, w) -> onPositive());
        }
        if (args.getInt(ARG_NEGATIVE) != 0) {
            builder.setNegativeButton(args.getInt(ARG_NEGATIVE), (d, w) -> onNegative());
        }
        // Called after the standard buttons are set, so a subclass can still replace them or add a
        // view before create.
        onPrepareBuilder(builder);
        return builder.create();
    }

    /** Lets subclasses add their own view. */
    protected void onPrepareBuilder(AlertDialog.Builder builder) {
    }

    protected void onPositive() {
        AlertDialogListener listener = findListener(AlertDialogListener.class);
        if (listener != null) {
            listener.onPositiveButtonClicked(getRequestCode(), getArguments());
        }
    }

    protected void onNegative() {
        AlertDialogListener listener = findListener(AlertDialogListener.class);
        if (listener != null) {
            listener.onNegativeButtonClicked(getRequestCode(), getArguments());
        }
    }

    /**
     * 0 when setRequestCode was never called.
     */
    protected int getRequestCode() {
        return getArguments().getInt(ARG_REQUEST_CODE);
    }

    /**
     * Returns null when the receiver does not implement the type, and the click is then dropped
     * silently. If a target fragment is set but is not a listener, the activity is not tried.
     */
    protected <L> L findListener(Class<L> type) {
        Object receiver = getTargetFragment() != null ? getTargetFragment() : getActivity();
        return type.isInstance(receiver) ? type.cast(receiver) : null;
    }

    public interface AlertDialogListener {
        void onPositiveButtonClicked(int requestCode, Bundle extras);

        void onNegativeButtonClicked(int requestCode, Bundle extras);
    }

    public static class AlertDialogBuilder {
        private final Context context;
        private final Bundle args = new Bundle();
        /**
         * Held outside args because a Fragment cannot go into a Bundle; fill hands it over through
         * setTargetFragment.
         */
        private Fragment targetFragment;

        public AlertDialogBuilder(Context context) {
            this.context = context;
        }

        public AlertDialogBuilder setRequestCode(int requestCode) {
            args.putInt(ARG_REQUEST_CODE, requestCode);
            return this;
        }

        /**
         * Resolved to text at once, so the message is stored as a String, while button texts stay
         * resource ids.
         */
        public AlertDialogBuilder setMessage(@StringRes int message) {
            return setMessage(context.getString(message));
        }

        public AlertDialogBuilder setMessage(String message) {
            args.putString(ARG_MESSAGE, message);
            return this;
        }

        public AlertDialogBuilder setPositiveButtonText(@StringRes int text) {
            args.putInt(ARG_POSITIVE, text);
            return this;
        }

        public AlertDialogBuilder setNegativeButtonText(@StringRes int text) {
            args.putInt(ARG_NEGATIVE, text);
            return this;
        }

        public AlertDialogBuilder setTargetFragment(Fragment fragment) {
            this.targetFragment = fragment;
            return this;
        }

        public AlertDialogFragment build() {
            return fill(new AlertDialogFragment());
        }

        protected <F extends AlertDialogFragment> F fill(F fragment) {
            fragment.setArguments(args);
            if (targetFragment != null) {
                // The request code is reused as the target request code. It is read when build
                // runs, so it is 0 unless setRequestCode was called before build.
                fragment.setTargetFragment(targetFragment, args.getInt(ARG_REQUEST_CODE));
            }
            return fragment;
        }
    }
}
