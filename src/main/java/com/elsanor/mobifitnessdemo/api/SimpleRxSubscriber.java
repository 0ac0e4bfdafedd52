package com.elsanor.mobifitnessdemo.api;

import com.elsanor.mobifitnessdemo.utils.LogHelper;

import rx.Subscriber;

/** A subscriber that ignores completion and values and only logs errors; override what you need. */
public class SimpleRxSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Overriding onError keeps errors from going unhandled, but they are only logged.
        LogHelper.printStackTrace(e);
    }

    @Override
    public void onNext(T t) {
    }
}
