/*
 * Lists a member's deposits and their debts. The user can mark debts to pay from a balance, pay a
 * single debt, or top up a deposit. The presenter loads a DebtManagementDataModel and pushes it
 * back through onDataLoaded or onDataChanged; the activity keeps it in mData, and every view
 * holder reads it by adapter position. A summary row at position zero exists only when debt
 * replenishment from balance is enabled; it shifts all item indexes by one and holds the pay
 * button. ViewStateSwitcher moves between the loading, empty, error and list states, and
 * pull-to-refresh stays off until the first data arrives.
 */
package com.elsanor.mobifitnessdemo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.api.models.ColorSettings;
import com.elsanor.mobifitnessdemo.dialogs.AlertDialogFragment;
import com.elsanor.mobifitnessdemo.dialogs.PromptDialogFragment;
import com.elsanor.mobifitnessdemo.dialogs.ReplenishmentDialogFragment;
import com.elsanor.mobifitnessdemo.domain.model.utils.MoneyFormat;
import com.elsanor.mobifitnessdemo.mvp.model.DebtManagementDataModel;
import com.elsanor.mobifitnessdemo.mvp.presenter.DebtManagementPresenter;
import com.elsanor.mobifitnessdemo.mvp.view.DebtManagementView;
import com.elsanor.mobifitnessdemo.utils.ErrorUtils;
import com.elsanor.mobifitnessdemo.utils.LogHelper;
import com.elsanor.mobifitnessdemo.utils.Prefs;
import com.elsanor.mobifitnessdemo.utils.TimeUtils;
import com.elsanor.mobifitnessdemo.utils.ViewStateSwitcher;
import com.elsanor.mobifitnessdemo.views.AppImageView;
import com.elsanor.mobifitnessdemo.views.AppTextView;
import com.elsanor.mobifitnessdemo.views.SimpleRecyclerViewHolder;

public class DebtManagementActivity extends BaseMvpActivity<DebtManagementPresenter> implements PromptDialogFragment.PromptDialogListener, DebtManagementView {

    private static final String TAG = "DebtManagement";
    /**
     * Request code given to the replenish dialog and matched in onPromptDialogPositive to
     * recognise its result.
     */
    private static final int DIALOG_REPLENISH = 1;

    @Inject
    protected DebtManagementPresenter mvpPresenter;
    @Inject
    protected MoneyFormat moneyFormat;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created on the first non-null data; after that it is only notified of changes.
     */
    private DebtListAdapter mAdapter;
    /**
     * Null until the first load and again after a top-up; the code uses this to tell a first load
     * from a refresh.
     */
    private DebtManagementDataModel mData;
    private ViewStateSwitcher mViewStateSwitcher;
    /**
     * Pay button taken from the summary row; stays null when that row is never built.
     */
    private View mPayDebtsButton;

    public static Intent createIntent(Context context) {
        return new Intent(context, DebtManagementActivity.class);
    }

    @Override
    public DebtManagementPresenter getPresenter() {
        return this.mvpPresenter;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_debt_list, "none", false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.requestFocus();

        // Lets the refresh layout be swapped with loading, error and empty views. The error view's
        // retry calls loadData.
        mViewStateSwitcher = ViewStateSwitcher.createStandardSwitcher(mvpActivity(), findViewById(R.id.swipeRefreshLayout), true);
        ViewStateSwitcher.addStandardErrorView(mViewStateSwitcher, this::loadData);
        ViewStateSwitcher.addEmptyStateViewToSwitcher(mViewStateSwitcher, this);

        ColorSettings colorSettings = Prefs.getColorSettings();
        mSwipeRefreshLayout.setColorSchemeColors(colorSettings.getAccentColor());
        mSwipeRefreshLayout.setBackgroundColor(colorSettings.getWindowBackgroundColor());
        // Pull-to-refresh reloads without switching to the loading view, so the current list stays
        // on screen.
        mSwipeRefreshLayout.setOnRefreshListener(() -> getPresenter().loadData());

        attachToPresenter();
    }

    @Override
    public void loadDataOnResume() {
        super.loadDataOnResume();
        // The refresh gesture is off until data exists, and the full loading view shows only
        // before the first result. Later resumes reload in the background.
        mSwipeRefreshLayout.setEnabled(mData != null);
        if (mData == null) { // NOTE: switch to loading only on first time
            mViewStateSwitcher.switchToLoading(false);
        }
        getPresenter().loadData();
    }

