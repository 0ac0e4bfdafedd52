/*
 * Wraps ApiService calls for the signed-in customer and reads sign-in state from AccountPrefs.
 * Each network method gets the service from the Provider at call time, not at construction, and
 * passes the request through Utils.async.
 */
package com.elsanor.mobifitnessdemo.domain.model.logic;

import android.text.TextUtils;

import com.elsanor.mobifitnessdemo.api.ApiService;
import com.elsanor.mobifitnessdemo.api.models.AddPointsResponse;
import com.elsanor.mobifitnessdemo.domain.model.preferences.AccountPrefs;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import rx.Observable;

import static com.elsanor.mobifitnessdemo.utils.Utils.async;

/** The signed-in customer: points and achievements, answered on the main thread. */
public class AccountLogic {
    private final AccountPrefs accountPrefs;
    private final Provider<ApiService> api;

    @Inject
    public AccountLogic(AccountPrefs accountPrefs, Provider<ApiService> api) {
        this.accountPrefs = accountPrefs;
        this.api = api;
    }

    public boolean isLoggedIn() {
        // A null token and an empty token both count as signed out.
        return !TextUtils.isEmpty(accountPrefs.getToken());
    }

    public Observable<AddPointsResponse> addPoints(String refNumber, String paymentId) {
        // The request body has the keys refNumber and paymentId. A null argument is stored as a
        // null map value, which HashMap allows.
        Map<String, String> body = new HashMap<>();
        body.put("refNumber", refNumber);
        body.put("paymentId", paymentId);
        return async(api.get().addPoints(body));
    }

    public Observable<AddPointsResponse> sendWeightAchievement() {
        return async(api.get().sendWeightAchievement());
    }
}
