package com.elsanor.mobifitnessdemo.api.models.settings;

/** The franchise colour scheme as "#RRGGBB" strings; a missing one keeps the app default. */
public class ColorSettingsJson {
    /**
     * Each goes to Color.parseColor, which also accepts "#AARRGGBB" and colour names.
     */
    public String accentColor;
    public String windowBackgroundColor;
    public String warningColor;
    public String positiveColor;
}
