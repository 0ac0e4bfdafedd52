/*
 * Fetches the club list for ClubsView on each loadClubs call. The ApiService request goes through
 * async, so it is made on the io scheduler and answered on the Android main thread. Only onNext is
 * overridden here, so errors and completion follow PresenterRxObserver's own code.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter;

import com.elsanor.mobifitnessdemo.api.ApiService;
import com.elsanor.mobifitnessdemo.api.models.Club;
import com.elsanor.mobifitnessdemo.domain.model.logic.AccountLogic;
import com.elsanor.mobifitnessdemo.mvp.BaseAppPresenter;
import com.elsanor.mobifitnessdemo.mvp.view.ClubsView;

import java.util.List;

import javax.inject.Inject;

import static com.elsanor.mobifitnessdemo.utils.Utils.async;

/** Loads the franchise's clubs from the server. */
public class ClubsPresenter extends BaseAppPresenter<ClubsView> {
    private final ApiService apiService;

    @Inject
    public ClubsPresenter(AccountLogic accountLogic, ApiService apiService) {
        super(accountLogic);
        this.apiService = apiService;
    }

    public void loadClubs() {
        async(apiService.getClubs())
                .subscribe(new PresenterRxObserver<List<Club>>() {
                    @Override
                    public void onNext(List<Club> clubs) {
                        // The whole list goes to the view in one call, inside runViewAction.
                        runViewAction(() -> getView().onClubsLoaded(clubs));
                    }
                });
    }
}
