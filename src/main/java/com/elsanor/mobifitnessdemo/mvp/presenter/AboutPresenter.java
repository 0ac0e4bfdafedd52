package com.elsanor.mobifitnessdemo.mvp.presenter;

import android.os.Handler;
import android.os.Looper;

import com.elsanor.mobifitnessdemo.domain.model.logic.AccountLogic;
import com.elsanor.mobifitnessdemo.mvp.BaseAppPresenter;
import com.elsanor.mobifitnessdemo.mvp.view.AboutView;

import javax.inject.Inject;

/** Opens the hidden test panel when the About logo is held for HOLD_MS. */
public class AboutPresenter extends BaseAppPresenter<AboutView> {
    static final long HOLD_MS = 3000;
    /**
     * Uses the main looper, so the action runs on the UI thread whichever thread starts the timer.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable showTestPanel = () -> runViewAction(() -> getView().showTestPanel());

    @Inject
    public AboutPresenter(AccountLogic accountLogic) {
        super(accountLogic);
    }

    public void startTimer() {
        // Restarts the count. A second press before it fires needs a full HOLD_MS hold and queues
        // only one run.
        handler.removeCallbacks(showTestPanel);
        handler.postDelayed(showTestPanel, HOLD_MS);
    }

    public void stopTimer() {
        handler.removeCallbacks(showTestPanel);
    }

    /** A hold cut short by leaving the screen must not open the panel on return. */
    @Override
    public void onBeforeViewDetached() {
        stopTimer();
    }
}