    private void loadData() {
        // Retry path from the error view: it shows loading, then reloads.
        mViewStateSwitcher.switchToLoading(true);
        getPresenter().loadData();
    }

    @Override
    public void onDataLoaded(DebtManagementDataModel data) {
        mData = data;
        mSwipeRefreshLayout.setRefreshing(false);
        // Null data means nothing to show, so the empty state appears and the adapter is left
        // untouched.
        if (mData == null) {
            mViewStateSwitcher.switchToEmpty(true);
            return;
        }

        // The first data creates the adapter. A later load whose info list is empty notifies the
        // list, returns RESULT_OK to the caller and finishes; the first load never finishes the
        // screen, even when empty.
        if (mAdapter == null) {
            mAdapter = new DebtListAdapter();
            mRecyclerView.setAdapter(mAdapter);
        } else {
            if (!data.getInfoList().isEmpty()) {
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.notifyDataSetChanged();
                setResult(RESULT_OK);
                finish();
            }
        }
        if (mPayDebtsButton != null) {
            // Paying is possible only when the selected debt sum is above zero. For example, 0
            // keeps the button off and 150.5 turns it on.
            mPayDebtsButton.setEnabled(mData.getPayingDebtSummary() > 0);
        }
        mSwipeRefreshLayout.setEnabled(true);
        mViewStateSwitcher.switchToMain(true);
    }

    @Override
    public void onError(Throwable throwable) {
        // Payment-gateway confirmation failures get their own dialog; other errors go to the base
        // handling.
        if (ErrorUtils.isErrorPaymentConfirm(throwable)) {
            AlertDialogFragment alertDialogFragment = new AlertDialogFragment.AlertDialogBuilder(this)
                    .setMessage(R.string.err_msg_for_debt_payment_failure_by_payment_gateway)
                    .setPositiveButtonText(R.string.ok)
                    .build();
            alertDialogFragment.show(getSupportFragmentManager(), null);
        } else {
            super.onError(throwable);
        }

        mSwipeRefreshLayout.setRefreshing(false);
        // When data is already shown, the list stays and only the spinner stops. The error view
        // appears only when nothing has loaded yet.
        if (mData == null) {
            mSwipeRefreshLayout.setEnabled(false);
            mViewStateSwitcher.switchToError(true);
        }
    }

    private void replenishBalance(String depositId) {
        // The deposit id is stored in the presenter before the dialog opens, because the dialog
        // result carries only the amount.
        getPresenter().setSelectedDepositId(depositId);
        new ReplenishmentDialogFragment.ReplenishmentDialogBuilder(mvpActivity())
                .setRequestCode(DIALOG_REPLENISH)
                .setMessage(R.string.enter_replenish_amount)
                .setPositiveButtonText(R.string.replenish)
                .setNegativeButtonText(R.string.cancel)
                .build()
                .show(getSupportFragmentManager(), null);
    }

    @Override
    public void onPromptDialogPositive(int requestCode, String value, Bundle args) {
        if (requestCode == DIALOG_REPLENISH) {
            // Empty input counts as zero. For example, "12.5" becomes 12.5f and goes to the
            // presenter together with the stored deposit id.
            float sum = TextUtils.isEmpty(value) ? 0 : Float.parseFloat(value);
            getPresenter().replenishBalance(sum);
        }
    }

    @Override
    public void onReplenishBalanceSuccess() {
        showSnackbar(R.string.purchase_snackbar_success);

        // Clearing mData makes getItemCount return 0, so the list empties under the loading view
        // and the next onDataLoaded counts as a first load.
        mViewStateSwitcher.switchToLoading(true);
        mData = null;
        mAdapter.notifyDataSetChanged();

        // The reload is posted to the calling thread's looper with a 2000 ms delay.
        new Handler().postDelayed(() -> getPresenter().loadData(), 2000);
    }

    @Override
    public void onPayDebtsSuccess() {
        showSnackbar(R.string.debit_for_debts_success_message);
    }

