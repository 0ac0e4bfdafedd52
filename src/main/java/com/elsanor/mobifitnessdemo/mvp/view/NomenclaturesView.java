/*
 * Receives the nomenclature list that NomenclaturesPresenter loaded for one club id.
 */
package com.elsanor.mobifitnessdemo.mvp.view;

import com.elsanor.mobifitnessdemo.database.Nomenclature;
import com.elsanor.mobifitnessdemo.mvp.MvpView;

import java.util.List;

public interface NomenclaturesView extends MvpView {
    void onNomenclaturesLoaded(List<Nomenclature> nomenclatures);
}
