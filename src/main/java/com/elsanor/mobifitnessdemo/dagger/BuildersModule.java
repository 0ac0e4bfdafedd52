/*
 * Registers each activity, dialog and fragment that gets field injection through dagger.android.
 * For every @ContributesAndroidInjector method, Dagger generates a subcomponent for that class as
 * a child of AppComponent. A screen is injected only if it is listed here and it requests
 * injection, for example by extending a Dagger base class as PaymoFragmentDialog extends
 * DaggerAppCompatDialogFragment. An unlisted screen that asks for its injector fails at runtime
 * because no injector factory is bound. These subcomponents declare no modules of their own, so
 * they see only the bindings of AppComponent's modules, such as ApiService.
 */
package com.elsanor.mobifitnessdemo.dagger;

import com.elsanor.mobifitnessdemo.activity.AboutActivity;
import com.elsanor.mobifitnessdemo.activity.ClubsActivity;
import com.elsanor.mobifitnessdemo.activity.DebtManagementActivity;
import com.elsanor.mobifitnessdemo.activity.DepositDetailsActivity;
import com.elsanor.mobifitnessdemo.activity.EventRatingActivity;
import com.elsanor.mobifitnessdemo.activity.MainActivity;
import com.elsanor.mobifitnessdemo.activity.PersonalSelectSkuActivity;
import com.elsanor.mobifitnessdemo.activity.ShopActivity;
import com.elsanor.mobifitnessdemo.activity.TestPanelActivity;
import com.elsanor.mobifitnessdemo.activity.salons.SalonCreateReserveActivity;
import com.elsanor.mobifitnessdemo.activity.v3.ProfileActivity;
import com.elsanor.mobifitnessdemo.dialogs.PaymoFragmentDialog;
import com.elsanor.mobifitnessdemo.fragment.EventRatingFragment;
import com.elsanor.mobifitnessdemo.fragment.NomenclatureListMasterFragment;
import com.elsanor.mobifitnessdemo.fragment.PersonalSelectSkuDetailsFragment;
import com.elsanor.mobifitnessdemo.fragment.PersonalSelectSkuMasterFragment;
import com.elsanor.mobifitnessdemo.fragment.SalonSelectSearchServicesMasterFragment;
import com.elsanor.mobifitnessdemo.fragment.SalonSelectServiceDetailsFragment;
import com.elsanor.mobifitnessdemo.fragment.SalonSelectServicesMasterFragment;
import com.elsanor.mobifitnessdemo.fragment.SkuDetailsFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/** One line per activity or fragment: @ContributesAndroidInjector abstract X contributeX(); */
@Module
public abstract class BuildersModule {
    /**
     * These methods are abstract and never called; code generation uses only the annotation and
     * the return type.
     */
    @ContributesAndroidInjector abstract ClubsActivity contributeClubsActivity();
    @ContributesAndroidInjector abstract EventRatingActivity contributeEventRatingActivity();
    @ContributesAndroidInjector abstract EventRatingFragment contributeEventRatingFragment();
    @ContributesAndroidInjector abstract SalonCreateReserveActivity contributeSalonCreateReserveActivity();
    @ContributesAndroidInjector abstract SalonSelectServicesMasterFragment contributeSalonSelectServicesMasterFragment();
    @ContributesAndroidInjector abstract SalonSelectSearchServicesMasterFragment contributeSalonSelectSearchServicesMasterFragment();
    @ContributesAndroidInjector abstract SalonSelectServiceDetailsFragment contributeSalonSelectServiceDetailsFragment();
    @ContributesAndroidInjector abstract MainActivity contributeMainActivity();
    @ContributesAndroidInjector abstract PaymoFragmentDialog contributePaymoFragmentDialog();
    @ContributesAndroidInjector abstract DepositDetailsActivity contributeDepositDetailsActivity();
    @ContributesAndroidInjector abstract ProfileActivity contributeProfileActivity();
    @ContributesAndroidInjector abstract ShopActivity contributeShopActivity();
    @ContributesAndroidInjector abstract NomenclatureListMasterFragment contributeNomenclatureListMasterFragment();
    @ContributesAndroidInjector abstract SkuDetailsFragment contributeSkuDetailsFragment();
    @ContributesAndroidInjector abstract PersonalSelectSkuActivity contributePersonalSelectSkuActivity();
    @ContributesAndroidInjector abstract PersonalSelectSkuMasterFragment contributePersonalSelectSkuMasterFragment();
    @ContributesAndroidInjector abstract PersonalSelectSkuDetailsFragment contributePersonalSelectSkuDetailsFragment();
    @ContributesAndroidInjector abstract AboutActivity contributeAboutActivity();
    @ContributesAndroidInjector abstract TestPanelActivity contributeTestPanelActivity();
    @ContributesAndroidInjector abstract DebtManagementActivity contributeDebtManagementActivity();
}
