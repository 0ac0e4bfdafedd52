/*
 * Fetches the nomenclatures of the club whose id the caller passes. The request runs through async
 * on the io scheduler, and the list is delivered on the main thread to
 * NomenclaturesView.onNomenclaturesLoaded via runViewAction. Each call starts a fresh request,
 * nothing is cached here, and errors follow PresenterRxObserver.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter;

import com.elsanor.mobifitnessdemo.api.ApiService;
import com.elsanor.mobifitnessdemo.database.Nomenclature;
import com.elsanor.mobifitnessdemo.domain.model.logic.AccountLogic;
import com.elsanor.mobifitnessdemo.mvp.BaseAppPresenter;
import com.elsanor.mobifitnessdemo.mvp.view.NomenclaturesView;

import java.util.List;

import javax.inject.Inject;

import static com.elsanor.mobifitnessdemo.utils.Utils.async;

/** Loads a club's nomenclatures (groups of SKUs). */
public class NomenclaturesPresenter extends BaseAppPresenter<NomenclaturesView> {
    private final ApiService api;

    @Inject
    public NomenclaturesPresenter(AccountLogic accountLogic, ApiService api) {
        super(accountLogic);
        this.api = api;
    }

    public void loadNomenclatures(long clubId) {
        async(api.getNomenclatures(clubId))
                .subscribe(new PresenterRxObserver<List<Nomenclature>>() {
                    @Override
                    public void onNext(List<Nomenclature> nomenclatures) {
                        runViewAction(() -> getView().onNomenclaturesLoaded(nomenclatures));
                    }
                });
    }
}
