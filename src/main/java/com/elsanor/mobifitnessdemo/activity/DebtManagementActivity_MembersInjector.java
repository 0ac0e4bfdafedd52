/*
 * Sets the dependency fields of a DebtManagementActivity from nine javax.inject providers captured
 * at construction. injectMembers calls each provider's get() once per call and hands the result to
 * a setter. The order is fixed: first the two fragment injectors kept by Dagger's
 * DaggerAppCompatActivity, then the five BaseActivity fields, and last the activity's own
 * moneyFormat and mvpPresenter. The two static inject methods set those last fields one at a time,
 * and injectMembers reuses them.
 */
package com.elsanor.mobifitnessdemo.activity;

import android.support.v4.app.Fragment;

import com.elsanor.mobifitnessdemo.domain.model.preferences.AccountPrefs;
import com.elsanor.mobifitnessdemo.domain.model.preferences.AppPrefs;
import com.elsanor.mobifitnessdemo.domain.model.preferences.ClubPrefs;
import com.elsanor.mobifitnessdemo.domain.model.preferences.FranchisePrefs;
import com.elsanor.mobifitnessdemo.domain.model.utils.MoneyFormat;
import com.elsanor.mobifitnessdemo.domain.model.utils.SpellingResHelper;
import com.elsanor.mobifitnessdemo.mvp.presenter.DebtManagementPresenter;
import com.elsanor.mobifitnessdemo.ui.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Keeps no per-activity state, so one instance can inject any number of activities; every
 * injectMembers call asks the providers again.
 */
public final class DebtManagementActivity_MembersInjector implements MembersInjector<DebtManagementActivity> {
  /**
   * Supplies the support-library fragment injector that the DaggerAppCompatActivity base class
   * stores.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Same role for platform android.app.Fragment; the full name is required because Fragment is
   * imported as the support class.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  /**
   * This and the next four providers feed BaseActivity fields, which are written through
   * BaseActivity_MembersInjector rather than by this class.
   */
  private final Provider<FranchisePrefs> franchisePrefsProvider;

  private final Provider<AccountPrefs> accountPrefsProvider;

  private final Provider<ClubPrefs> clubPrefsProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<SpellingResHelper> spellingResHelperProvider;

  /**
   * Supplies the formatter written straight into the activity's moneyFormat field.
   */
  private final Provider<MoneyFormat> moneyFormatProvider;

  /**
   * Supplies the presenter, which is the last value injectMembers assigns.
   */
  private final Provider<DebtManagementPresenter> mvpPresenterProvider;

  /**
   * Only stores the providers; no get() runs here, so nothing is created until injectMembers is
   * called.
   */
  public DebtManagementActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<FranchisePrefs> franchisePrefsProvider,
      Provider<AccountPrefs> accountPrefsProvider,
      Provider<ClubPrefs> clubPrefsProvider,
      Provider<AppPrefs> appPrefsProvider,
      Provider<SpellingResHelper> spellingResHelperProvider,
      Provider<MoneyFormat> moneyFormatProvider,
      Provider<DebtManagementPresenter> mvpPresenterProvider) {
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
   * Takes the parameters in the same order as the constructor and passes them through unchanged.
   */
  public static MembersInjector<DebtManagementActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<FranchisePrefs> franchisePrefsProvider,
      Provider<AccountPrefs> accountPrefsProvider,
      Provider<ClubPrefs> clubPrefsProvider,
      Provider<AppPrefs> appPrefsProvider,
      Provider<SpellingResHelper> spellingResHelperProvider,
      Provider<MoneyFormat> moneyFormatProvider,
      Provider<DebtManagementPresenter> mvpPresenterProvider) {
    return new DebtManagementActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, franchisePrefsProvider, accountPrefsProvider, clubPrefsProvider, appPrefsProvider, spellingResHelperProvider, moneyFormatProvider, mvpPresenterProvider);
  }

  /**
   * Assigns base-class fields before subclass fields; if a provider throws, injection stops and
   * every later field stays unset.
   */
  @Override
  public void injectMembers(DebtManagementActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectFranchisePrefs(instance, franchisePrefsProvider.get());
    BaseActivity_MembersInjector.injectAccountPrefs(instance, accountPrefsProvider.get());
    BaseActivity_MembersInjector.injectClubPrefs(instance, clubPrefsProvider.get());
    BaseActivity_MembersInjector.injectAppPrefs(instance, appPrefsProvider.get());
    BaseActivity_MembersInjector.injectSpellingResHelper(instance, spellingResHelperProvider.get());
    injectMoneyFormat(instance, moneyFormatProvider.get());
    injectMvpPresenter(instance, mvpPresenterProvider.get());
  }

  /**
   * Plain field write with no null check, so a null formatter is stored as is.
   */
  public static void injectMoneyFormat(DebtManagementActivity instance, MoneyFormat moneyFormat) {
    instance.moneyFormat = moneyFormat;
  }

  /**
   * Plain assignment of the presenter field, also with no null check.
   */
  public static void injectMvpPresenter(DebtManagementActivity instance,
      DebtManagementPresenter mvpPresenter) {
    instance.mvpPresenter = mvpPresenter;
  }
}
