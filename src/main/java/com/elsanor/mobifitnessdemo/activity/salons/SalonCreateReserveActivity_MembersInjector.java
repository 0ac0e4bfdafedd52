/*
 * Fills the injectable fields of a SalonCreateReserveActivity from nine javax.inject Providers
 * that are handed over once, at construction. create only forwards its arguments to the
 * constructor, and nothing is resolved until injectMembers runs. That method calls get() on each
 * provider and assigns the results in a fixed order. The two fragment dispatchers go through
 * DaggerAppCompatActivity's injector, the five preference and helper objects through
 * BaseActivity's injector, and the money format and presenter through this class's own static
 * setters.
 */
package com.elsanor.mobifitnessdemo.activity.salons;

import android.support.v4.app.Fragment;

import com.elsanor.mobifitnessdemo.domain.model.preferences.AccountPrefs;
import com.elsanor.mobifitnessdemo.domain.model.preferences.AppPrefs;
import com.elsanor.mobifitnessdemo.domain.model.preferences.ClubPrefs;
import com.elsanor.mobifitnessdemo.domain.model.preferences.FranchisePrefs;
import com.elsanor.mobifitnessdemo.domain.model.utils.MoneyFormat;
import com.elsanor.mobifitnessdemo.domain.model.utils.SpellingResHelper;
import com.elsanor.mobifitnessdemo.mvp.presenter.SalonCreateReservePresenter;
import com.elsanor.mobifitnessdemo.ui.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class SalonCreateReserveActivity_MembersInjector implements MembersInjector<SalonCreateReserveActivity> {
  /**
   * Providers are kept instead of resolved objects, so every injectMembers call asks them again.
   * Whether two activities then share one instance depends on how each provider is scoped.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<FranchisePrefs> franchisePrefsProvider;

  private final Provider<AccountPrefs> accountPrefsProvider;

  private final Provider<ClubPrefs> clubPrefsProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<SpellingResHelper> spellingResHelperProvider;

  private final Provider<MoneyFormat> moneyFormatProvider;

  private final Provider<SalonCreateReservePresenter> mvpPresenterProvider;

  /**
   * Only stores the references and calls no get(), so building this object never creates any
   * dependency.
   */
  public SalonCreateReserveActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<FranchisePrefs> franchisePrefsProvider,
      Provider<AccountPrefs> accountPrefsProvider,
      Provider<ClubPrefs> clubPrefsProvider,
      Provider<AppPrefs> appPrefsProvider,
      Provider<SpellingResHelper> spellingResHelperProvider,
      Provider<MoneyFormat> moneyFormatProvider,
      Provider<SalonCreateReservePresenter> mvpPresenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.franchisePrefsProvider = franchisePrefsProvider;
    this.accountPrefsProvider = accountPrefsProvider;
    this.clubPrefsProvider = clubPrefsProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.spellingResHelperProvider = spellingResHelperProvider;
    this.moneyFormatProvider = moneyFormatProvider;
    this.mvpPresenterProvider = mvpPresenterProvider;
  }

  /**
   * Static factory with the same argument order as the constructor. Each pair of parameters
   * differs in its generic type, so a swapped argument fails to compile instead of injecting the
   * wrong object.
   */
  public static MembersInjector<SalonCreateReserveActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<FranchisePrefs> franchisePrefsProvider,
      Provider<AccountPrefs> accountPrefsProvider,
      Provider<ClubPrefs> clubPrefsProvider,
      Provider<AppPrefs> appPrefsProvider,
      Provider<SpellingResHelper> spellingResHelperProvider,
      Provider<MoneyFormat> moneyFormatProvider,
      Provider<SalonCreateReservePresenter> mvpPresenterProvider) {
    return new SalonCreateReserveActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        franchisePrefsProvider,
        accountPrefsProvider,
        clubPrefsProvider,
        appPrefsProvider,
        spellingResHelperProvider,
        moneyFormatProvider,
        mvpPresenterProvider);
  }

  /**
   * Superclass fields are filled first (DaggerAppCompatActivity, then BaseActivity), then this
   * activity's own. Each get() is made just before its assignment, so if a provider throws, the
   * fields set so far stay set and the rest stay unset.
   */
  @Override
  public void injectMembers(SalonCreateReserveActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectFranchisePrefs(instance, franchisePrefsProvider.get());
    BaseActivity_MembersInjector.injectAccountPrefs(instance, accountPrefsProvider.get());
    BaseActivity_MembersInjector.injectClubPrefs(instance, clubPrefsProvider.get());
    BaseActivity_MembersInjector.injectAppPrefs(instance, appPrefsProvider.get());
    BaseActivity_MembersInjector.injectSpellingResHelper(instance, spellingResHelperProvider.get());
    injectMoneyFormat(instance, moneyFormatProvider.get());
    injectMvpPresenter(instance, mvpPresenterProvider.get());
  }

  /**
   * Writes the field directly, so SalonCreateReserveActivity.moneyFormat must not be private. The
   * static form lets callers set this one field without building a whole injector.
   */
  public static void injectMoneyFormat(SalonCreateReserveActivity instance,
      MoneyFormat moneyFormat) {
    instance.moneyFormat = moneyFormat;
  }

  /**
   * Assigns whatever presenter the provider returned, with no null check. It runs last, so the
   * preferences and MoneyFormat are already on the activity by the time the presenter is set.
   */
  public static void injectMvpPresenter(SalonCreateReserveActivity instance,
      SalonCreateReservePresenter mvpPresenter) {
    instance.mvpPresenter = mvpPresenter;
  }
}
