/*
 * Shows one purchasable item read from the fragment arguments (title, cost, optional description
 * and restriction) and drives its purchase through SkuDetailsPresenter. The purchase button either
 * reports success to the host at once or asks the presenter to buy. The presenter answers through
 * the SkuDetailsView methods here, which may open confirmation dialogs. Their positive answers are
 * matched by request code and sent back to the presenter. Success ends at the host's
 * OnFragmentListener, which the host activity must implement, and a progress dialog held in the
 * child fragment manager under one tag shows loading state.
 */
package com.elsanor.mobifitnessdemo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.activity.BaseMvpFragment;
import com.elsanor.mobifitnessdemo.api.ApiErrorType;
import com.elsanor.mobifitnessdemo.api.ApiException;
import com.elsanor.mobifitnessdemo.database.Sku;
import com.elsanor.mobifitnessdemo.dialogs.AlertDialogFragment;
import com.elsanor.mobifitnessdemo.dialogs.ProgressDialogFragment;
import com.elsanor.mobifitnessdemo.domain.model.utils.MoneyFormat;
import com.elsanor.mobifitnessdemo.mvp.presenter.SkuDetailsPresenter;
import com.elsanor.mobifitnessdemo.mvp.view.SkuDetailsView;
import com.elsanor.mobifitnessdemo.utils.ErrorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.Locale;

import javax.inject.Inject;

