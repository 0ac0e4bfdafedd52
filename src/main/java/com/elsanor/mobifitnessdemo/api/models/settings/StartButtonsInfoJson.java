package com.elsanor.mobifitnessdemo.api.models.settings;

/** One button of the start screen, keyed by its name under "beginScreen". */
public class StartButtonsInfoJson {
    public String title;
    /**
     * Gson leaves this false when the key is missing.
     */
    public boolean visible;
}
