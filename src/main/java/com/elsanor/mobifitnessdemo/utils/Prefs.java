package com.elsanor.mobifitnessdemo.utils;

import android.content.Context;

import com.elsanor.mobifitnessdemo.api.models.ColorSettings;
import com.elsanor.mobifitnessdemo.api.models.settings.FranchiseSettingsJson;
import com.elsanor.mobifitnessdemo.domain.model.preferences.impl.FranchisePrefsImpl;

/** Stored settings for code that is not injected; MobiFitnessApplication gives it the app context. */
public final class Prefs {
    private static Context context;

    private Prefs() {
    }

    public static void init(Context appContext) {
        context = appContext;
    }

    public static ColorSettings getColorSettings() {
        FranchiseSettingsJson settings = new FranchisePrefsImpl(context).getSettings();
        return new ColorSettings(settings == null || settings.franchise == null ? null : settings.franchise.colorSettings);
    }
}
