/*
 * Supplies the SKU and club id to SkuDetailsPresenter, answers its debit or top-up questions, and
 * shows the loading dialog and outcomes.
 */
package com.elsanor.mobifitnessdemo.mvp.view;

import com.elsanor.mobifitnessdemo.database.Sku;
import com.elsanor.mobifitnessdemo.mvp.MvpView;

public interface SkuDetailsView extends MvpView {
    Sku getSkuInfo();

    String getProlongServiceId();

    long getClubId();

    void askIfCanDebitForSku(float sum);

    void askIfCanPurchaseDeptForSku(float dept);

    void onPurchaseDebtResult(boolean result);

    void onDebitSuccess();

    void showLoadingDialog(String message);

    void dismissLoadingDialog();
}
