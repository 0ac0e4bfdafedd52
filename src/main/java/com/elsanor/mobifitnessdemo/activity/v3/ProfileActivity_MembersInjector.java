/*
 * Injects a ProfileActivity: nine javax.inject Providers are captured by the constructor, which
 * create wraps, and are only read inside injectMembers. That method resolves each provider with
 * get() and hands the result to the setter for its level of the class hierarchy.
 * DaggerAppCompatActivity's injector sets the fragment dispatchers, BaseActivity's injector sets
 * the four preference objects and the spelling helper, and the local static setters finish with
 * the money format and the ProfilePresenterV3.
 */
package com.elsanor.mobifitnessdemo.activity.v3;

import android.support.v4.app.Fragment;

import com.elsanor.mobifitnessdemo.domain.model.preferences.AccountPrefs;
import com.elsanor.mobifitnessdemo.domain.model.preferences.AppPrefs;
import com.elsanor.mobifitnessdemo.domain.model.preferences.ClubPrefs;
import com.elsanor.mobifitnessdemo.domain.model.preferences.FranchisePrefs;
import com.elsanor.mobifitnessdemo.domain.model.utils.MoneyFormat;
import com.elsanor.mobifitnessdemo.domain.model.utils.SpellingResHelper;
import com.elsanor.mobifitnessdemo.mvp.presenter.ProfilePresenterV3;
import com.elsanor.mobifitnessdemo.ui.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  /**
   * Dispatcher for support-library fragments. Its type argument differs from the
   * framework-fragment dispatcher below, which lets the compiler tell the two apart.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<FranchisePrefs> franchisePrefsProvider;

  private final Provider<AccountPrefs> accountPrefsProvider;

  private final Provider<ClubPrefs> clubPrefsProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<SpellingResHelper> spellingResHelperProvider;

  private final Provider<MoneyFormat> moneyFormatProvider;

  private final Provider<ProfilePresenterV3> mvpPresenterProvider;

  /**
   * Keeps each provider as given. Since no get() happens here, a provider that would fail only
   * fails later, when an activity is injected.
   */
  public ProfileActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<FranchisePrefs> franchisePrefsProvider,
      Provider<AccountPrefs> accountPrefsProvider,
      Provider<ClubPrefs> clubPrefsProvider,
      Provider<AppPrefs> appPrefsProvider,
      Provider<SpellingResHelper> spellingResHelperProvider,
      Provider<MoneyFormat> moneyFormatProvider,
      Provider<ProfilePresenterV3> mvpPresenterProvider) {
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
   * Same parameters, in the same order, as the constructor, returning the injector typed as
   * MembersInjector<ProfileActivity>.
   */
  public static MembersInjector<ProfileActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<FranchisePrefs> franchisePrefsProvider,
      Provider<AccountPrefs> accountPrefsProvider,
      Provider<ClubPrefs> clubPrefsProvider,
      Provider<AppPrefs> appPrefsProvider,
      Provider<SpellingResHelper> spellingResHelperProvider,
      Provider<MoneyFormat> moneyFormatProvider,
      Provider<ProfilePresenterV3> mvpPresenterProvider) {
    return new ProfileActivity_MembersInjector(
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
   * Order matters to a maintainer only when a provider throws: fields earlier in the sequence are
   * then already assigned and later ones are not. A fresh get() per call means repeated injection
   * can hand out new objects, depending on provider scope.
   */
  @Override
  public void injectMembers(ProfileActivity instance) {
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
   * Direct field write, so ProfileActivity.moneyFormat has to stay visible to this package. Making
   * it private would break this line at compile time.
   */
  public static void injectMoneyFormat(ProfileActivity instance, MoneyFormat moneyFormat) {
    instance.moneyFormat = moneyFormat;
  }

  /**
   * Last step of injectMembers. The presenter arrives after every BaseActivity field, so anything
   * the activity reads at this point is already filled.
   */
  public static void injectMvpPresenter(ProfileActivity instance,
      ProfilePresenterV3 mvpPresenter) {
    instance.mvpPresenter = mvpPresenter;
  }
}
