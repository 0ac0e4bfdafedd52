/*
 * The shop screen. On first creation a nomenclature master list fills the container and pulls its
 * data by calling onMasterNeedData, which loads the current club's nomenclatures through the
 * presenter. Results, or null after an error, go to that list only while it is the fragment in the
 * container. Picking an SKU pushes its details onto the back stack. When shopping ends the details
 * report back, an optional message is shown and the back stack is popped to return to the list.
 */
package com.elsanor.mobifitnessdemo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.database.Nomenclature;
import com.elsanor.mobifitnessdemo.database.Sku;
import com.elsanor.mobifitnessdemo.fragment.NomenclatureListMasterFragment;
import com.elsanor.mobifitnessdemo.fragment.SkuDetailsFragment;
import com.elsanor.mobifitnessdemo.mvp.presenter.NomenclaturesPresenter;
import com.elsanor.mobifitnessdemo.mvp.view.NomenclaturesView;

import java.util.List;

import javax.inject.Inject;

/** The shop: the club's SKUs, and the details of a chosen one where it is bought. */
public class ShopActivity extends BaseMvpActivity<NomenclaturesPresenter> implements NomenclaturesView,
        NomenclatureListMasterFragment.MasterListener, SkuDetailsFragment.OnFragmentListener {
    @Inject
    protected NomenclaturesPresenter mvpPresenter;

    public static Intent createIntent(Context context) {
        return new Intent(context, ShopActivity.class);
    }

    @Override
    public NomenclaturesPresenter getPresenter() {
        return mvpPresenter;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // topLevel is true, so no up arrow is shown.
        super.onCreate(savedInstanceState, R.layout.activity_fragment_container, "shop", true);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new NomenclatureListMasterFragment())
                    .commit();
        }
    }

    @Override
    public void onMasterNeedData() {
        getPresenter().loadNomenclatures(clubPrefs.getId());
    }

    @Override
    public void onNomenclaturesLoaded(List<Nomenclature> nomenclatures) {
        // While the details are showing, the container holds the details fragment, so the loaded
        // data is dropped rather than cast to the wrong type.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof NomenclatureListMasterFragment) {
            ((NomenclatureListMasterFragment) fragment).setData(nomenclatures);
        }
    }

    /** Shows the error and stops the list's spinner. */
    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        onNomenclaturesLoaded(null);
    }

    @Override
    public void onMasterItemSelected(Sku sku) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, SkuDetailsFragment.newInstance(sku, clubPrefs.getId(), false))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onShoppingFinishWithResult(boolean success, int resId) {
        // resId 0 names no resource, so nothing is shown; success does not change what happens
        // here.
        if (resId != 0) {
            showSnackbar(resId);
        }
        // Pops the details transaction, which brings the master list back.
        getSupportFragmentManager().popBackStack();
    }
}
