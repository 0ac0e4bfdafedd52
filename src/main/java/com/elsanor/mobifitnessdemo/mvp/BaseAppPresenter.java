/*
 * Presenter base that keeps a view reference between attach and detach and defers view work while
 * no view is attached. runViewAction runs a Runnable at once when a view is present, otherwise
 * stores it in an insertion-ordered set that attach replays and then clears. On top of this,
 * points are awarded through AccountLogic and the outcome is shown as snackbars through those view
 * actions. For purchases, PurchaseDetailsSubscriber opens a payment dialog for received details
 * and turns the dialog outcome or any error into a PurchaseResult code for a PurchaseCallback, and
 * SimplePurchaseCallback maps each code to a message on the view.
 */
package com.elsanor.mobifitnessdemo.mvp;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.activity.MobifitnessActivity;
import com.elsanor.mobifitnessdemo.api.ApiErrorType;
import com.elsanor.mobifitnessdemo.api.ApiException;
import com.elsanor.mobifitnessdemo.api.SimpleRxSubscriber;
import com.elsanor.mobifitnessdemo.api.models.AddPointsResponse;
import com.elsanor.mobifitnessdemo.database.PurchaseDetails;
import com.elsanor.mobifitnessdemo.dialogs.PaymoFragmentDialog;
import com.elsanor.mobifitnessdemo.domain.model.logic.AccountLogic;
import com.elsanor.mobifitnessdemo.utils.LogHelper;

import java.util.LinkedHashSet;

import rx.Observable;
import rx.Observer;

public class BaseAppPresenter<V extends MvpView> implements Presenter<V> {
    private static final String TAG = LogHelper.getTag(BaseAppPresenter.class);
    /**
     * Lint-checked marker restricting annotated ints to the seven codes below, valued 0 through 6.
     */
    @IntDef({PURCHASE_RESULT_OK, PURCHASE_RESULT_PAY_CANCEL, PURCHASE_RESULT_PAY_ERROR,
            PURCHASE_RESULT_HTTP_ERROR, PURCHASE_RESULT_WRONG_ARGUMENTS,
            PURCHASE_RESULT_FIO_REQUIRED, PURCHASE_RESULT_EXTERNAL})
    public @interface PurchaseResult {}
    public static final int PURCHASE_RESULT_OK = 0;
    public static final int PURCHASE_RESULT_PAY_CANCEL = 1;
    public static final int PURCHASE_RESULT_PAY_ERROR = 2;
    public static final int PURCHASE_RESULT_HTTP_ERROR = 3;
    public static final int PURCHASE_RESULT_WRONG_ARGUMENTS = 4;
    public static final int PURCHASE_RESULT_FIO_REQUIRED = 5;
    public static final int PURCHASE_RESULT_EXTERNAL = 6;
    protected final AccountLogic accountLogic;
    /**
     * Insertion order is kept so deferred actions replay in the order they were queued; the same
     * Runnable object added twice is stored once, but each new lambda is a distinct object and is
     * kept.
     */
    protected final LinkedHashSet<Runnable> mViewActions = new LinkedHashSet<>();
    private V mView;

    public BaseAppPresenter(AccountLogic accountLogic) {
        this.accountLogic = accountLogic;
    }

    @CallSuper
    @Override
    public void attach(V view) {
        this.mView = view;
        // The hook runs before the queued actions, so setup done in onViewAttached is in place
        // before deferred actions use the view.
        onViewAttached();
        executeViewActions();
    }

    @Override
    public void restoreState(Bundle savedState) {
    }

    @Override
    public void detach() {
        // onBeforeViewDetached fires only while a view is still attached, so a repeated detach
        // does not call it again; onViewDetached fires on every detach, after the reference is
        // cleared.
        if (mView != null) {
            onBeforeViewDetached();
        }

        this.mView = null;
        onViewDetached();
    }

    @Override
    public void onBeforeViewDetached() {

    }