    @Override
    public void onCantPayForDebt(float amount) {
        // The amount is formatted by moneyFormat and inserted into the no-money message.
        Toast.makeText(this, getString(R.string.debit_no_money_for_debt_message, moneyFormat.format(amount, false)), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDataChanged(DebtManagementDataModel data) {
        // Selection changes replace the model and redraw every row, which refreshes the checkboxes
        // and the summary sum.
        mData = data;
        if (mPayDebtsButton != null) {
            mPayDebtsButton.setEnabled(mData.getPayingDebtSummary() > 0);
        }
        mAdapter.notifyDataSetChanged();
    }

    private class DebtListAdapter extends RecyclerView.Adapter {
        /**
         * Read once when the adapter is built; the holders read the same preference again when
         * they offset positions.
         */
        final boolean hasHeader = clubPrefs.isBalanceForDebtReplenishmentEnabled();

        @Override
        public int getItemViewType(int position) {
            // Type 0 is the summary row at position 0. Otherwise item position - 1 is checked,
            // giving 1 for a deposit header and 2 for a debt record. With the summary row and
            // items [deposit, debt, debt], positions 0..3 map to types 0, 1, 2, 2. Without the
            // summary row every position is type 2, and hasHeader short-circuits before the list
            // is read, so index -1 is never used.
            int type = (position == 0 && hasHeader) ?  0 :
                    (isHeaderItem(position - 1) ? 1 : 2);
            LogHelper.w(TAG, "pos=" + position + " type=" + type);
            return type;
         }
        private boolean isHeaderItem(int index) {
            boolean isHeader = hasHeader && mData.getItemList().get(index).getType().equals(DebtManagementDataModel.DebtListItemType.HEADER);
            LogHelper.w(TAG, "pos=" + index + " header=" + isHeader);
            return isHeader;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            LogHelper.w(TAG, "viewType on create View "+viewType);
            // Maps types 0, 1 and 2 to the summary, deposit and debt holders. Debt rows use the
            // fuller layout only when the summary row exists.
            return ( viewType == 0 ? new HeaderViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_summary_with_action, viewGroup, false)) :
                    (viewType == 1 ? new DebtDepositHolder(LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.item_debt_management_deposit_header, viewGroup, false)) :
                       new DebtRecordHolder(LayoutInflater.from(viewGroup.getContext()).inflate( hasHeader ?
                               R.layout.item_debt_management_debt_deposit : R.layout.item_debt_management_debt_deposit_simple, viewGroup, false)) ));
        }

