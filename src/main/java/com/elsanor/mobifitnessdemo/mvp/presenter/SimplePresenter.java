package com.elsanor.mobifitnessdemo.mvp.presenter;

import com.elsanor.mobifitnessdemo.domain.model.logic.AccountLogic;
import com.elsanor.mobifitnessdemo.mvp.BaseAppPresenter;
import com.elsanor.mobifitnessdemo.mvp.MvpView;

import javax.inject.Inject;

/** A presenter with only the base behaviour, for screens that need no presenter of their own. */
public class SimplePresenter extends BaseAppPresenter<MvpView> {
    /**
     * Needs only AccountLogic for the base class; holds no state of its own.
     */
    @Inject
    public SimplePresenter(AccountLogic accountLogic) {
        super(accountLogic);
    }
}
