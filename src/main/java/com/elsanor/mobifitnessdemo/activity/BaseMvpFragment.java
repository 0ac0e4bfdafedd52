/*
 * Gives fragments the same presenter wiring as the activities and sends every message they show to
 * the host activity from mvpActivity(). Errors, plain and titled snackbars and the points-added
 * snackbar all pass through that host, so their text and look are set in one place. The four
 * injected preference and helper objects are filled in by the Dagger fragment base class for
 * subclasses to use; nothing in this class reads them.
 */
package com.elsanor.mobifitnessdemo.activity;

import android.support.annotation.StringRes;

import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.api.models.AddPointsResponse;
import com.elsanor.mobifitnessdemo.domain.model.preferences.AppPrefs;
import com.elsanor.mobifitnessdemo.domain.model.preferences.ClubPrefs;
import com.elsanor.mobifitnessdemo.domain.model.preferences.FranchisePrefs;
import com.elsanor.mobifitnessdemo.domain.model.utils.SpellingResHelper;
import com.elsanor.mobifitnessdemo.mvp.MvpView;
import com.elsanor.mobifitnessdemo.mvp.Presenter;

import javax.inject.Inject;

import dagger.android.support.DaggerFragment;

/**
 * A fragment with a presenter, attached in onResume and detached in onPause. Snackbars and errors
 * are shown by the host activity (a MobifitnessActivity). Subclasses bind their own views.
 */
public abstract class BaseMvpFragment<P extends Presenter> extends DaggerFragment implements MvpView {
    @Inject
    protected FranchisePrefs franchisePrefs;
    @Inject
    protected SpellingResHelper spellingResHelper;
    @Inject
    protected ClubPrefs clubPrefs;
    @Inject
    protected AppPrefs appPrefs;

    public abstract P getPresenter();

    @SuppressWarnings("unchecked")
    @Override
    public void onResume() {
        super.onResume();
        // Attaching after super.onResume() and detaching before super.onPause() keeps the
        // presenter bound only while the fragment is resumed. Presenter is used as a raw type
        // here, so the unchecked warning is suppressed above.
        getPresenter().attach(this);
    }

    @Override
    public void onPause() {
        getPresenter().detach();
        super.onPause();
    }

    @Override
    public MobifitnessActivity mvpActivity() {
        // Throws ClassCastException if the host is not a MobifitnessActivity, and getActivity() is
        // null while the fragment is not attached. Every delegating method below therefore needs
        // an attached fragment.
        return (MobifitnessActivity) getActivity();
    }

    @Override
    public void onError(Throwable throwable) {
        mvpActivity().showError(throwable);
    }

    @Override
    public void onReplenishBalanceSuccess() {
        // Goes through this fragment's own showSnackbar, which passes it on to the host.
        showSnackbar(R.string.purchase_snackbar_success);
    }

    @Override
    public void showSnackbar(@StringRes int text) {
        mvpActivity().showSnackbar(text);
    }

    @Override
    public void showSnackbar(String title, String text) {
        mvpActivity().showSnackbar(title, text);
    }

    @Override
    public void showSnackbarWithDescription(@StringRes int title, @StringRes int description) {
        mvpActivity().showSnackbarWithDescription(title, description);
    }

    @Override
    public void showSnackbarWithDescription(String title, String description) {
        mvpActivity().showSnackbarWithDescription(title, description);
    }

    @Override
    public void showSnackbarOnPointsAdded(AddPointsResponse.AccountSettings accountSettings,
                                          int pointsAdded, boolean reachedNewStatus) {
        mvpActivity().showSnackbarOnPointsAdded(accountSettings, pointsAdded, reachedNewStatus);
    }
}
