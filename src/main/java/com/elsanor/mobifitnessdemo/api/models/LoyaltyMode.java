package com.elsanor.mobifitnessdemo.api.models;

/** How loyalty points work in the franchise; restName is the server's number for it. */
public enum LoyaltyMode {
    SAVING_AND_WITHDRAWAL(1), SAVING_ONLY(2);

    public final int restName;

    LoyaltyMode(int restName) {
        this.restName = restName;
    }

    /** Null for a number the app does not know. */
    public static LoyaltyMode fromRestName(int restName) {
        for (LoyaltyMode mode : values()) {
            if (mode.restName == restName) return mode;
        }
        // Callers must handle null, because only 1 and 2 are mapped.
        return null;
    }
}
