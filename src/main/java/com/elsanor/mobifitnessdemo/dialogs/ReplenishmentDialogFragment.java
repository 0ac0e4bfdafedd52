/*
 * A PromptDialogFragment whose field takes decimal numbers, with a builder that fills this
 * subclass instead of the plain prompt. The typed amount still reaches the listener as text.
 */
package com.elsanor.mobifitnessdemo.dialogs;

import android.app.Activity;
import android.text.InputType;

/** A prompt for an amount of money (decimal number input). */
public class ReplenishmentDialogFragment extends PromptDialogFragment {
    @Override
    protected int getInputType() {
        return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
    }

    public static class ReplenishmentDialogBuilder extends PromptDialogBuilder {
        public ReplenishmentDialogBuilder(Activity activity) {
            super(activity);
        }

        @Override
        public ReplenishmentDialogFragment build() {
            return fill(new ReplenishmentDialogFragment());
        }
    }
}
