/*
 * Drives the debt screen around one kept DebtManagementDataModel. loadData zips deposits with
 * debts into that model, stores it in data and shows it. toggleDebt flips a debt's paying mark in
 * it. payForDebt pays one debt from the deposit set through setSelectedDepositId, and
 * formAndPayDebts pays every marked debt grouped by deposit. Each successful payment ends in a
 * fresh loadData. toggleDebt, payForDebt and formAndPayDebts need a finished loadData, and
 * payForDebt and replenishBalance need a selected deposit.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter;

import com.elsanor.mobifitnessdemo.api.ApiService;
import com.elsanor.mobifitnessdemo.domain.model.logic.AccountLogic;
import com.elsanor.mobifitnessdemo.domain.model.preferences.ClubPrefs;
import com.elsanor.mobifitnessdemo.mvp.BaseAppPresenter;
import com.elsanor.mobifitnessdemo.mvp.model.DebtManagementDataModel;
import com.elsanor.mobifitnessdemo.mvp.view.DebtManagementView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

import static com.elsanor.mobifitnessdemo.utils.Utils.async;

/** Loads the deposits and their unpaid debts, marks debts to pay, pays them, replenishes a deposit. */
public class DebtManagementPresenter extends BaseAppPresenter<DebtManagementView> {
    private final ApiService api;
    private final ClubPrefs clubPrefs;
    /**
     * Null until the first loadData answer arrives; each later answer replaces it.
     */
    private DebtManagementDataModel data;
    /**
     * Read by payForDebt and replenishBalance; stays null until setSelectedDepositId is called.
     */
    private String selectedDepositId;

    @Inject
    public DebtManagementPresenter(AccountLogic accountLogic, ApiService api, ClubPrefs clubPrefs) {
        super(accountLogic);
        this.api = api;
        this.clubPrefs = clubPrefs;
    }

    public void loadData() {
        // Deposit rows are listed only where the club lets the balance pay debts.
        async(Observable.zip(api.getDeposits(), api.getDebts(), (deposits, debts) ->
                new DebtManagementDataModel(deposits, debts, clubPrefs.isBalanceForDebtReplenishmentEnabled())))
                .subscribe(new PresenterRxObserver<DebtManagementDataModel>() {
                    @Override
                    public void onNext(DebtManagementDataModel model) {
                        // Stored before the view is told, so toggles made from the shown rows
                        // reach this same model.
                        data = model;
                        runViewAction(() -> getView().onDataLoaded(model));
                    }
                });
    }

    public void setSelectedDepositId(String depositId) {
        selectedDepositId = depositId;
    }

    public void replenishBalance(float sum) {
        Map<String, Object> body = new HashMap<>();
        body.put("sum", sum);
        body.put("clubId", clubPrefs.getId());
        // The body carries the sum and the current club's id from ClubPrefs; the answer goes to
        // PurchaseDetailsSubscriber with the screen's activity.
        async(api.replenishDeposit(selectedDepositId, body))
                .subscribe(new PurchaseDetailsSubscriber(getView().mvpActivity(), new SimplePurchaseCallback()));
    }

    /** Returns whether the debt is now marked to pay. */
    public boolean toggleDebt(String depositId, String debtId) {
        // data.toggle flips the mark and returns the new state, which is handed back after the
        // view is told to redraw.
        boolean paying = data.toggle(debtId);
        runViewAction(() -> getView().onDataChanged(data));
        return paying;
    }

    /** Pays one debt from the selected deposit, or reports how much the deposit lacks. */
    public void payForDebt(String debtId) {
        // Cost minus balance: a 1500 debt against a 1000 balance gives 500, and the view is told
        // that amount; a 900 debt gives -100 and is paid. A lack of exactly 0 also pays.
        float lack = data.getRecord(debtId).getCost() - data.getDeposit(selectedDepositId).getBalance();
        if (lack > 0) {
            runViewAction(() -> getView().onCantPayForDebt(lack));
        } else {
            // A one-entry map in the same shape that getPayingDebtIds gives pay: the selected
            // deposit mapped to a one-item list.
            pay(Collections.singletonMap(selectedDepositId, Collections.singletonList(debtId)));
        }
    }

    public void formAndPayDebts() {
        pay(data.getPayingDebtIds());
    }

    /** One payment per deposit, in turn; then the success message and a reload. */
    private void pay(Map<String, List<String>> debtIds) {
        // concatMap starts the next payDebts only after the previous one completes, so payments
        // run one at a time in the map's entry order, and an error stops the rest.
        async(Observable.from(debtIds.entrySet()).concatMap(e -> {
            Map<String, Object> body = new HashMap<>();
            body.put("depositId", e.getKey());
            body.put("debtIds", e.getValue());
            return api.payDebts(body);
        }).toList()).subscribe(new PresenterRxObserver<List<Object>>() {
            @Override
            public void onNext(List<Object> ignored) {
                // toList emits once, after every payment has finished, so success shows once and
                // one reload follows. An empty map still emits an empty list, which also shows
                // success and reloads.
                runViewAction(() -> getView().onPayDebtsSuccess());
                loadData();
            }
        });
    }
}
