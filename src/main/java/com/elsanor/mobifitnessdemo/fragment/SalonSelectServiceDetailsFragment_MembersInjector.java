/*
 * Injects a SalonSelectServiceDetailsFragment through Dagger's MembersInjector interface, using
 * seven stored Providers. Construction, direct or through create, only keeps the Providers. Values
 * are fetched only inside injectMembers. That method fills the fields in hierarchy order: the
 * DaggerFragment child fragment injector first, then the four BaseMvpFragment dependencies through
 * that class's static helpers, then the fragment's own moneyFormat and mvpPresenter. The static
 * injectMoneyFormat and injectMvpPresenter methods set one field each without a Provider.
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

public final class SalonSelectServiceDetailsFragment_MembersInjector implements MembersInjector<SalonSelectServiceDetailsFragment> {
  /**
   * A Provider is kept per dependency, so nothing is resolved until injectMembers runs, and each
   * run calls get() again.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<FranchisePrefs> franchisePrefsProvider;

  private final Provider<SpellingResHelper> spellingResHelperProvider;

  private final Provider<ClubPrefs> clubPrefsProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<MoneyFormat> moneyFormatProvider;

  private final Provider<SimplePresenter> mvpPresenterProvider;

  /**
   * The constructor only stores its arguments and has no other effect. All work happens in
   * injectMembers.
   */
  public SalonSelectServiceDetailsFragment_MembersInjector(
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
   * Builds the same injector the constructor would, returned as the MembersInjector interface. The
   * seven arguments keep the constructor's order.
   */
  public static MembersInjector<SalonSelectServiceDetailsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FranchisePrefs> franchisePrefsProvider,
      Provider<SpellingResHelper> spellingResHelperProvider, Provider<ClubPrefs> clubPrefsProvider,
      Provider<AppPrefs> appPrefsProvider, Provider<MoneyFormat> moneyFormatProvider,
      Provider<SimplePresenter> mvpPresenterProvider) {
    return new SalonSelectServiceDetailsFragment_MembersInjector(
        childFragmentInjectorProvider,
        franchisePrefsProvider,
        spellingResHelperProvider,
        clubPrefsProvider,
        appPrefsProvider,
        moneyFormatProvider,
        mvpPresenterProvider);
  }

  @Override
  public void injectMembers(SalonSelectServiceDetailsFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    BaseMvpFragment_MembersInjector.injectFranchisePrefs(instance, franchisePrefsProvider.get());
    BaseMvpFragment_MembersInjector.injectSpellingResHelper(
        instance, spellingResHelperProvider.get());
    BaseMvpFragment_MembersInjector.injectClubPrefs(instance, clubPrefsProvider.get());
    BaseMvpFragment_MembersInjector.injectAppPrefs(instance, appPrefsProvider.get());
    // These two fields are assigned directly, which their protected access and the shared package
    // permit. refreshData formats prices with moneyFormat, so it needs that field set first.
    instance.moneyFormat = moneyFormatProvider.get();
    instance.mvpPresenter = mvpPresenterProvider.get();
  }

  /**
   * Sets only moneyFormat from a ready value. This is the same per-field pattern injectMembers
   * uses through BaseMvpFragment_MembersInjector.
   */
  public static void injectMoneyFormat(
      SalonSelectServiceDetailsFragment instance, MoneyFormat moneyFormat) {
    instance.moneyFormat = moneyFormat;
  }

  /**
   * Sets only mvpPresenter. The fragment's getPresenter returns whatever is stored here.
   */
  public static void injectMvpPresenter(
      SalonSelectServiceDetailsFragment instance, SimplePresenter mvpPresenter) {
    instance.mvpPresenter = mvpPresenter;
  }
}
