package com.elsanor.mobifitnessdemo.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class Utils {
    private Utils() {
    }

    /** A null or unparsable value gives 0. */
    public static float getFloatOrZero(String value) {
        try {
            return Float.parseFloat(value);
        } catch (NullPointerException | NumberFormatException e) {
            return 0f;
        }
    }

    /** The request on the io thread, answered on the main one. */
    public static <T> Observable<T> async(Observable<T> observable) {
        // Callers touch views in onNext, so results must arrive on the main thread.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
