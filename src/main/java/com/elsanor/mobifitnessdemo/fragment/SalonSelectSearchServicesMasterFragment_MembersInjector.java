/*
 * Writes dependencies into a SalonSelectSearchServicesMasterFragment, following Dagger's
 * MembersInjector interface. The class holds seven Providers given at construction or through
 * create. injectMembers pulls a value from each one and assigns it in a fixed sequence. First
 * comes the DaggerFragment child injector, then the franchise, spelling, club and app helpers
 * through BaseMvpFragment_MembersInjector's static methods, and finally the fragment's own
 * moneyFormat and mvpPresenter. The two static inject methods at the end each set a single field
 * from a value the caller already has.
 */
package com.elsanor.mobifitnessdemo.fragment;

import android.support.v4.app.Fragment;

import com.elsanor.mobifitnessdemo.activity.BaseMvpFragment_MembersInjector;
import com.elsanor.mobifitnessdemo.domain.model.preferences.AppPrefs;
import com.elsanor.mobifitnessdemo.domain.model.preferences.ClubPrefs;
import com.elsanor.mobifitnessdemo.domain.model.preferences.FranchisePrefs;
import com.elsanor.mobifitnessdemo.domain.model.utils.MoneyFormat;
import com.elsanor.mobifitnessdemo.domain.model.utils.SpellingResHelper;
import com.elsanor.mobifitnessdemo.mvp.presenter.SimplePresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class SalonSelectSearchServicesMasterFragment_MembersInjector implements MembersInjector<SalonSelectSearchServicesMasterFragment> {
  /**
   * Only Providers are kept, so every injectMembers call gets fresh results from get(). Scoping of
   * the binding decides whether those results are the same object each time.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<FranchisePrefs> franchisePrefsProvider;

  private final Provider<SpellingResHelper> spellingResHelperProvider;

  private final Provider<ClubPrefs> clubPrefsProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<MoneyFormat> moneyFormatProvider;

  private final Provider<SimplePresenter> mvpPresenterProvider;

  /**
   * Stores the providers as given, with no null checks. A null Provider surfaces only when
   * injectMembers calls get() on it.
   */
  public SalonSelectSearchServicesMasterFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FranchisePrefs> franchisePrefsProvider,
      Provider<SpellingResHelper> spellingResHelperProvider, Provider<ClubPrefs> clubPrefsProvider,
      Provider<AppPrefs> appPrefsProvider, Provider<MoneyFormat> moneyFormatProvider,
      Provider<SimplePresenter> mvpPresenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.franchisePrefsProvider = franchisePrefsProvider;
    this.spellingResHelperProvider = spellingResHelperProvider;
    this.clubPrefsProvider = clubPrefsProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.moneyFormatProvider = moneyFormatProvider;
    this.mvpPresenterProvider = mvpPresenterProvider;
  }

  /**
   * Thin wrapper around the constructor that returns the MembersInjector interface type. Argument
   * order matches the constructor exactly.
   */
  public static MembersInjector<SalonSelectSearchServicesMasterFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FranchisePrefs> franchisePrefsProvider,
      Provider<SpellingResHelper> spellingResHelperProvider, Provider<ClubPrefs> clubPrefsProvider,
      Provider<AppPrefs> appPrefsProvider, Provider<MoneyFormat> moneyFormatProvider,
      Provider<SimplePresenter> mvpPresenterProvider) {
    return new SalonSelectSearchServicesMasterFragment_MembersInjector(
        childFragmentInjectorProvider,
        franchisePrefsProvider,
        spellingResHelperProvider,
        clubPrefsProvider,
        appPrefsProvider,
        moneyFormatProvider,
        mvpPresenterProvider);
  }

  @Override
  public void injectMembers(SalonSelectSearchServicesMasterFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    BaseMvpFragment_MembersInjector.injectFranchisePrefs(instance, franchisePrefsProvider.get());
    BaseMvpFragment_MembersInjector.injectSpellingResHelper(
        instance, spellingResHelperProvider.get());
    BaseMvpFragment_MembersInjector.injectClubPrefs(instance, clubPrefsProvider.get());
    BaseMvpFragment_MembersInjector.injectAppPrefs(instance, appPrefsProvider.get());
    // Plain assignment is possible because moneyFormat and mvpPresenter are protected fields in
    // the same package.
    instance.moneyFormat = moneyFormatProvider.get();
    instance.mvpPresenter = mvpPresenterProvider.get();
  }

  /**
   * Sets moneyFormat from a value in hand, with no Provider involved, and leaves the other fields
   * as they were.
   */
  public static void injectMoneyFormat(
      SalonSelectSearchServicesMasterFragment instance, MoneyFormat moneyFormat) {
    instance.moneyFormat = moneyFormat;
  }

  /**
   * Sets mvpPresenter alone. getPresenter in the fragment returns this field, so it must be set
   * before the presenter is needed.
   */
  public static void injectMvpPresenter(
      SalonSelectSearchServicesMasterFragment instance, SimplePresenter mvpPresenter) {
    instance.mvpPresenter = mvpPresenter;
  }
}
