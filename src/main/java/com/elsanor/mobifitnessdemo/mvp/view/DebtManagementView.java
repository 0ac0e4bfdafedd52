package com.elsanor.mobifitnessdemo.mvp.view;

import com.elsanor.mobifitnessdemo.mvp.MvpView;
import com.elsanor.mobifitnessdemo.mvp.model.DebtManagementDataModel;

public interface DebtManagementView extends MvpView {
    void onDataLoaded(DebtManagementDataModel data);

    /** The marked debts changed. */
    void onDataChanged(DebtManagementDataModel data);

    /**
     * Called after every deposit's payment succeeded; a reload follows.
     */
    void onPayDebtsSuccess();

    /** The deposit lacks amount to pay the debt. */
    void onCantPayForDebt(float amount);
}
