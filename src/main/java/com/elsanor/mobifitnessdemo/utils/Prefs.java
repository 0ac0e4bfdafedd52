/*
 * Holds one static FranchisePrefsImpl built by init, so getColorSettings works only after init has
 * run. getColorSettings reads the stored franchise settings on each call. It passes their
 * colorSettings to a new ColorSettings, or null when the settings or the franchise are missing.
 */
package com.elsanor.mobifitnessdemo.utils;

import android.content.Context;

import com.elsanor.mobifitnessdemo.api.models.ColorSettings;
import com.elsanor.mobifitnessdemo.api.models.settings.FranchiseSettingsJson;
import com.elsanor.mobifitnessdemo.domain.model.preferences.impl.FranchisePrefsImpl;

/** Stored settings for code that is not injected; MobiFitnessApplication gives it the app context. */
public final class Prefs {
    private static FranchisePrefsImpl franchisePrefs;

    private Prefs() {
    }

    public static void init(Context appContext) {
        franchisePrefs = new FranchisePrefsImpl(appContext);
    }

    public static ColorSettings getColorSettings() {
        FranchiseSettingsJson settings = franchisePrefs.getSettings();
        return new ColorSettings(settings == null || settings.franchise == null ? null : settings.franchise.colorSettings);
    }
}
