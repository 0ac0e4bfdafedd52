/*
 * Told by EventRatingPresenter once the server answers a rating.
 */
package com.elsanor.mobifitnessdemo.mvp.view;

import com.elsanor.mobifitnessdemo.mvp.MvpView;

public interface EventRatingView extends MvpView {
    void onRatingSent();
}
