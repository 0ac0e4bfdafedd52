package com.elsanor.mobifitnessdemo.application;

/** Build-wide switches. */
public final class Config {
    /**
     * False unless changed here; nothing in this class sets it.
     */
    private static boolean mobifitnessCopyrightHidden = false;

    private Config() {
    }

    /** Whether the About screen hides the platform copyright. */
    public static boolean isMobifitnessCopyrightHidden() {
        return mobifitnessCopyrightHidden;
    }
}
