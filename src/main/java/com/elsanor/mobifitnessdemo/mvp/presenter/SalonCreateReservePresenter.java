/*
 * Lists the current club's salon service groups and keeps the customer's chosen service ids in
 * memory until they are reserved. toggle, select and isSelected work on selectedIds, and the first
 * two tell the view to redraw. createReserve sends the set with the club id and clears it once the
 * server answers. The club id is read from ClubPrefs at each call, not stored.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter;

import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.api.ApiService;
import com.elsanor.mobifitnessdemo.api.models.SalonServicesGroup;
import com.elsanor.mobifitnessdemo.domain.model.logic.AccountLogic;
import com.elsanor.mobifitnessdemo.domain.model.preferences.ClubPrefs;
import com.elsanor.mobifitnessdemo.mvp.BaseAppPresenter;
import com.elsanor.mobifitnessdemo.mvp.view.SalonCreateReserveView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import static com.elsanor.mobifitnessdemo.utils.Utils.async;

/** The club's salon services and the customer's selection of them, reserved on the server. */
public class SalonCreateReservePresenter extends BaseAppPresenter<SalonCreateReserveView> {
    private final ApiService api;
    private final ClubPrefs clubPrefs;
    /**
     * A LinkedHashSet keeps ids unique and in the order first chosen, which is the order sent as
     * serviceIds.
     */
    private final Set<String> selectedIds = new LinkedHashSet<>();

    @Inject
    public SalonCreateReservePresenter(AccountLogic accountLogic, ApiService api, ClubPrefs clubPrefs) {
        super(accountLogic);
        this.api = api;
        this.clubPrefs = clubPrefs;
    }

    public void loadGroups() {
        async(api.getSalonGroups(clubPrefs.getId()))
                .subscribe(new PresenterRxObserver<List<SalonServicesGroup>>() {
                    @Override
                    public void onNext(List<SalonServicesGroup> groups) {
                        runViewAction(() -> getView().onGroupsLoaded(groups));
                    }
                });
    }

    public boolean isSelected(String serviceId) {
        return selectedIds.contains(serviceId);
    }

    public void toggle(String serviceId) {
        // remove returns false when the id was absent, so one call both drops a chosen id and adds
        // a new one.
        if (!selectedIds.remove(serviceId)) {
            selectedIds.add(serviceId);
        }
        getView().notifySelectionsChanged();
    }

    public void select(String serviceId) {
        // Adding an id that is already chosen changes nothing, but the view is still told to
        // redraw.
        selectedIds.add(serviceId);
        getView().notifySelectionsChanged();
    }

    /** Reserves the selected services; with none selected it only says so. */
    public void createReserve() {
        if (selectedIds.isEmpty()) {
            getView().showSnackbar(R.string.salon_nothing_selected);
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("clubId", clubPrefs.getId());
        // The copy puts a separate list in the body, so the clear that follows a successful answer
        // does not empty what was sent.
        body.put("serviceIds", new ArrayList<>(selectedIds));
        async(api.createSalonReserve(body))
                .subscribe(new PresenterRxObserver<Object>() {
                    @Override
                    public void onNext(Object reserve) {
                        // Cleared only when an answer arrives, so after a failed request the
                        // selection stays for another try.
                        selectedIds.clear();
                        runViewAction(() -> {
                            getView().notifySelectionsChanged();
                            getView().showSnackbar(R.string.salon_reserve_created);
                        });
                    }
                });
    }
}
