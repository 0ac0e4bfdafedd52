package com.elsanor.mobifitnessdemo.api;

/** An error the server answered with. */
public class ApiException extends RuntimeException {
    public final ApiErrorType errorType;

    public ApiException(ApiErrorType errorType) {
        // No server message here, so getMessage falls back to the error type's name.
        this(errorType, null);
    }

    public ApiException(ApiErrorType errorType, String message) {
        super(message);
        this.errorType = errorType;
    }

    /** The server's message, else the type's name. */
    @Override
    public String getMessage() {
        String message = super.getMessage();
        return message != null ? message : errorType.name();
    }
}