public class SkuDetailsFragment extends BaseMvpFragment<SkuDetailsPresenter>
        implements AlertDialogFragment.AlertDialogListener, SkuDetailsView {
    private static final String LOADING_DIALOG_TAG = "loading_dialog";
    private static final String EXTRA_SKU = "sku";
    private static final String EXTRA_PROLONG_SERVICE_ID = "prolong_service_id";
    private static final String EXTRA_CLUB_ID = "club_id";
    private static final String EXTRA_ONLY_COMMIT = "EXTRA_ONLY_COMMIT";
    /**
     * Request codes that tell onPositiveButtonClicked which question was confirmed, so the two
     * must differ.
     */
    private static final int DIALOG_DEBIT = 7;
    protected static final int DIALOG_REPLENISH = 11;
    @Inject protected SkuDetailsPresenter mvpPresenter;
    @Inject protected MoneyFormat moneyFormat;
    @BindView(R.id.sku_title) TextView mSkuTitleView;
    @BindView(R.id.sku_cost) TextView mCostView;
    @BindView(R.id.sku_description_label) TextView mDescriptionLabelView;
    @BindView(R.id.sku_description) TextView mDescriptionView;
    @BindView(R.id.sku_restriction_label) TextView mRestrictionLabelView;
    @BindView(R.id.sku_restriction) TextView mRestrictionView;
    OnFragmentListener mFragmentListener;

    /**
     * Stores no prolongation id, so getProlongServiceId later returns an empty string.
     */
    public static SkuDetailsFragment newInstance(Sku sku, long clubId, boolean onlyCommit) {
        return newInstance(sku, null, clubId, onlyCommit);
    }

    public static SkuDetailsFragment newInstance(Sku sku, String prolongServiceId, long clubId, boolean onlyCommit) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_SKU, sku);
        args.putLong(EXTRA_CLUB_ID, clubId);
        args.putBoolean(EXTRA_ONLY_COMMIT, onlyCommit);
        args.putString(EXTRA_PROLONG_SERVICE_ID, prolongServiceId);
        SkuDetailsFragment fragment = new SkuDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public SkuDetailsPresenter getPresenter() {
        return mvpPresenter;
    }

    @Override
    public Sku getSkuInfo() {
        Bundle b = getArguments();
        // Missing arguments or a missing item give an empty Sku rather than null, so callers need
        // no null check.
        Sku sku = b != null && b.containsKey(EXTRA_SKU) ? b.getParcelable(EXTRA_SKU) : null;
        return sku == null ? new Sku() : sku;
    }

    @Override
    public String getProlongServiceId() {
        Bundle b = getArguments();
        // Bundle.getString with a default also returns the default for a stored null, so the null
        // from the shorter newInstance comes back as an empty string.
        return b != null && b.containsKey(EXTRA_PROLONG_SERVICE_ID) ? b.getString(EXTRA_PROLONG_SERVICE_ID, "") : "";

    }

    @Override
    public long getClubId() {
        Bundle b = getArguments();
        // Returns 0 when no club id was passed.
        return b != null && b.containsKey(EXTRA_CLUB_ID) ? b.getLong(EXTRA_CLUB_ID) : 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host does not implement OnFragmentListener, rather than
        // later at purchase time.
        try {
            mFragmentListener = (OnFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement SkuDetailsFragment.OnFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mFragmentListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sku_details_buy, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        Sku sku = getArguments() != null && getArguments().containsKey(EXTRA_SKU) ? getArguments().getParcelable(EXTRA_SKU) : null;

        // Without an item, the views keep the values from the layout.
        if (sku == null)
            return;

        mSkuTitleView.setText(sku.getTitle());
        String costLabel = getString(R.string.cost);
        String costSum = moneyFormat.format(sku.getPrice(), true);
        // The cost reads as the label, a colon, a space and the formatted price. A label of Cost
        // with price text 500 gives Cost: 500.
        String costText = String.format(Locale.getDefault(), "%s: %s", costLabel, costSum);
        mCostView.setText(costText);

        // An empty description hides the text and its label together, so no bare heading is left.
        // The restriction block below follows the same rule.
        if (TextUtils.isEmpty(sku.getDescription())) {
            mDescriptionLabelView.setVisibility(View.GONE);
            mDescriptionView.setVisibility(View.GONE);
        } else {
            mDescriptionView.setText(sku.getDescription());
        }

        if (TextUtils.isEmpty(sku.getRestriction())) {
            mRestrictionLabelView.setVisibility(View.GONE);
            mRestrictionView.setVisibility(View.GONE);
        } else {
            mRestrictionView.setText(sku.getRestriction());
        }
    }

    @OnClick(R.id.sku_purchase_button)
    void onPurchaseButtonPressed() {
        // In commit-only mode nothing is bought here, and the host is told of success with 0 in
        // place of a message resource id. Otherwise the presenter starts the purchase and is told
        // whether balance replenishment is on.
        if (getArguments() != null && getArguments().getBoolean(EXTRA_ONLY_COMMIT, false))
            finishSuccess(0);
        else
            getPresenter().purchaseSku(clubPrefs.isBalanceReplenishmentEnabled());

    }

    @Override
    public void askIfCanDebitForSku(float sum) {
        // The dialog targets this fragment and carries DIALOG_DEBIT, so a confirm tap comes back
        // through onPositiveButtonClicked to confirmDebitForSku. A cancel tap does nothing.
        new AlertDialogFragment.AlertDialogBuilder(getContext())
                .setRequestCode(DIALOG_DEBIT)
                .setMessage(getString(R.string.debit_question_debit_selected_sum, moneyFormat.format(sum, false)))
                .setPositiveButtonText(R.string.confirm)
                .setNegativeButtonText(R.string.cancel)
                .setTargetFragment(this)
                .build()
                .show(getFragmentManager(), null);
    }

    @Override
    public void askIfCanPurchaseDeptForSku(float dept) {
        // Follows the same flow as the debit question, but for paying a debt. It uses
        // DIALOG_REPLENISH and the activity as context.
        new AlertDialogFragment.AlertDialogBuilder(getActivity())
                .setRequestCode(DIALOG_REPLENISH)
                .setMessage(getString(R.string.pre_entry_message_question_replenish, moneyFormat.format(dept, false)))
                .setPositiveButtonText(R.string.confirm)
                .setNegativeButtonText(R.string.cancel)
                .setTargetFragment(this)
                .build()
                .show(getFragmentManager(), null);
    }

    @Override
    public void onNegativeButtonClicked(int requestCode, Bundle extras) {
        // ignore
    }

    @Override
    public void onPositiveButtonClicked(int requestCode, Bundle extras) {
        // Any other request code is ignored.
        if (requestCode == DIALOG_DEBIT)
            getPresenter().confirmDebitForSku();
        else if (requestCode == DIALOG_REPLENISH)
            getPresenter().confirmPurchaseDeptForSku();
    }

    @Override
    public void onPurchaseDebtResult(boolean result) {
        // Only failure is reported. A true result shows nothing and leaves the screen open.
        if (!result) {
            Toast.makeText(getContext(), R.string.debit_for_sku_error_message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDebitSuccess() {
        // The success message depends on the same replenishment flag that purchaseSku received.
        finishSuccess(clubPrefs.isBalanceReplenishmentEnabled() ? R.string.debit_snackbar_success : R.string.purchase_snackbar_success);
    }

    @Override
    public void onReplenishBalanceSuccess() {
        // Shows only a snackbar. The fragment stays open and the host is not told.
        showSnackbar(R.string.purchase_snackbar_success);
    }

    private void finishSuccess(int resId) {
        // Does nothing after detach, when the listener is null.
        if (mFragmentListener != null)
            mFragmentListener.onShoppingFinishWithResult(true, resId);
    }

    @Override
    public void onError(Throwable throwable) {
        // Payment-confirmation errors get their own dialog, but only while a context and a
        // fragment manager exist. Otherwise they fall through to the generic handling below.
        if (ErrorUtils.isErrorPaymentConfirm(throwable) && getContext() != null && getFragmentManager() != null) {
            new AlertDialogFragment.AlertDialogBuilder(getContext())
                    .setMessage(R.string.err_msg_for_shop_purchase_failure_by_payment_gateway)
                    .setPositiveButtonText(R.string.ok)
                    .build()
                    .show(getFragmentManager(), null);
            return;
        }

        // A NumberFormatException is reported as an external API error rather than as itself.
        if (throwable instanceof NumberFormatException) {
            super.onError(new ApiException(ApiErrorType.EXTERNAL_ERROR));
            return;
        }

        super.onError(throwable);
    }

    @Override
    public void showLoadingDialog(String message) {
        ProgressDialogFragment progressDialog = getProgressDialog();
        // A dialog already registered under the tag is reused with the new message. A new one
        // falls back to the default message when message is null.
        if (progressDialog != null) {
            progressDialog.updateMessage(message);
        } else {
            progressDialog = message != null ? ProgressDialogFragment.newInstance(message) : ProgressDialogFragment.newInstance();
        }

        if (!progressDialog.isVisible()) {
            progressDialog.show(getChildFragmentManager(), LOADING_DIALOG_TAG);
        }
    }

    @Override
    public void dismissLoadingDialog() {
        DialogFragment dialogFragment = getProgressDialog();
        // Does nothing when no dialog is registered under the tag.
        if (dialogFragment != null) {
            dialogFragment.dismiss();
            getChildFragmentManager().popBackStack();
        }
    }

    private ProgressDialogFragment getProgressDialog() {
        return (ProgressDialogFragment) getChildFragmentManager().findFragmentByTag(LOADING_DIALOG_TAG);
    }

    /**
     * Implemented by the host activity, since onAttach rejects any other host. resId is a string
     * resource for the success message, or 0 in commit-only mode.
     */
    public interface OnFragmentListener extends Serializable {
        void onShoppingFinishWithResult(boolean success, int resId);
    }
}
