/*
 * Application entry point: DaggerApplication injects it through the generated AppComponent, and
 * onCreate then sets up Prefs.
 */
package com.elsanor.mobifitnessdemo.application;

import com.elsanor.mobifitnessdemo.dagger.DaggerAppComponent;
import com.elsanor.mobifitnessdemo.utils.Prefs;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

/** The app: injects itself through AppComponent on create. */
public class MobiFitnessApplication extends DaggerApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, so Dagger injection has already run by the time Prefs gets
        // the application context.
        Prefs.init(this);
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return DaggerAppComponent.builder().create(this);
    }
}
