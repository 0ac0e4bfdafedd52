/*
 * Fetches deposits and debts together with zip and reduces the debts to one flag, so the profile
 * gets the deposit list plus whether any debt exists. Both requests must succeed before
 * onDataLoaded is called.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter;

import android.util.Pair;

import com.elsanor.mobifitnessdemo.api.ApiService;
import com.elsanor.mobifitnessdemo.api.models.Deposit;
import com.elsanor.mobifitnessdemo.domain.model.logic.AccountLogic;
import com.elsanor.mobifitnessdemo.mvp.BaseAppPresenter;
import com.elsanor.mobifitnessdemo.mvp.view.ProfileView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

import static com.elsanor.mobifitnessdemo.utils.Utils.async;

/** Loads the signed-in customer's deposits and whether they have unpaid debts. */
public class ProfilePresenterV3 extends BaseAppPresenter<ProfileView> {
    private final ApiService api;

    @Inject
    public ProfilePresenterV3(AccountLogic accountLogic, ApiService api) {
        super(accountLogic);
        this.api = api;
    }

    public void loadData() {
        // Only emptiness counts: three debts and one debt both give true, and an empty list gives
        // false.
        async(Observable.zip(api.getDeposits(), api.getDebts(), (deposits, debts) -> Pair.create(deposits, !debts.isEmpty())))
                .subscribe(new PresenterRxObserver<Pair<List<Deposit>, Boolean>>() {
                    @Override
                    public void onNext(Pair<List<Deposit>, Boolean> result) {
                        runViewAction(() -> getView().onDataLoaded(result.first, result.second));
                    }
                });
    }
}
