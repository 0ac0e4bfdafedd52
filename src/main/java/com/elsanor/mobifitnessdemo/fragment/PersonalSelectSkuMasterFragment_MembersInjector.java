/*
 * Fills the injected fields of a PersonalSelectSkuMasterFragment, following Dagger's
 * MembersInjector contract. The constructor, or the static create factory, stores one Provider per
 * dependency. injectMembers then asks each Provider for a value and writes it into the fragment in
 * a fixed order. First comes the child fragment injector at the DaggerFragment level, then the
 * four preference and spelling helpers through BaseMvpFragment_MembersInjector, and last the
 * fragment's own moneyFormat and mvpPresenter fields.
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

public final class PersonalSelectSkuMasterFragment_MembersInjector implements MembersInjector<PersonalSelectSkuMasterFragment> {
  /**
   * Providers are stored instead of values, so each injectMembers call runs get() again. Whether
   * that returns a shared or a new object depends on how the dependency is bound, not on this
   * class.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<FranchisePrefs> franchisePrefsProvider;

  private final Provider<SpellingResHelper> spellingResHelperProvider;

  private final Provider<ClubPrefs> clubPrefsProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<MoneyFormat> moneyFormatProvider;

  private final Provider<SimplePresenter> mvpPresenterProvider;

  /**
   * The seven Provider parameters keep the order in which injectMembers uses them, from the
   * inherited fields down to the fragment's own.
   */
  public PersonalSelectSkuMasterFragment_MembersInjector(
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
   * Does the same as calling the constructor with the same seven providers. It is typed as the
   * MembersInjector interface, so callers do not depend on this concrete class.
   */
  public static MembersInjector<PersonalSelectSkuMasterFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FranchisePrefs> franchisePrefsProvider,
      Provider<SpellingResHelper> spellingResHelperProvider, Provider<ClubPrefs> clubPrefsProvider,
      Provider<AppPrefs> appPrefsProvider, Provider<MoneyFormat> moneyFormatProvider,
      Provider<SimplePresenter> mvpPresenterProvider) {
    return new PersonalSelectSkuMasterFragment_MembersInjector(
        childFragmentInjectorProvider,
        franchisePrefsProvider,
        spellingResHelperProvider,
        clubPrefsProvider,
        appPrefsProvider,
        moneyFormatProvider,
        mvpPresenterProvider);
  }

  @Override
  public void injectMembers(PersonalSelectSkuMasterFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    BaseMvpFragment_MembersInjector.injectFranchisePrefs(instance, franchisePrefsProvider.get());
    BaseMvpFragment_MembersInjector.injectSpellingResHelper(
        instance, spellingResHelperProvider.get());
    BaseMvpFragment_MembersInjector.injectClubPrefs(instance, clubPrefsProvider.get());
    BaseMvpFragment_MembersInjector.injectAppPrefs(instance, appPrefsProvider.get());
    // Direct field writes work because the fragment's fields are protected and this class sits in
    // the same package.
    instance.moneyFormat = moneyFormatProvider.get();
    instance.mvpPresenter = mvpPresenterProvider.get();
  }

  /**
   * Sets only moneyFormat from a ready value, without a Provider. This mirrors the static helpers
   * that injectMembers calls on BaseMvpFragment_MembersInjector for inherited fields.
   */
  public static void injectMoneyFormat(
      PersonalSelectSkuMasterFragment instance, MoneyFormat moneyFormat) {
    instance.moneyFormat = moneyFormat;
  }

  /**
   * Sets only mvpPresenter from a ready value and leaves every other field untouched.
   */
  public static void injectMvpPresenter(
      PersonalSelectSkuMasterFragment instance, SimplePresenter mvpPresenter) {
    instance.mvpPresenter = mvpPresenter;
  }
}
