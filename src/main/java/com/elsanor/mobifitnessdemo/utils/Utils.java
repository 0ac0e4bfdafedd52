package com.elsanor.mobifitnessdemo.utils;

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
}
