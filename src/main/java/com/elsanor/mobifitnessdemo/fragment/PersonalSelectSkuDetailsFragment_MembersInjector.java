/*
 * Fills the dependencies of a PersonalSelectSkuDetailsFragment from seven providers kept since
 * construction. injectMembers reads one value per provider. It sets the Dagger support fragment's
 * child injector, then the four BaseMvpFragment fields, then this fragment's money format and
 * presenter. The static inject methods each set one field and can also be used alone.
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

public final class PersonalSelectSkuDetailsFragment_MembersInjector
    implements MembersInjector<PersonalSelectSkuDetailsFragment> {
  /**
   * Each provider is queried only inside injectMembers, once per call, so building the injector
   * fetches no values.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<FranchisePrefs> franchisePrefsProvider;

  private final Provider<SpellingResHelper> spellingResHelperProvider;

  private final Provider<ClubPrefs> clubPrefsProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<MoneyFormat> moneyFormatProvider;

  private final Provider<SimplePresenter> mvpPresenterProvider;

  /**
   * Only stores the providers. The parameter order is the same as in create and as the order of
   * injection.
   */
  public PersonalSelectSkuDetailsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FranchisePrefs> franchisePrefsProvider,
      Provider<SpellingResHelper> spellingResHelperProvider,
      Provider<ClubPrefs> clubPrefsProvider,
      Provider<AppPrefs> appPrefsProvider,
      Provider<MoneyFormat> moneyFormatProvider,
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
   * Does the same as the constructor, but hands the injector back typed as a MembersInjector of
   * the fragment.
   */
  public static MembersInjector<PersonalSelectSkuDetailsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FranchisePrefs> franchisePrefsProvider,
      Provider<SpellingResHelper> spellingResHelperProvider,
      Provider<ClubPrefs> clubPrefsProvider,
      Provider<AppPrefs> appPrefsProvider,
      Provider<MoneyFormat> moneyFormatProvider,
      Provider<SimplePresenter> mvpPresenterProvider) {
    return new PersonalSelectSkuDetailsFragment_MembersInjector(
        childFragmentInjectorProvider,
        franchisePrefsProvider,
        spellingResHelperProvider,
        clubPrefsProvider,
        appPrefsProvider,
        moneyFormatProvider,
        mvpPresenterProvider);
  }

  @Override
  public void injectMembers(PersonalSelectSkuDetailsFragment instance) {
    // The order runs from the top of the class hierarchy down, so base fields are set before the
    // subclass ones.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    BaseMvpFragment_MembersInjector.injectFranchisePrefs(instance, franchisePrefsProvider.get());
    BaseMvpFragment_MembersInjector.injectSpellingResHelper(instance, spellingResHelperProvider.get());
    BaseMvpFragment_MembersInjector.injectClubPrefs(instance, clubPrefsProvider.get());
    BaseMvpFragment_MembersInjector.injectAppPrefs(instance, appPrefsProvider.get());
    // refreshData uses moneyFormat to build the cost line, and mvpPresenter is what getPresenter
    // returns.
    injectMoneyFormat(instance, moneyFormatProvider.get());
    injectMvpPresenter(instance, mvpPresenterProvider.get());
  }

  /**
   * A direct field write, possible because the field is protected and in the same package as this
   * class.
   */
  public static void injectMoneyFormat(
      PersonalSelectSkuDetailsFragment instance, MoneyFormat moneyFormat) {
    instance.moneyFormat = moneyFormat;
  }

  /**
   * Sets the presenter that getPresenter hands back.
   */
  public static void injectMvpPresenter(
      PersonalSelectSkuDetailsFragment instance, SimplePresenter mvpPresenter) {
    instance.mvpPresenter = mvpPresenter;
  }
}