    @Override
    public void onViewAttached() {

    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void destroy() {
    }

    @Override
    public boolean isViewAttached() {
        return mView != null;
    }

    @Override
    public V getView() {
        return mView;
    }

    /**
     * mView is already set when this runs, so an action that itself calls runViewAction executes
     * immediately instead of adding to the set during iteration; the set is cleared only after all
     * actions have run.
     */
    private void executeViewActions() {
        for (Runnable action : mViewActions) {
            action.run();
        }
        mViewActions.clear();
    }

    @Override
    public void runViewAction(Runnable action) {
        if (isViewAttached()) {
            action.run();
        } else {
            mViewActions.add(action);
        }
    }

    @NonNull
    @Override
    public Bundle saveState() {
        // Nothing is saved by default, matching restoreState, which ignores its argument.
        return new Bundle();
    }

    @CallSuper
    protected void addPointsForAchievement(Observable<AddPointsResponse> observable) {
        // When logged out the observable is never subscribed, so any request it would start on
        // subscription never begins.
        if (!accountLogic.isLoggedIn()) {
            return;
        }
        observable.subscribe(new SimpleRxSubscriber<AddPointsResponse>() {
            @Override
            public void onNext(final AddPointsResponse response) {
                // getView() is read when the action runs, so a deferred action uses whichever view
                // is attached later. The achievement snackbar appears only for non-empty text; the
                // points snackbar is shown in every case.
                runViewAction(() -> {
                    if (!TextUtils.isEmpty(response.achievementText)) {
                        getView().showSnackbar(
                                getView().mvpActivity().getString(R.string.achievement_snackbar_title),
                                response.achievementText);
                    }
                    getView().showSnackbarOnPointsAdded(
                            response.mAccountSettings,
                            response.pointsAdded,
                            response.reachedNewStatus);
                });

            }
        });
    }

    @CallSuper
    @Override
    public void addPoints(String refNumber) {
        addPoints(refNumber, null);
    }

    @CallSuper
    @Override
    public void addPoints(String refNumber,
                          String paymentId) {
        // Same login guard: a logged-out user triggers no addPoints call on AccountLogic.
        if (!accountLogic.isLoggedIn()) {
            return;
        }

        accountLogic
                .addPoints(refNumber, paymentId)
                .subscribe(new PresenterRxObserver<AddPointsResponse>() {
                    @Override
                    public void onNext(AddPointsResponse response) {
                        runViewAction(() -> getView().showSnackbarOnPointsAdded(
                                response.mAccountSettings,
                                response.pointsAdded,
                                response.reachedNewStatus));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @CallSuper
    @Override
    public void addPointsForWeightAchievementIfNeeded() {
        addPointsForAchievement(accountLogic.sendWeightAchievement());
    }

    /**
     * Declared as an inner class so its methods can reach the enclosing presenter's runViewAction.
     * Errors are logged and passed to the view's onError, deferred until attach if no view is
     * present; onNext and onCompleted do nothing unless overridden.
     */
    public class PresenterRxObserver<T> implements Observer<T> {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            LogHelper.printStackTrace(e);
            runViewAction(() -> getView().onError(e));
        }

        @Override
        public void onNext(T t) {
        }
    }

    /**
     * Static nested class, so it holds the activity and callback itself instead of reaching a
     * presenter.
     */
    public static class PurchaseDetailsSubscriber extends SimpleRxSubscriber<PurchaseDetails> {
        private MobifitnessActivity activity;
        private PurchaseCallback callback;

        public PurchaseDetailsSubscriber(MobifitnessActivity activity,
                                         PurchaseCallback callback) {
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);

            // Mapping: an ApiException with FIO_NOT_SET gives 5, one with EXTERNAL_ERROR gives 6,
            // and any other error type, null included since equals is called on the constant,
            // gives 4; any other Throwable gives 3.
            if (e instanceof ApiException) {
                ApiException apiException = (ApiException) e;
                executeCallback(ApiErrorType.FIO_NOT_SET.equals(apiException.errorType)
                                ? PURCHASE_RESULT_FIO_REQUIRED
                                : ApiErrorType.EXTERNAL_ERROR.equals(apiException.errorType)
                                ? PURCHASE_RESULT_EXTERNAL
                                : PURCHASE_RESULT_WRONG_ARGUMENTS,
                        apiException.getMessage());
            } else {
                executeCallback(PURCHASE_RESULT_HTTP_ERROR, e.getLocalizedMessage());
            }
        }

        @Override
        public void onNext(PurchaseDetails details) {
            try {
                // The dialog is tagged with its simple class name. Any exception while creating or
                // showing it is reported as a payment error carrying the exception's message.
                PaymoFragmentDialog.newInstance(details, new ResultCallbackDelegate())
                        .show(activity.getSupportFragmentManager(), PaymoFragmentDialog.class.getSimpleName());
            } catch (Exception e) {
                LogHelper.printStackTrace(e);

                executeCallback(PURCHASE_RESULT_PAY_ERROR, e.getLocalizedMessage());
            }
        }

        /**
         * Both references are nulled after the first call, releasing the activity and callback;
         * any later call still runs but reaches no callback.
         */
        private void executeCallback(final @PurchaseResult int result, final String reason) {
            if (callback != null) {
                callback.onPurchaseResult(result, reason);
            }

            this.activity = null;
            this.callback = null;
        }

        /**
         * Inner class bound to its subscriber: dialog success reports code 0 and failure reports
         * code 2, both with an empty reason.
         */
        private class ResultCallbackDelegate implements PaymoFragmentDialog.ResultCallback {
            @Override
            public void onSuccess() {
                PurchaseDetailsSubscriber.this.executeCallback(PURCHASE_RESULT_OK, "");
            }

            @Override
            public void onFailure() {
                PurchaseDetailsSubscriber.this.executeCallback(PURCHASE_RESULT_PAY_ERROR, "");
            }
        }
    }

    public interface PurchaseCallback {
        void onPurchaseResult(@PurchaseResult final int result, final String reason);
    }

    /**
     * Inner class of the presenter, so every outcome goes through its runViewAction and waits for
     * a view if none is attached.
     */
    public class SimplePurchaseCallback implements PurchaseCallback {
        @Override
        public void onPurchaseResult(@PurchaseResult final int result, final String reason) {
            LogHelper.d(TAG, "on purchase result callback: " + result + ", reason: " + reason);
            // Codes 2, 3 and 4 share the same generic failure snackbar with a description; code 1
            // shows only the failure title.
            switch (result) {
                case PURCHASE_RESULT_OK:
                    runViewAction(() -> BaseAppPresenter.this.getView().onReplenishBalanceSuccess());
                    break;
                case PURCHASE_RESULT_PAY_CANCEL:
                    runViewAction(() -> BaseAppPresenter.this.getView().showSnackbar(R.string.purchase_snackbar_failure));
                    break;
                case PURCHASE_RESULT_PAY_ERROR:
                case PURCHASE_RESULT_HTTP_ERROR:
                case PURCHASE_RESULT_WRONG_ARGUMENTS:
                    runViewAction(() -> BaseAppPresenter.this.getView().showSnackbarWithDescription(R.string.purchase_snackbar_failure,
                            R.string.purchase_snackbar_failure_description));
                    break;
                case PURCHASE_RESULT_FIO_REQUIRED:
                    runViewAction(() -> BaseAppPresenter.this.getView().showSnackbar(R.string.purchase_snackbar_fio_missing));
                    break;
                case PURCHASE_RESULT_EXTERNAL:
                    runViewAction(() -> {
                        // For external errors a non-empty reason, such as the ApiException
                        // message, serves as both title and description; a null or empty reason
                        // falls back to the generic failure texts.
                        if (reason != null && !reason.isEmpty()) {
                            BaseAppPresenter.this.getView().showSnackbarWithDescription(reason, reason);
                        } else {
                            BaseAppPresenter.this.getView().showSnackbarWithDescription(R.string.purchase_snackbar_failure,
                                    R.string.purchase_snackbar_failure_description);
                        }
                    });
                    break;
            }
        }
    }
}
