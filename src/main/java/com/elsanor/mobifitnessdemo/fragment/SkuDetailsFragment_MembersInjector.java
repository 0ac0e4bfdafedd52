/*
 * Fills the dependency fields of an already created SkuDetailsFragment, following Dagger's
 * MembersInjector contract. The seven Providers are handed over once, through the constructor or
 * the static create factory, and kept for the injector's lifetime. Each injectMembers call takes
 * one value from every provider and writes it into the fragment. Fields declared by the Dagger
 * fragment base and the MVP fragment base are set through those classes' own static injectors,
 * while the money formatter and presenter are assigned here.
 */
package com.elsanor.mobifitnessdemo.fragment;

import android.support.v4.app.Fragment;

import com.elsanor.mobifitnessdemo.activity.BaseMvpFragment_MembersInjector;
import com.elsanor.mobifitnessdemo.domain.model.preferences.AppPrefs;
import com.elsanor.mobifitnessdemo.domain.model.preferences.ClubPrefs;
import com.elsanor.mobifitnessdemo.domain.model.preferences.FranchisePrefs;
import com.elsanor.mobifitnessdemo.domain.model.utils.MoneyFormat;
import com.elsanor.mobifitnessdemo.domain.model.utils.SpellingResHelper;
import com.elsanor.mobifitnessdemo.mvp.presenter.SkuDetailsPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class SkuDetailsFragment_MembersInjector
    implements MembersInjector<SkuDetailsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<FranchisePrefs> franchisePrefsProvider;

  private final Provider<SpellingResHelper> spellingResHelperProvider;

  private final Provider<ClubPrefs> clubPrefsProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<MoneyFormat> moneyFormatProvider;

  private final Provider<SkuDetailsPresenter> mvpPresenterProvider;

  public SkuDetailsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FranchisePrefs> franchisePrefsProvider,
      Provider<SpellingResHelper> spellingResHelperProvider,
      Provider<ClubPrefs> clubPrefsProvider,
      Provider<AppPrefs> appPrefsProvider,
      Provider<MoneyFormat> moneyFormatProvider,
      Provider<SkuDetailsPresenter> mvpPresenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.franchisePrefsProvider = franchisePrefsProvider;
    this.spellingResHelperProvider = spellingResHelperProvider;
    this.clubPrefsProvider = clubPrefsProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.moneyFormatProvider = moneyFormatProvider;
    this.mvpPresenterProvider = mvpPresenterProvider;
  }

  /**
   * Static factory that only forwards its arguments to the constructor and returns the injector
   * typed as the MembersInjector interface.
   */
  public static MembersInjector<SkuDetailsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FranchisePrefs> franchisePrefsProvider,
      Provider<SpellingResHelper> spellingResHelperProvider,
      Provider<ClubPrefs> clubPrefsProvider,
      Provider<AppPrefs> appPrefsProvider,
      Provider<MoneyFormat> moneyFormatProvider,
      Provider<SkuDetailsPresenter> mvpPresenterProvider) {
    return new SkuDetailsFragment_MembersInjector(childFragmentInjectorProvider,
        franchisePrefsProvider,
        spellingResHelperProvider,
        clubPrefsProvider,
        appPrefsProvider,
        moneyFormatProvider,
        mvpPresenterProvider);
  }

  @Override
  public void injectMembers(SkuDetailsFragment instance) {
    // Fields are filled base class first: the child fragment injector from the Dagger base, then
    // the four MVP base fragment fields, then this fragment's own two. Each provider's get() is
    // called once per injection; whether that yields a new object or a shared one is decided by
    // the provider.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    BaseMvpFragment_MembersInjector.injectFranchisePrefs(instance, franchisePrefsProvider.get());
    BaseMvpFragment_MembersInjector.injectSpellingResHelper(instance, spellingResHelperProvider.get());
    BaseMvpFragment_MembersInjector.injectClubPrefs(instance, clubPrefsProvider.get());
    BaseMvpFragment_MembersInjector.injectAppPrefs(instance, appPrefsProvider.get());
    injectMoneyFormat(instance, moneyFormatProvider.get());
    injectMvpPresenter(instance, mvpPresenterProvider.get());
  }

  /**
   * Direct field assignment from another class works only because moneyFormat is not private and
   * SkuDetailsFragment is in this same package; being static, it can set this one field without
   * building an injector.
   */
  public static void injectMoneyFormat(SkuDetailsFragment instance, MoneyFormat moneyFormat) {
    instance.moneyFormat = moneyFormat;
  }

  /**
   * Same direct-assignment approach as the money formatter, for the fragment's presenter field.
   */
  public static void injectMvpPresenter(SkuDetailsFragment instance,
      SkuDetailsPresenter mvpPresenter) {
    instance.mvpPresenter = mvpPresenter;
  }
}
