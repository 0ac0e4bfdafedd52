/*
 * The profile screen. On each resume the presenter loads the deposits and a debts flag.
 * onDataLoaded then rebuilds the deposit rows from scratch, one two-line row per deposit with its
 * name and formatted balance. Tapping a row opens that deposit's details with its id and bonus
 * value. The debts row shows only when the flag is true, and it opens debt management.
 */
package com.elsanor.mobifitnessdemo.activity.v3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.activity.BaseMvpActivity;
import com.elsanor.mobifitnessdemo.activity.DebtManagementActivity;
import com.elsanor.mobifitnessdemo.activity.DepositDetailsActivity;
import com.elsanor.mobifitnessdemo.api.models.Deposit;
import com.elsanor.mobifitnessdemo.domain.model.utils.MoneyFormat;
import com.elsanor.mobifitnessdemo.mvp.presenter.ProfilePresenterV3;
import com.elsanor.mobifitnessdemo.mvp.view.ProfileView;

import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

/** The customer's deposits with their balances; a tap opens the deposit, a row leads to the debts. */
public class ProfileActivity extends BaseMvpActivity<ProfilePresenterV3> implements ProfileView {
    @Inject
    protected MoneyFormat moneyFormat;
    @Inject
    protected ProfilePresenterV3 mvpPresenter;
    @BindView(R.id.deposits)
    LinearLayout deposits;
    @BindView(R.id.debts)
    View debts;

    public static Intent createIntent(Context context) {
        return new Intent(context, ProfileActivity.class);
    }

    @Override
    public ProfilePresenterV3 getPresenter() {
        return mvpPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_profile, "profile", true);
    }

    /** Reloads on every return, so balances changed on the deposit screen show. */
    @Override
    public void loadDataOnResume() {
        super.loadDataOnResume();
        getPresenter().loadData();
    }

    @Override
    public void onDataLoaded(List<Deposit> list, boolean hasDebts) {
        // Clearing first keeps repeated loads from stacking duplicate rows.
        deposits.removeAllViews();
        for (Deposit d : list) {
            // Inflated against the parent without attaching, so the row gets the LinearLayout's
            // layout params and addView attaches it.
            View row = getLayoutInflater().inflate(android.R.layout.simple_list_item_2, deposits, false);
            ((TextView) row.findViewById(android.R.id.text1)).setText(d.name);
            ((TextView) row.findViewById(android.R.id.text2)).setText(moneyFormat.format(d.balance, false));
            // d is captured per row, so each listener opens its own deposit.
            row.setOnClickListener(v -> startActivity(DepositDetailsActivity.createIntent(this, d.id, false, d.bonus)));
            deposits.addView(row);
        }
        // GONE rather than INVISIBLE, so the layout closes the gap when there are no debts.
        debts.setVisibility(hasDebts ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.debts)
    void onDebts() {
        startActivity(DebtManagementActivity.createIntent(this));
    }
}
