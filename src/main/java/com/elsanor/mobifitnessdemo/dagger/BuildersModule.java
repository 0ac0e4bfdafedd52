package com.elsanor.mobifitnessdemo.dagger;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/** One line per activity or fragment: @ContributesAndroidInjector abstract X contributeX(); */
@Module
public abstract class BuildersModule {
    @ContributesAndroidInjector abstract com.elsanor.mobifitnessdemo.activity.ClubsActivity contributeClubsActivity();
    @ContributesAndroidInjector abstract com.elsanor.mobifitnessdemo.activity.EventRatingActivity contributeEventRatingActivity();
    @ContributesAndroidInjector abstract com.elsanor.mobifitnessdemo.fragment.EventRatingFragment contributeEventRatingFragment();
    @ContributesAndroidInjector abstract com.elsanor.mobifitnessdemo.activity.salons.SalonCreateReserveActivity contributeSalonCreateReserveActivity();
    @ContributesAndroidInjector abstract com.elsanor.mobifitnessdemo.fragment.SalonSelectServicesMasterFragment contributeSalonSelectServicesMasterFragment();
    @ContributesAndroidInjector abstract com.elsanor.mobifitnessdemo.fragment.SalonSelectSearchServicesMasterFragment contributeSalonSelectSearchServicesMasterFragment();
    @ContributesAndroidInjector abstract com.elsanor.mobifitnessdemo.fragment.SalonSelectServiceDetailsFragment contributeSalonSelectServiceDetailsFragment();
    @ContributesAndroidInjector abstract com.elsanor.mobifitnessdemo.activity.MainActivity contributeMainActivity();
    @ContributesAndroidInjector abstract com.elsanor.mobifitnessdemo.dialogs.PaymoFragmentDialog contributePaymoFragmentDialog();
    @ContributesAndroidInjector abstract com.elsanor.mobifitnessdemo.activity.DepositDetailsActivity contributeDepositDetailsActivity();
    @ContributesAndroidInjector abstract com.elsanor.mobifitnessdemo.activity.v3.ProfileActivity contributeProfileActivity();
    @ContributesAndroidInjector abstract com.elsanor.mobifitnessdemo.activity.ShopActivity contributeShopActivity();
    @ContributesAndroidInjector abstract com.elsanor.mobifitnessdemo.fragment.NomenclatureListMasterFragment contributeNomenclatureListMasterFragment();
    @ContributesAndroidInjector abstract com.elsanor.mobifitnessdemo.fragment.SkuDetailsFragment contributeSkuDetailsFragment();
    @ContributesAndroidInjector abstract com.elsanor.mobifitnessdemo.activity.PersonalSelectSkuActivity contributePersonalSelectSkuActivity();
    @ContributesAndroidInjector abstract com.elsanor.mobifitnessdemo.fragment.PersonalSelectSkuMasterFragment contributePersonalSelectSkuMasterFragment();
    @ContributesAndroidInjector abstract com.elsanor.mobifitnessdemo.fragment.PersonalSelectSkuDetailsFragment contributePersonalSelectSkuDetailsFragment();
    @ContributesAndroidInjector abstract com.elsanor.mobifitnessdemo.activity.AboutActivity contributeAboutActivity();
    @ContributesAndroidInjector abstract com.elsanor.mobifitnessdemo.activity.TestPanelActivity contributeTestPanelActivity();
    @ContributesAndroidInjector abstract com.elsanor.mobifitnessdemo.activity.DebtManagementActivity contributeDebtManagementActivity();
}
