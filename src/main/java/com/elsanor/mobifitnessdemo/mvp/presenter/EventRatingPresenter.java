/*
 * Posts one rating for an event. sendRating puts the mark and comment into a map body for
 * ApiService.rateEvent and runs it through async, so the request leaves the main thread. When any
 * answer arrives, EventRatingView.onRatingSent is called. The answer's content is never read, and
 * errors follow PresenterRxObserver.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter;

import com.elsanor.mobifitnessdemo.api.ApiService;
import com.elsanor.mobifitnessdemo.domain.model.logic.AccountLogic;
import com.elsanor.mobifitnessdemo.mvp.BaseAppPresenter;
import com.elsanor.mobifitnessdemo.mvp.view.EventRatingView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import static com.elsanor.mobifitnessdemo.utils.Utils.async;

/** Sends an event's rating (mark and comment) to the server. */
public class EventRatingPresenter extends BaseAppPresenter<EventRatingView> {
    private final ApiService apiService;

    @Inject
    public EventRatingPresenter(AccountLogic accountLogic, ApiService apiService) {
        super(accountLogic);
        this.apiService = apiService;
    }

    public void sendRating(long eventId, int mark, String comment) {
        Map<String, Object> body = new HashMap<>();
        body.put("mark", mark);
        body.put("comment", comment);
        async(apiService.rateEvent(eventId, body))
                .subscribe(new PresenterRxObserver<Object>() {
                    @Override
                    public void onNext(Object answer) {
                        runViewAction(() -> getView().onRatingSent());
                    }
                });
    }
}
