package com.elsanor.mobifitnessdemo.mvp;

import android.os.Bundle;
import android.support.annotation.NonNull;

/** A presenter that holds its view only between attach and detach. */
public interface Presenter<V extends MvpView> {
    void attach(V view);

    void restoreState(Bundle savedState);

    void detach();

    void onBeforeViewDetached();

    void onViewAttached();

    void onViewDetached();

    void destroy();

    boolean isViewAttached();

    /**
     * A view is held only between attach and detach. Use runViewAction when it may be absent.
     */
    V getView();

    /** Runs the action now if a view is attached, else once one attaches. */
    void runViewAction(Runnable action);

    /**
     * Must not return null, even when there is nothing to save.
     */
    @NonNull
    Bundle saveState();

    void addPoints(String refNumber);

    void addPoints(String refNumber, String paymentId);

    void addPointsForWeightAchievementIfNeeded();
}
