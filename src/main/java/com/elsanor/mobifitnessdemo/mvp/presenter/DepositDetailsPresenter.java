/*
 * Pages through a deposit's history. A first-page load fetches the deposit and history page 0
 * together and builds a new DepositDetailsDataModel; later pages only append history to it.
 * loadingState and nextPage record where paging stands. loading holds the running request so that
 * a first-page load can cancel it. holdRetry blocks the next loadData call after a later page
 * fails. The view supplies the deposit id and redraws the model and footer.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter;

import android.util.Pair;

import com.elsanor.mobifitnessdemo.api.ApiService;
import com.elsanor.mobifitnessdemo.api.models.Deposit;
import com.elsanor.mobifitnessdemo.api.models.HistoryRecord;
import com.elsanor.mobifitnessdemo.domain.model.logic.AccountLogic;
import com.elsanor.mobifitnessdemo.mvp.BaseAppPresenter;
import com.elsanor.mobifitnessdemo.mvp.model.DepositDetailsDataModel;
import com.elsanor.mobifitnessdemo.mvp.view.DepositDetailsView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

import static com.elsanor.mobifitnessdemo.utils.Utils.async;

/** Loads a deposit and its history page by page; replenishes the deposit through the payment flow. */
public class DepositDetailsPresenter extends BaseAppPresenter<DepositDetailsView> {
    /**
     * A page shorter than this ends paging.
     */
    static final int PAGE_SIZE = 10;
    private final ApiService api;
    private DepositDetailsDataModel data;
    private Subscription loading;
    private int loadingState, nextPage;
    /** Set by a failed page: the footer's rebinding that shows the retry does not ask again at once. */
    private boolean holdRetry;

    @Inject
    public DepositDetailsPresenter(AccountLogic accountLogic, ApiService api) {
        super(accountLogic);
        this.api = api;
    }

    /** 0 first page loading, 1 more pages to load, 2 last load failed, 3 all loaded. */
    public int getLoadingState() {
        return loadingState;
    }

    /** The first page replaces a running load; a next page needs more to load and no running load. */
    public void loadData(boolean firstPage) {
        // holdRetry is read before it is cleared, so the hold lasts for exactly one call, whatever
        // kind that call is.
        boolean held = holdRetry, running = loading != null && !loading.isUnsubscribed();
        holdRetry = false;
        if (firstPage && running) loading.unsubscribe();
        else if (!firstPage && (held || running || data == null || loadingState == 0 || loadingState == 3)) return;
        String id = getView().getDepositId();
        int page = firstPage ? 0 : nextPage;
        if (firstPage) loadingState = 0;
        // Observable.just(null) lets zip pair the history with a null deposit, which onNext
        // ignores for later pages.
        Observable<Deposit> deposit = firstPage ? api.getDeposit(id) : Observable.just(null);
        loading = async(Observable.zip(deposit, api.getDepositHistory(id, page, PAGE_SIZE), Pair::create))
                .subscribe(new PresenterRxObserver<Pair<Deposit, List<HistoryRecord>>>() {
                    @Override
                    public void onNext(Pair<Deposit, List<HistoryRecord>> result) {
                        if (firstPage) data = new DepositDetailsDataModel(result.first);
                        data.addPage(result.second);
                        // nextPage moves only on success, so a retry after a failure asks for the
                        // same page again.
                        nextPage = page + 1;
                        // With PAGE_SIZE 10, a page of 10 gives state 1, so another page can be
                        // asked for; a page of 7 gives 3, and so does an empty page.
                        loadingState = result.second.size() < PAGE_SIZE ? 3 : 1;
                        runViewAction(() -> getView().onDataLoaded(data));
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingState = 2;
                        holdRetry = !firstPage;
                        // A failed first page goes to the observer's own error handling; a failed
                        // later page keeps the data and only has the footer redrawn for a retry.
                        if (firstPage) super.onError(e);
                        else runViewAction(() -> getView().updateFooterState());
                    }
                });
    }

    public void replenishBalance(float sum, long clubId) {
        Map<String, Object> body = new HashMap<>();
        body.put("sum", sum);
        body.put("clubId", clubId);
        async(api.replenishDeposit(getView().getDepositId(), body))
                .subscribe(new PurchaseDetailsSubscriber(getView().mvpActivity(), new SimplePurchaseCallback()));
    }
}
