/*
 * Fills the dependencies of a NomenclatureListMasterFragment from seven providers. injectMembers
 * takes one value from each provider and assigns them in a fixed order. First comes the child
 * fragment injector of the Dagger support fragment base, then the four preference and spelling
 * fields of BaseMvpFragment, and last this fragment's own money format and presenter. The static
 * inject methods each write a single field directly and can be used on their own.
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

public final class NomenclatureListMasterFragment_MembersInjector
    implements MembersInjector<NomenclatureListMasterFragment> {
  /**
   * Providers are stored as given and are only queried in injectMembers, so each injection calls
   * get once per dependency.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<FranchisePrefs> franchisePrefsProvider;

  private final Provider<SpellingResHelper> spellingResHelperProvider;

  private final Provider<ClubPrefs> clubPrefsProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<MoneyFormat> moneyFormatProvider;

  private final Provider<SimplePresenter> mvpPresenterProvider;

  /**
   * Only stores the providers. The parameter order matches create and the order of injection.
   */
  public NomenclatureListMasterFragment_MembersInjector(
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
   * Static factory that calls the constructor with the same providers in the same order, returning
   * the injector typed as a MembersInjector.
   */
  public static MembersInjector<NomenclatureListMasterFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FranchisePrefs> franchisePrefsProvider,
      Provider<SpellingResHelper> spellingResHelperProvider,
      Provider<ClubPrefs> clubPrefsProvider,
      Provider<AppPrefs> appPrefsProvider,
      Provider<MoneyFormat> moneyFormatProvider,
      Provider<SimplePresenter> mvpPresenterProvider) {
    return new NomenclatureListMasterFragment_MembersInjector(
        childFragmentInjectorProvider,
        franchisePrefsProvider,
        spellingResHelperProvider,
        clubPrefsProvider,
        appPrefsProvider,
        moneyFormatProvider,
        mvpPresenterProvider);
  }

  @Override
  public void injectMembers(NomenclatureListMasterFragment instance) {
    // Base-class fields are filled before the subclass fields, following the class hierarchy from
    // the support fragment down.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    BaseMvpFragment_MembersInjector.injectFranchisePrefs(instance, franchisePrefsProvider.get());
    BaseMvpFragment_MembersInjector.injectSpellingResHelper(instance, spellingResHelperProvider.get());
    BaseMvpFragment_MembersInjector.injectClubPrefs(instance, clubPrefsProvider.get());
    BaseMvpFragment_MembersInjector.injectAppPrefs(instance, appPrefsProvider.get());
    // mvpPresenter is what getPresenter returns. moneyFormat is read by the formatter lambda that
    // the fragment gives its list view.
    injectMoneyFormat(instance, moneyFormatProvider.get());
    injectMvpPresenter(instance, mvpPresenterProvider.get());
  }

  /**
   * Assigns the field directly. This works because the field is protected and this class shares
   * the fragment's package.
   */
  public static void injectMoneyFormat(
      NomenclatureListMasterFragment instance, MoneyFormat moneyFormat) {
    instance.moneyFormat = moneyFormat;
  }

  /**
   * Same direct assignment for the presenter; injectMembers calls it last.
   */
  public static void injectMvpPresenter(
      NomenclatureListMasterFragment instance, SimplePresenter mvpPresenter) {
    instance.mvpPresenter = mvpPresenter;
  }
}