        /**
         * Every holder extends SimpleRecyclerViewHolder and reads mData itself in applyData.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            ((SimpleRecyclerViewHolder) viewHolder).applyData(position);
        }

        @Override
        public int getItemCount() {
            // Adds one row for the summary, so 3 items give 4 rows; the count is 0 while mData is
            // null.
            return mData == null? 0 : (hasHeader ? 1 + mData.getItemList().size() : mData.getItemList().size());
        }
    }

    // NOTE: deposit holder
    class DebtDepositHolder extends SimpleRecyclerViewHolder {

        @BindView(R.id.balance)
        TextView balance;
        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.replenish)
        View replenish;

        public DebtDepositHolder(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.replenish)
        public void replenish(View view) {
            // The deposit id comes from the button's tag, set in applyData, so a recycled row tops
            // up its current deposit.
            replenishBalance((String) view.getTag());
        }

        @Override
        public void applyData(int position) {
            // Subtracts the summary row when it is enabled, matching the offset in
            // getItemViewType.
            DebtManagementDataModel.DepositDebtInfo info = (DebtManagementDataModel.DepositDebtInfo) mData.getItemList().get(clubPrefs.isBalanceForDebtReplenishmentEnabled() ? position - 1 : position);

            balance.setText(moneyFormat.format(info.getDeposit().getBalance(), false));
            title.setText(info.getDeposit().getName());
            replenish.setTag(info.getDeposit().getId());
        }
    }

    // NOTE: debt record holder
    class DebtRecordHolder extends SimpleRecyclerViewHolder {
        @BindView(R.id.cost)
        AppTextView cost;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.title)
        TextView title;

        @Nullable @BindView(R.id.checkbox)
        CheckBox checkBox;
        @Nullable @BindView(R.id.shadow)
        View shadow;

        String depositId;
        String deptId;

        public DebtRecordHolder(View itemView) {
            super(itemView);

            // Debt amounts use the warning color.
            cost.setTextColor(Prefs.getColorSettings().getWarningColor());

            // With balance payment on, tapping anywhere on the row toggles the debt.
            if (clubPrefs.isBalanceForDebtReplenishmentEnabled()) {
                itemView.setOnClickListener(this::onCheckClick);
            }
        }

        @Optional
        @OnClick(R.id.shadow)
        public void onCheckClick(View view) {
            // An invisible shadow means the debt may be paid. The presenter toggles the debt and
            // returns its new state. If that state differs from the old checkbox state and the tap
            // did not come from the checkbox itself, the checkbox is flipped to match.
            if (shadow != null && shadow.getVisibility() == View.INVISIBLE) {
                boolean wasChecked = checkBox != null && checkBox.isChecked();
                boolean isChecked = getPresenter().toggleDebt(depositId, deptId);
                if (wasChecked != isChecked && R.id.checkbox != view.getId()) {
                    checkBox.setChecked(!checkBox.isChecked());
                }
            } else {
                // When the shadow is shown or absent, the presenter still toggles the debt but the
                // checkbox is left alone.
                getPresenter().toggleDebt(depositId, deptId);
            }
        }

        @Optional
        @OnClick(R.id.purchase)
        public void onPurchaseSingleDebt() {
            // The deposit is stored first so the presenter knows which deposit the debt belongs to
            // when payForDebt runs.
            getPresenter().setSelectedDepositId(depositId);
            getPresenter().payForDebt(deptId);
        }

        @Override
        public void applyData(int position) {
            // Removes the summary-row offset before indexing the item list.
            if (clubPrefs.isBalanceForDebtReplenishmentEnabled()) --position;
            LogHelper.i(TAG, "pos=" + position + " data = " + mData.getItemList().get(position).toString());
            DebtManagementDataModel.DeptRecord record = (DebtManagementDataModel.DeptRecord) mData.getItemList().get(position);

            deptId = record.getId();
            depositId = record.getDepositId();
            cost.setText(moneyFormat.format(record.getCost(), false));
            title.setText(record.getTitle());
            time.setText(TimeUtils.getDayMonthTimeAs24Hours(TimeUtils.getDateTimeFromDateString(record.getTime())));
            if (checkBox != null) {
                // The setters run only when state differs, so rebinding an unchanged row leaves
                // the checkbox as it is.
                if (checkBox.isChecked() != record.isPayingDept()) {
                    checkBox.setChecked(record.isPayingDept());
                }
                if (checkBox.isEnabled() != record.isPayAllowed()) {
                    checkBox.setEnabled(record.isPayAllowed());
                }
            }
            if (shadow != null) {
                // The shadow is visible for debts that cannot be paid. onCheckClick uses its
                // visibility to decide whether to sync the checkbox.
                shadow.setVisibility(record.isPayAllowed() ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }

    class HeaderViewHolder extends SimpleRecyclerViewHolder {

        @BindView(R.id.debtIcon)
        AppImageView debtIcon;
        @BindView(R.id.debtDescription)
        TextView debtDescription;
        @BindView(R.id.debtSize)
        TextView debtSize;
        @BindView(R.id.action)
        TextView action;

        HeaderViewHolder(View view) {
            super(view);

            debtIcon.setImageResource(R.drawable.ic_shopping_cart_black_24dp);
            debtDescription.setText(R.string.selected_debt_summary);
            action.setText(R.string.account_balance_debt_pay);
            // Starts disabled; it is enabled only once a selected sum above zero is known.
            action.setEnabled(false);
            // The pay button is captured here so onDataLoaded and onDataChanged can enable it once
            // the selected sum is above zero; applyData sets it from the sum too.
            mPayDebtsButton = action;
        }

        @Override
        public void applyData(int position) {
            // Shows the current selected-debt sum and allows paying only when that sum is above
            // zero.
            debtSize.setText(moneyFormat.format(mData.getPayingDebtSummary(), false));
            action.setEnabled(mData.getPayingDebtSummary() > 0);
        }

        @OnClick(R.id.action)
        public void payDebt() {
            getPresenter().formAndPayDebts();
        }
    }
}
