package com.elsanor.mobifitnessdemo.api.models;

/** The server's reference of a completed purchase. */
public class RefNumberResponse {
    /**
     * Null when the answer lacks the key.
     */
    public String refNumber;
}
