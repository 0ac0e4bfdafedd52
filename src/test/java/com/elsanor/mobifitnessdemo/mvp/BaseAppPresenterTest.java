/*
 * Tests BaseAppPresenter through SimplePresenter and a recording MvpView. The view turns each
 * callback into a string in `calls`, and each test compares the whole list. The tests cover view
 * actions queued around attach and detach, the mapping of purchase results to snackbars, the
 * mapping of errors to results, the payment dialog's round trip through the backend's gateway, and
 * the weight achievement's points.
 */
package com.elsanor.mobifitnessdemo.mvp;

import android.content.Intent;
import android.os.Looper;

import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.TestBase;
import com.elsanor.mobifitnessdemo.activity.MainActivity;
import com.elsanor.mobifitnessdemo.activity.MobifitnessActivity;
import com.elsanor.mobifitnessdemo.api.ApiErrorType;
import com.elsanor.mobifitnessdemo.api.ApiException;
import com.elsanor.mobifitnessdemo.api.models.AddPointsResponse;
import com.elsanor.mobifitnessdemo.database.PurchaseDetails;
import com.elsanor.mobifitnessdemo.dialogs.PaymoFragmentDialog;
import com.elsanor.mobifitnessdemo.domain.model.logic.AccountLogic;
import com.elsanor.mobifitnessdemo.domain.model.preferences.impl.AccountPrefsImpl;
import com.elsanor.mobifitnessdemo.mvp.BaseAppPresenter.PurchaseCallback;
import com.elsanor.mobifitnessdemo.mvp.BaseAppPresenter.PurchaseDetailsSubscriber;
import com.elsanor.mobifitnessdemo.mvp.presenter.SimplePresenter;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BaseAppPresenterTest extends TestBase {
    /**
     * Holds each view callback in call order, with string resources already resolved.
     */
    private final List<String> calls = new ArrayList<>();
    private MobifitnessActivity activity;
    /**
     * Snackbar calls are recorded as "title|text", errors as "error " plus the message, and a
     * replenish success as "ok".
     */
    private final MvpView view = new MvpView() {
        public void onError(Throwable t) { calls.add("error " + t.getMessage()); }
        public void onReplenishBalanceSuccess() { calls.add("ok"); }
        public void showSnackbar(int text) { calls.add(s(text)); }
        public void showSnackbar(String title, String text) { calls.add(title + "|" + text); }
        public void showSnackbarWithDescription(int title, int text) { calls.add(s(title) + "|" + s(text)); }
        public void showSnackbarWithDescription(String title, String text) { calls.add(title + "|" + text); }
        public void showSnackbarOnPointsAdded(AddPointsResponse.AccountSettings a, int added, boolean newStatus) {
            calls.add("points " + added + " " + a.points);
        }
        // This stays null until startActivity() runs. Only the tests that show a dialog or award
        // points call that method.
        public MobifitnessActivity mvpActivity() { return activity; }
    };

    private String s(int res) {
        return context.getString(res);
    }

    private SimplePresenter presenter() {
        return new SimplePresenter(new AccountLogic(new AccountPrefsImpl(context), this::api));
    }

    private void startActivity() {
        activity = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup().get();
    }

    @Test
    public void viewActionsWaitForTheViewAndRunInOrder() {
        SimplePresenter p = presenter();
        p.runViewAction(() -> calls.add("a"));
        p.runViewAction(() -> calls.add("b"));
        assertTrue(calls.isEmpty());
        p.attach(view);
        p.runViewAction(() -> calls.add("c"));
        p.detach();
        p.runViewAction(() -> calls.add("d"));
        assertEquals(asList("a", "b", "c"), calls);
        p.attach(view);
        assertEquals(asList("a", "b", "c", "d"), calls);
    }

    @Test
    public void simplePurchaseCallbackShowsEachResult() {
        SimplePresenter p = presenter();
        p.attach(view);
        PurchaseCallback callback = p.new SimplePurchaseCallback();
        // Results 0 to 6 and then EXTERNAL give the expected list in order. 0 gives "ok", 1 gives
        // the failure title only, 2 to 4 give the failure with its description, 5 gives the
        // missing-name text, 6 uses the reason as both title and text, and EXTERNAL gives the
        // failure with its description.
        for (int result = 0; result <= 6; result++) callback.onPurchaseResult(result, "Declined");
        callback.onPurchaseResult(BaseAppPresenter.PURCHASE_RESULT_EXTERNAL, "");
        String fail = s(R.string.purchase_snackbar_failure) + "|" + s(R.string.purchase_snackbar_failure_description);
        assertEquals(asList("ok", s(R.string.purchase_snackbar_failure), fail, fail, fail,
                s(R.string.purchase_snackbar_fio_missing), "Declined|Declined", fail), calls);
    }

    @Test
    public void purchaseErrorsMapToResultsAndOnlyTheFirstCounts() {
        PurchaseCallback callback = (result, reason) -> calls.add(result + " " + reason);
        // A null activity is enough here, because only onError is called.
        new PurchaseDetailsSubscriber(null, callback).onError(new ApiException(ApiErrorType.FIO_NOT_SET, "no name"));
        new PurchaseDetailsSubscriber(null, callback).onError(new ApiException(ApiErrorType.EXTERNAL_ERROR, "bank"));
        new PurchaseDetailsSubscriber(null, callback).onError(new ApiException(ApiErrorType.NOT_ENOUGH_MONEY, "short"));
        // The second error given to the same subscriber is ignored, and the IOException maps to
        // result 3 with its message.
        PurchaseDetailsSubscriber once = new PurchaseDetailsSubscriber(null, callback);
        once.onError(new IOException("offline"));
        once.onError(new ApiException(ApiErrorType.FIO_NOT_SET));
        assertEquals(asList("5 no name", "6 bank", "4 short", "3 offline"), calls);
    }

    @Test
    public void paymentDialogPaysOnlyWhenTheGatewayConfirms() throws IOException {
        // A real activity is needed, because the payment dialog is added to its fragment manager.
        startActivity();
        PurchaseCallback callback = (result, reason) -> calls.add("result " + result);
        payReplenishment(callback);
        // The first attempt is declined by the gateway, which gives PAY_ERROR. The flag then lets
        // only the next payment through, which gives OK.
        server.setNextPaymentSucceeds(true);
        payReplenishment(callback);
        assertEquals(asList("result " + BaseAppPresenter.PURCHASE_RESULT_PAY_ERROR,
                "result " + BaseAppPresenter.PURCHASE_RESULT_OK), calls);
        // Only the confirmed replenishment of 100 reaches the balance. The declined purchase never
        // takes effect.
        assertEquals(1100, server.depositBalance("d1"), 0.001);
    }

    /** Replenishes deposit d1 by 100 through the dialog's Pay button. */
    private void payReplenishment(PurchaseCallback callback) throws IOException {
        // Requests the replenishment straight from the server to get PurchaseDetails JSON. The
        // token has to match a customer in the server's data.
        String json = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "customer/deposits/d1/replenish")
                .header("Authorization", "demo-token").post(RequestBody.create(null, "{\"sum\":100}")).build()).execute().body().string();
        new PurchaseDetailsSubscriber(activity, callback).onNext(new Gson().fromJson(json, PurchaseDetails.class));
        // Lets the dialog transaction commit before the dialog is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        PaymoFragmentDialog dialog = (PaymoFragmentDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("PaymoFragmentDialog");
        dialog.getView().findViewById(R.id.paymoPay).performClick();
        // Lets the Pay click's result reach the callback before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void achievementShowsItsTextThenThePoints() {
        startActivity();
        SimplePresenter p = presenter();
        p.attach(view);
        p.addPointsForWeightAchievementIfNeeded();
        // The achievement snackbar comes first, then the points snackbar with 5 added and a total
        // of 5.
        assertEquals(asList(s(R.string.achievement_snackbar_title) + "|Weight logged: +5 points", "points 5 5"), calls);
    }
}
