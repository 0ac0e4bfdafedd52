/*
 * Reads the PurchaseDetails back from the Serializable argument on each use, shows its title and
 * formatted sum, and on Pay sends payPurchase with the purchase id. finish is the single exit: it
 * reports to the callback at most once, clears it, and dismisses.
 */
package com.elsanor.mobifitnessdemo.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.api.ApiService;
import com.elsanor.mobifitnessdemo.database.PurchaseDetails;
import com.elsanor.mobifitnessdemo.domain.model.utils.MoneyFormat;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import dagger.android.support.DaggerAppCompatDialogFragment;

import static com.elsanor.mobifitnessdemo.utils.Utils.async;

/**
 * Takes the payment of a purchase through the payment gateway: shows what is paid for and the sum;
 * Pay asks the gateway, Cancel (or backing out) reports failure. The callback gets one result.
 */
public class PaymoFragmentDialog extends DaggerAppCompatDialogFragment {
    private static final String ARG_DETAILS = "details";

    @Inject
    ApiService apiService;
    @Inject
    MoneyFormat moneyFormat;
    @BindView(R.id.paymoTitle)
    TextView title;
    @BindView(R.id.paymoSum)
    TextView sum;
    @BindView(R.id.paymoPay)
    View pay;
    /**
     * Kept only in this field, not in the arguments, so an instance recreated by the system has a
     * null callback, and finish then only dismisses.
     */
    private ResultCallback callback;

    public static PaymoFragmentDialog newInstance(PurchaseDetails details, ResultCallback callback) {
        PaymoFragmentDialog dialog = new PaymoFragmentDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_DETAILS, details);
        dialog.setArguments(args);
        dialog.callback = callback;
        return dialog;
    }

    private PurchaseDetails getDetails() {
        return (PurchaseDetails) getArguments().getSerializable(ARG_DETAILS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_paymo, container, false);
        ButterKnife.bind(this, view);
        title.setText(getDetails().getTitle());
        sum.setText(moneyFormat.format(getDetails().getSum(), false));
        return view;
    }

    @OnClick(R.id.paymoPay)
    void onPay() {
        // Disabled so a second tap cannot send a second payment request while the first is
        // pending. It is not re-enabled, because every answer leads to finish.
        pay.setEnabled(false);
        // Any error, including an ApiException from the server, counts as not paid; the content of
        // a successful answer is not read.
        async(apiService.payPurchase(getDetails().getId()))
                .subscribe(answer -> finish(true), error -> finish(false));
    }

    @OnClick(R.id.paymoCancel)
    void onCancelClicked() {
        finish(false);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        finish(false);
    }

    private void finish(boolean paid) {
        if (callback != null) {
            if (paid) {
                callback.onSuccess();
            } else {
                callback.onFailure();
            }
            // Cleared so only the first of Pay's answer, Cancel and onCancel reaches the callback.
            // For example, Cancel followed by a successful answer gives only onFailure.
            callback = null;
        }
        dismissAllowingStateLoss();
    }

    public interface ResultCallback {
        void onSuccess();

        void onFailure();
    }
}
