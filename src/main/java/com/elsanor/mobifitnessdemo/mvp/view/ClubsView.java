/*
 * Receives the whole club list once ClubsPresenter's request answers.
 */
package com.elsanor.mobifitnessdemo.mvp.view;

import com.elsanor.mobifitnessdemo.api.models.Club;
import com.elsanor.mobifitnessdemo.mvp.MvpView;

import java.util.List;

public interface ClubsView extends MvpView {
    void onClubsLoaded(List<Club> clubs);
}
