/*
 * Runs a SKU purchase as a short dialogue with the view. purchaseSku either goes straight to the
 * payment gateway or looks up the main deposit and asks the view whether to debit it or to top it
 * up first. The view answers by calling confirmDebitForSku or confirmPurchaseDeptForSku. Both rely
 * on mainDepositId and missingSum stored by purchaseSku, so they must follow a purchaseSku call
 * with replenishment enabled. Every successful path ends in onPurchased. Each request goes through
 * request, which shows the loading dialog.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter;

import com.elsanor.mobifitnessdemo.activity.BaseMvpActivity;
import com.elsanor.mobifitnessdemo.api.ApiService;
import com.elsanor.mobifitnessdemo.api.models.Deposit;
import com.elsanor.mobifitnessdemo.api.models.RefNumberResponse;
import com.elsanor.mobifitnessdemo.domain.model.logic.AccountLogic;
import com.elsanor.mobifitnessdemo.mvp.BaseAppPresenter;
import com.elsanor.mobifitnessdemo.mvp.view.SkuDetailsView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

import static com.elsanor.mobifitnessdemo.utils.Utils.async;

/**
 * Buys the view's SKU: from the customer's main (first non-bonus) deposit when the club allows
 * balance replenishment (replenishing the missing sum through the payment gateway first if needed),
 * otherwise through the payment gateway alone.
 */
public class SkuDetailsPresenter extends BaseAppPresenter<SkuDetailsView> {
    private final ApiService api;
    /**
     * Set by purchaseSku from the deposit list; read by confirmPurchaseDeptForSku.
     */
    private String mainDepositId;
    /**
     * Price minus the main deposit's balance; a positive value is what the deposit lacks.
     */
    private float missingSum;
    /**
     * Saved by doOnNext before the subscriber sees the details, so an OK result can report this
     * id.
     */
    private String purchaseId;

    @Inject
    public SkuDetailsPresenter(AccountLogic accountLogic, ApiService api) {
        super(accountLogic);
        this.api = api;
    }

    public void purchaseSku(boolean balanceReplenishmentEnabled) {
        float price = getView().getSkuInfo().getPrice();
        if (!balanceReplenishmentEnabled) {
            request(api.getSkuPurchaseDetails(skuId(), club()))
                    .doOnNext(details -> purchaseId = details.getId())
                    .subscribe(new PurchaseDetailsSubscriber(getView().mvpActivity(), new SimplePurchaseCallback() {
                        @Override
                        public void onPurchaseResult(int result, String reason) {
                            if (result == PURCHASE_RESULT_OK) onPurchased(purchaseId);
                            else super.onPurchaseResult(result, reason);
                        }
                    }));
            return;
        }
        request(api.getDeposits()).subscribe(new PresenterRxObserver<List<Deposit>>() {
            @Override
            public void onNext(List<Deposit> deposits) {
                Deposit main = null;
                // The first deposit that is not a bonus deposit wins; the null check skips every
                // later one.
                for (Deposit d : deposits) if (main == null && !d.bonus) main = d;
                mainDepositId = main.id;
                missingSum = price - main.balance;
                // With price 1200, a balance of 1500 gives -300, so the view asks to debit 1200; a
                // balance of 1000 gives 200, so it asks to top up 200. A balance equal to the
                // price also debits.
                if (missingSum <= 0) runViewAction(() -> getView().askIfCanDebitForSku(price));
                else runViewAction(() -> getView().askIfCanPurchaseDeptForSku(missingSum));
            }
        });
    }

    public void confirmDebitForSku() {
        request(api.debitSku(skuId(), club())).subscribe(new PresenterRxObserver<RefNumberResponse>() {
            @Override
            public void onNext(RefNumberResponse response) {
                onPurchased(response.refNumber);
            }
        });
    }

    /** Replenishes the main deposit by the missing sum through the payment gateway, then debits. */
    public void confirmPurchaseDeptForSku() {
        // club() is an immutable singleton map that rejects put, so it is copied into a HashMap
        // first.
        Map<String, Object> body = new HashMap<>(club());
        body.put("sum", missingSum);
        request(api.replenishDeposit(mainDepositId, body))
                .subscribe(new PurchaseDetailsSubscriber(getView().mvpActivity(), (result, reason) -> {
                    // Only an OK result debits the SKU; any other result ends with
                    // onPurchaseDebtResult(false).
                    if (result == PURCHASE_RESULT_OK) confirmDebitForSku();
                    else runViewAction(() -> getView().onPurchaseDebtResult(false));
                }));
    }

    /** The details close on success, so the host activity's presenter takes the points answer. */
    private void onPurchased(String reference) {
        runViewAction(() -> {
            ((BaseMvpActivity<?>) getView().mvpActivity()).getPresenter().addPoints(reference);
            getView().onDebitSuccess();
        });
    }

    /** The request on the io thread, answered on the main one, with the loading dialog meanwhile. */
    private <T> Observable<T> request(Observable<T> observable) {
        // Shown while the chain is built, before the caller subscribes; doOnTerminate hides the
        // dialog on completion or error.
        runViewAction(() -> getView().showLoadingDialog(null));
        return async(observable).doOnTerminate(() -> runViewAction(() -> getView().dismissLoadingDialog()));
    }

    private String skuId() {
        return getView().getSkuInfo().getId();
    }

    private Map<String, Object> club() {
        return Collections.singletonMap("clubId", getView().getClubId());
    }
}
