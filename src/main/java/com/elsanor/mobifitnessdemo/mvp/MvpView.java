package com.elsanor.mobifitnessdemo.mvp;

import android.support.annotation.StringRes;

import com.elsanor.mobifitnessdemo.activity.MobifitnessActivity;
import com.elsanor.mobifitnessdemo.api.models.AddPointsResponse;

/** What every presenter may ask of its screen. */
public interface MvpView {
    /** Shows the error's message. */
    void onError(Throwable throwable);

    void onReplenishBalanceSuccess();

    void showSnackbar(@StringRes int text);

    void showSnackbar(String title, String text);

    void showSnackbarWithDescription(@StringRes int title, @StringRes int description);

    void showSnackbarWithDescription(String title, String description);

    void showSnackbarOnPointsAdded(AddPointsResponse.AccountSettings accountSettings, int pointsAdded,
                                   boolean reachedNewStatus);

    /** The activity that shows this view. */
    MobifitnessActivity mvpActivity();
}
