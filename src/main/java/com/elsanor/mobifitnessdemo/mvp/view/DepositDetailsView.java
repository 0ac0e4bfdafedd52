/*
 * Gives DepositDetailsPresenter the deposit id, and receives the loaded model and footer redraws.
 */
package com.elsanor.mobifitnessdemo.mvp.view;

import com.elsanor.mobifitnessdemo.mvp.MvpView;
import com.elsanor.mobifitnessdemo.mvp.model.DepositDetailsDataModel;

public interface DepositDetailsView extends MvpView {
    String getDepositId();

    void onDataLoaded(DepositDetailsDataModel data);

    void updateFooterState();
}
