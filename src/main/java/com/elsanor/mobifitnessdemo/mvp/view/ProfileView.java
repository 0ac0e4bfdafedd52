/*
 * Receives the deposits together with a flag saying whether any debt exists.
 */
package com.elsanor.mobifitnessdemo.mvp.view;

import com.elsanor.mobifitnessdemo.api.models.Deposit;
import com.elsanor.mobifitnessdemo.mvp.MvpView;

import java.util.List;

public interface ProfileView extends MvpView {
    void onDataLoaded(List<Deposit> deposits, boolean hasDebts);
}
