/*
 * Supplies the app-wide dependencies for Dagger: the application context and Application object,
 * one shared event bus, the preference stores, formatting helpers and a component provider. Every
 * prefs implementation and both helpers are built from the context that the first provider
 * returns. FranchisePrefs is also an input to the spelling and money helpers, so those two depend
 * on franchise settings.
 */
package com.elsanor.mobifitnessdemo.dagger

import android.app.Application
import android.content.Context

import com.elsanor.mobifitnessdemo.application.MobiFitnessApplication
import com.elsanor.mobifitnessdemo.domain.model.preferences.AccountPrefs
import com.elsanor.mobifitnessdemo.domain.model.preferences.AppPrefs
import com.elsanor.mobifitnessdemo.domain.model.preferences.ClubPrefs
import com.elsanor.mobifitnessdemo.domain.model.preferences.CustomerProperties
import com.elsanor.mobifitnessdemo.domain.model.preferences.FranchisePrefs
import com.elsanor.mobifitnessdemo.domain.model.preferences.impl.AccountPrefsImpl
import com.elsanor.mobifitnessdemo.domain.model.preferences.impl.AppPrefsImpl
import com.elsanor.mobifitnessdemo.domain.model.preferences.impl.ClubPrefsImpl
import com.elsanor.mobifitnessdemo.domain.model.preferences.impl.CustomerPropertiesImpl
import com.elsanor.mobifitnessdemo.domain.model.preferences.impl.FranchisePrefsImpl
import com.elsanor.mobifitnessdemo.domain.model.utils.MoneyFormat
import com.elsanor.mobifitnessdemo.domain.model.utils.MoneyFormatImpl
import com.elsanor.mobifitnessdemo.domain.model.utils.SpellingResHelper
import com.elsanor.mobifitnessdemo.domain.model.utils.SpellingResHelperImpl
import com.elsanor.mobifitnessdemo.ui.common.ComponentProvider
import com.elsanor.mobifitnessdemo.ui.common.ComponentProviderImpl

import dagger.Module
import dagger.Provides

import de.greenrobot.event.EventBus
import javax.inject.Singleton

/**
 * Bindings other than the event bus have no scope annotation, so each injection site gets a fresh
 * instance.
 */
@Module
class AppModule {
    /**
     * Hands out the application context rather than the app object, so every context-taking
     * provider below gets a context that lives as long as the process.
     */
    @Provides
    fun provideContext(app: MobiFitnessApplication): Context = app.applicationContext

    /**
     * One EventBus for the whole app, so an event posted by one injected class reaches the
     * subscribers registered by another.
     */
    @Provides
    @Singleton
    fun provideEventBus(): EventBus = EventBus
            .builder()
            .sendNoSubscriberEvent(false)
            .logSubscriberExceptions(false)
            .logNoSubscriberMessages(false)
            .build()

    /**
     * Like the other prefs providers, this wraps the application context in a new implementation
     * object on each injection.
     */
    @Provides
    fun provideClubPrefs(context: Context): ClubPrefs = ClubPrefsImpl(context)

    @Provides
    fun provideAccountPrefs(context: Context): AccountPrefs = AccountPrefsImpl(context)

    @Provides
    fun provideFranchisePrefs(context: Context): FranchisePrefs = FranchisePrefsImpl(context)

    @Provides
    fun provideAppPrefs(context: Context): AppPrefs = AppPrefsImpl(context)

    @Provides
    fun provideCustomerProperties(context: Context): CustomerProperties = CustomerPropertiesImpl(context)

    /**
     * The three spellings are read from the franchise prefs once, when the helper is provided, and
     * are passed into it through setSpellings.
     */
    @Provides
    fun provideSpellingHelper(context: Context, franchisePrefs: FranchisePrefs): SpellingResHelper =
            SpellingResHelperImpl(context).apply {
                setSpellings(franchisePrefs.clubSpelling, franchisePrefs.trainerSpelling, franchisePrefs.classSpelling)
            }

    /**
     * Passes a bound reference to getCurrency instead of its result, so the currency is read when
     * the formatter calls it, not at injection time.
     */
    @Provides
    fun provideMoneyFormat(context: Context, franchisePrefs: FranchisePrefs): MoneyFormat =
            MoneyFormatImpl(franchisePrefs::getCurrency, context)

    @Provides
    fun provideComponentProvider(): ComponentProvider = ComponentProviderImpl()

    /**
     * Upcasts the app so dependents can ask for plain Application, and the cast cannot fail.
     */
    @Provides
    fun provideApplication(app: MobiFitnessApplication) = app as Application
}
