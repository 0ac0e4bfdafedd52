/*
 * Shows a deposit's balance and its paged history in a RecyclerView, with an optional top-up
 * header and a footer that reports paging state. The presenter fetches data and calls back
 * onDataLoaded or onError; the activity keeps the latest DepositDetailsDataModel in mData, and the
 * adapter and view holders read only that field and the presenter's loading state. Binding a row
 * near the end of the list asks the presenter for the next page. A successful top-up clears mData
 * and reloads after a delay. The deposit id and the bonus flag arrive as intent extras that
 * createIntent writes.
 */
package com.elsanor.mobifitnessdemo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.api.models.ColorSettings;
import com.elsanor.mobifitnessdemo.dialogs.PromptDialogFragment;
import com.elsanor.mobifitnessdemo.dialogs.ReplenishmentDialogFragment;
import com.elsanor.mobifitnessdemo.domain.model.utils.MoneyFormat;
import com.elsanor.mobifitnessdemo.mvp.model.DepositDetailsDataModel;
import com.elsanor.mobifitnessdemo.mvp.presenter.DepositDetailsPresenter;
import com.elsanor.mobifitnessdemo.mvp.view.DepositDetailsView;
import com.elsanor.mobifitnessdemo.utils.Prefs;
import com.elsanor.mobifitnessdemo.utils.Utils;
import com.elsanor.mobifitnessdemo.utils.ViewStateSwitcher;
import com.elsanor.mobifitnessdemo.views.SimpleFooterRecyclerViewHolder;
import com.elsanor.mobifitnessdemo.views.SimpleRecyclerViewHolder;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Implements PromptDialogListener so that the amount typed into the replenishment dialog comes
 * back to this activity.
 */
public class DepositDetailsActivity extends BaseMvpActivity<DepositDetailsPresenter> implements PromptDialogFragment.PromptDialogListener, DepositDetailsView {

    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    private DepositHistoryAdapter mAdapter;
    private ViewStateSwitcher mViewStateSwitcher;

    /**
     * Keys for the boolean extras; the id is stored under the literal key "EXTRA_ID" in both
     * createIntent and getDepositId, so those two must change together.
     */
    private final static String EXTRA_ONLY_HISTORY = "onlyHistory";
    private final static String EXTRA_BONUS_DEPOSIT = "bonusDeposit";

    /**
     * Latest loaded data. While it is null, before the first load or during the reload after a
     * top-up, the adapter reports zero items and swipe refresh is off.
     */
    private DepositDetailsDataModel mData;

    /**
     * Request code that onPromptDialogPositive checks to recognise the replenishment dialog's
     * result.
     */
    private final static int DIALOG_REPLENISH = 1;

    @Inject
    protected DepositDetailsPresenter mvpPresenter;

    @Inject
    protected MoneyFormat moneyFormat;

    @Override
    public DepositDetailsPresenter getPresenter() {
        return mvpPresenter;
    }

    public static Intent createIntent(Context context, String id, boolean onlyHistory, boolean bonusDeposit){
        return new Intent(context, DepositDetailsActivity.class)
                .putExtra("EXTRA_ID", id).putExtra(EXTRA_BONUS_DEPOSIT, bonusDeposit)
                .putExtra(EXTRA_ONLY_HISTORY, onlyHistory);
    }

