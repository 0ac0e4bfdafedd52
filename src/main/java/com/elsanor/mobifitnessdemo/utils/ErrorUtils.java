package com.elsanor.mobifitnessdemo.utils;

import com.elsanor.mobifitnessdemo.api.ApiErrorType;
import com.elsanor.mobifitnessdemo.api.ApiException;

public final class ErrorUtils {
    private ErrorUtils() {
    }

    /** True for the server's answer when the payment gateway did not confirm a payment. */
    public static boolean isErrorPaymentConfirm(Throwable throwable) {
        // Any other throwable, and null, gives false.
        return throwable instanceof ApiException
                && ((ApiException) throwable).errorType == ApiErrorType.PAYMENT_NOT_CONFIRMED;
    }
}
