/*
 * Shows the loaded service groups and is told to redraw whenever the set of chosen services
 * changes.
 */
package com.elsanor.mobifitnessdemo.mvp.view;

import com.elsanor.mobifitnessdemo.api.models.SalonServicesGroup;
import com.elsanor.mobifitnessdemo.mvp.MvpView;

import java.util.List;

public interface SalonCreateReserveView extends MvpView {
    void onGroupsLoaded(List<SalonServicesGroup> groups);

    /** Redraws the check marks. */
    void notifySelectionsChanged();
}