    /**
     * Returns "" rather than null when the intent, its extras or the id is missing.
     */
    @Override
    public String getDepositId() {
        String id = (getIntent() != null && getIntent().getExtras() != null) ? getIntent().getExtras().getString("EXTRA_ID") : "";
        return id != null ? id : "";
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_deposit_details, "none", false);
        initViews();
    }

    private void initViews(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.requestFocus();

        // The error view's retry calls loadData, which shows the loading state first. Swipe
        // refresh only reloads and relies on its own spinner. In this class loadData(true) is used
        // for every full reload and loadData(false) for the next page.
        mViewStateSwitcher = ViewStateSwitcher.createStandardSwitcher(mvpActivity(), findViewById(R.id.swipeRefreshLayout), true);
        ViewStateSwitcher.addEmptyStateViewToSwitcher(mViewStateSwitcher, this);
        ViewStateSwitcher.addStandardErrorView(mViewStateSwitcher, this::loadData);
        mViewStateSwitcher.setErrorText(getString(R.string.deposit_details_no_data_error_message));
        mViewStateSwitcher.setEmptyText(getString(R.string.deposit_details_no_data_message));
        ColorSettings colorSettings = Prefs.getColorSettings();
        mSwipeRefreshLayout.setColorSchemeColors(colorSettings.getAccentColor());
        mSwipeRefreshLayout.setBackgroundColor(colorSettings.getWindowBackgroundColor());
        mSwipeRefreshLayout.setOnRefreshListener(() -> getPresenter().loadData(true));
    }

    /**
     * View type codes. Record rows use CHARGE_DAY plus the history item's type, so type 0 gives 2
     * and the day layout, and any other type gives a value above 2 and the record layout.
     */
    private static class FooterAdapterIdent {

        private final static int HEADER = 0;
        private final static int FOOTER = 1;
        private final static int CHARGE_DAY = 2;

    }

    public String getActivityTitle(){
        return getString(isBonusDepositExtra() ? R.string.bonus_deposit_details_title : R.string.activity_label_deposit_details);
    }

    private boolean getShowOnlyHistoryExtra() {
        return getIntentExtras().getBoolean(EXTRA_ONLY_HISTORY, false);
    }

    private boolean isBonusDepositExtra() {
        return getIntentExtras().getBoolean(EXTRA_BONUS_DEPOSIT, false);
    }

    /**
     * Fetches only while nothing is loaded yet; later resumes keep what is on screen. Swipe
     * refresh stays disabled until data exists.
     */
    public void loadDataOnResume() {
        super.loadDataOnResume();
        mSwipeRefreshLayout.setEnabled(mData != null);
        if (mData == null){
            mViewStateSwitcher.switchToLoading(false);
            getPresenter().loadData(true);
        }
    }

    private void loadData() {
        mViewStateSwitcher.switchToLoading(true);
        getPresenter().loadData(true);
    }

    @Override
    public void onDataLoaded(DepositDetailsDataModel data) {
        this.mData = data;
        mSwipeRefreshLayout.setEnabled(mData != null);
        mSwipeRefreshLayout.setRefreshing(false);
        if (mData == null) mViewStateSwitcher.switchToEmpty(true);
        else {
            if (mAdapter == null) {
                mAdapter = new DepositHistoryAdapter();
                mRecyclerView.setAdapter(mAdapter);
            } else mAdapter.notifyDataSetChanged();
            mViewStateSwitcher.switchToMain(true);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        mSwipeRefreshLayout.setRefreshing(false);
        if (mData == null) {
            mSwipeRefreshLayout.setEnabled(false);
            mViewStateSwitcher.switchToError(true);
        }
    }

    /**
     * Redraws only the footer, which is always the last item, so that it shows the current loading
     * state; this is skipped when the history is empty.
     */
    public void updateFooterState() {
        if (mAdapter != null && mData != null && mData.getHistorySize() > 0) {
            mAdapter.notifyItemChanged(mAdapter.getItemCount() - 1);
        }
    }

    /**
     * Rows are an optional header, the history records, then exactly one footer. With the header
     * on and 3 records there are 5 items: position 0 is the header, 1 to 3 are records, 4 is the
     * footer.
     */
    private class DepositHistoryAdapter extends RecyclerView.Adapter {


        @Override
        public int getItemViewType(int position) {
            if (position < getHeaderCount()) return FooterAdapterIdent.HEADER;
            else if (position >= getHeaderCount() + getRecordCount()) return FooterAdapterIdent.FOOTER;
            else return FooterAdapterIdent.CHARGE_DAY + mData.getHistory().get(position - getHeaderCount()).getType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both the day layout (type 2) and the record layout (every other value) use
            // RecordViewHolder.
            if (viewType == FooterAdapterIdent.HEADER) return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_summary_with_action, parent, false));
            else if (viewType == FooterAdapterIdent.FOOTER) return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_footer_template, parent, false));
            else if (viewType == FooterAdapterIdent.CHARGE_DAY) return new RecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deposit_details_day, parent, false));
            else return new RecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deposit_details_record, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Holders receive the index within their own section, not the adapter position.
            int localPosition = getLocalPosition(position);
            ((SimpleRecyclerViewHolder) holder).applyData(localPosition);
            // With 5 items, every position above 0 counts as near the end. Only states 1 and 2
            // trigger a load, which the footer shows as loading and as failed.
            int loadingState = getPresenter().getLoadingState();
            // request the next page when close to the end of the list
            boolean shouldLoadMore = position > getItemCount() - 5 && (loadingState == 1 || loadingState == 2);
            if (shouldLoadMore) getPresenter().loadData(false);
        }

        /**
         * Maps an adapter position to an index within its section. With the header on and 3
         * records, position 2 gives 1, and the footer at 4 gives 4 - 1 - 3 = 0.
         */
        private int getLocalPosition(int position) {
            int startIndex = 0;
            if (position >= getHeaderCount()) {
                startIndex += getHeaderCount();
                position -= startIndex;
                if (position < getRecordCount()) return position;
                else position -= getRecordCount();
            }
            return position;
        }

        @Override
        public int getItemCount() {
            // Zero when there is no data, so neither the header nor the footer is shown before the
            // first load.
            return mData == null ? 0 : getHeaderCount() + getRecordCount() + getFooterCount();
        }

        private int getHeaderCount() {
            // The header exists only when the club allows replenishment and this is not a bonus
            // deposit.
            return clubPrefs.isBalanceReplenishmentEnabled() && !isBonusDepositExtra() ? 1 : 0;
        }

        private int getRecordCount() {
            return mData == null ? 0 : mData.getHistorySize();
        }

        private int getFooterCount() {
            return 1;
        }

    }

    class HeaderViewHolder extends SimpleRecyclerViewHolder {


        @BindView(R.id.debtSize) TextView balance;
        @BindView(R.id.debtDescription) TextView title;
        @BindView(R.id.debtIcon) ImageView icon;
        @BindView(R.id.action) View action;

        HeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void applyData(int position) {
            // The top-up button is hidden unless the franchise's payments feature is on, even
            // though the header itself is shown.
            boolean isPaymentsEnabled = franchisePrefs.getFeatures().isPaymentsEnabled();
            action.setVisibility(isPaymentsEnabled ? View.VISIBLE : View.GONE);
            balance.setText(moneyFormat.format(Utils.getFloatOrZero(mData.getBalance()), false));
            icon.setImageResource(R.drawable.ic_credit_card_grey600_24dp);
            title.setText(mData.getTitle());
            // TextUtils.isEmpty hides the title for both null and "".
            title.setVisibility(!TextUtils.isEmpty(mData.getTitle()) ? View.VISIBLE : View.GONE);
        }

        @OnClick(R.id.action)
        void onReplenish() {
            replenishBalance();
        }

    }

    /**
     * The entered value comes back through onPromptDialogPositive under DIALOG_REPLENISH.
     */
    private void replenishBalance() {
        new ReplenishmentDialogFragment.ReplenishmentDialogBuilder(mvpActivity())
                .setRequestCode(DIALOG_REPLENISH).setMessage(R.string.enter_replenish_amount).setPositiveButtonText(R.string.replenish).setNegativeButtonText(R.string.cancel)
                .build().show(getSupportFragmentManager(), null);

    }

    @Override
    public void onPromptDialogPositive(int requestCode, String value, Bundle args) {
        if (requestCode == DIALOG_REPLENISH){
            // An empty entry is sent as 0, together with the current club's id.
            float sum = TextUtils.isEmpty(value) ? 0f : Float.parseFloat(value);
            getPresenter().replenishBalance(sum, clubPrefs.getId());
        }
    }

    @Override
    public void onReplenishBalanceSuccess() {
        // Clearing mData drops the item count to zero behind the loading view. After 2000 ms a
        // full reload starts with the spinner on.
        showSnackbar(R.string.purchase_snackbar_success);
        mViewStateSwitcher.switchToLoading(true);
        mData = null;
        mAdapter.notifyDataSetChanged();
        new Handler().postDelayed(() -> {
            if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(true);
            getPresenter().loadData(true);
        }, 2000L);
    }

    class RecordViewHolder extends SimpleRecyclerViewHolder {

        /**
         * Marked nullable because the day and record layouts share this holder and may lack these
         * views; dateTime must exist in both.
         */
        @Nullable @BindView(R.id.cost) TextView cost;
        @Nullable @BindView(R.id.title) TextView title;
        @BindView(R.id.dateTime) TextView dateTime;
        @Nullable @BindView(R.id.divider) View divider;

        RecordViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void applyData(int position) {
            DepositDetailsDataModel.HistoryItem item = mData.getHistory().get(position);
            dateTime.setText(item.getTime());
            if (title != null) title.setText(item.getTitle());

            if (cost != null){
                // A null cost counts as 0. -150 becomes "- " plus format(150), 0 gets no sign, and
                // only values above 0 use the positive colour; zero and negative values use the
                // warning colour.
                final float costValue = item.getCost() != null ? item.getCost() : 0;
                String text = (costValue == 0 ? "" : costValue > 0 ? "+ " : "- ") + moneyFormat.format(Math.abs(costValue), false);
                cost.setText(text);
                cost.setTextColor(costValue > 0 ? Prefs.getColorSettings().getPositiveColor() : Prefs.getColorSettings().getWarningColor());
            }
            if (divider != null){
                // The divider shows only when a next item exists and its type is not 0, so it is
                // hidden on the last row and before a type-0 row.
                int p = position + 1;
                if (p < mData.getHistory().size() && mData.getHistory().get(p).getType() != 0) divider.setVisibility(View.VISIBLE);
                else divider.setVisibility(View.GONE);
            }

        }

    }

    class FooterViewHolder extends SimpleFooterRecyclerViewHolder {

        FooterViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onRetry() {
            // Retry asks for the next page, not a full reload.
            getPresenter().loadData(false);
        }

        @Override
        public void applyData(int position) {
            // With no data the footer shows complete. Otherwise state 3 is complete, states 0 and
            // 1 are loading and state 2 is failed; any other value leaves the footer as it was.
            if (mData == null) onComplete();
            else {
                int loadingState = getPresenter().getLoadingState();
                if (loadingState == 3) onComplete();
                else if (loadingState == 0)  onLoading();
                else if (loadingState == 1) onLoading();
                else if (loadingState == 2) onLoadFailed();
            }
        }
    }

}
