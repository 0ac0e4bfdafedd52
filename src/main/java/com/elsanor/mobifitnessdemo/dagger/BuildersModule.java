package com.elsanor.mobifitnessdemo.dagger;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/** One line per activity or fragment: @ContributesAndroidInjector abstract X contributeX(); */
@Module
public abstract class BuildersModule {
}
