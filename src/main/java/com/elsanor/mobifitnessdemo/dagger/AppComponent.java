/*
 * Root Dagger component: a singleton graph of the app, network and per-screen injector modules.
 * Its generated builder takes the application instance and injects it.
 */
package com.elsanor.mobifitnessdemo.dagger;

import com.elsanor.mobifitnessdemo.application.MobiFitnessApplication;

import javax.inject.Singleton;

import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

@Singleton
@Component(modules = {AndroidSupportInjectionModule.class, AppModule.class, ApiModule.class, BuildersModule.class})
public interface AppComponent extends AndroidInjector<MobiFitnessApplication> {
    @Component.Builder
    abstract class Builder extends AndroidInjector.Builder<MobiFitnessApplication> {
    }
}
