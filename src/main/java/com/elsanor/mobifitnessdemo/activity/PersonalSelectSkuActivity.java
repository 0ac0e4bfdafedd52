/*
 * Lets the customer pick one SKU and hands it back to the calling screen as the result. On first
 * creation a tagged master fragment fills the container, and every resume loads the current club's
 * nomenclatures into it. The master reports either a plain selection, which finishes at once, or
 * an info request. An info request stores the SKU in shownSku and swaps in a details fragment on
 * the back stack. That fragment reads shownSku through getData, and confirming it takes the same
 * finishing path.
 */
package com.elsanor.mobifitnessdemo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.database.Nomenclature;
import com.elsanor.mobifitnessdemo.database.Sku;
import com.elsanor.mobifitnessdemo.fragment.BaseDetailsFragment;
import com.elsanor.mobifitnessdemo.fragment.OnMasterItemSelectedListener;
import com.elsanor.mobifitnessdemo.fragment.PersonalSelectSkuDetailsFragment;
import com.elsanor.mobifitnessdemo.fragment.PersonalSelectSkuMasterFragment;
import com.elsanor.mobifitnessdemo.mvp.presenter.NomenclaturesPresenter;
import com.elsanor.mobifitnessdemo.mvp.view.NomenclaturesView;

import java.util.List;

import javax.inject.Inject;

/**
 * Choosing an SKU for a personal training: the club's SKUs by nomenclature; a tap on one, or Select
 * in its details, finishes with it as the result (EXTRA_SKU).
 */
public class PersonalSelectSkuActivity extends BaseMvpActivity<NomenclaturesPresenter> implements NomenclaturesView,
        OnMasterItemSelectedListener<Sku>, PersonalSelectSkuMasterFragment.OnSkuInfoListener,
        BaseDetailsFragment.DetailsListener<Sku> {
    public static final String EXTRA_SKU = "sku";
    private static final String MASTER_TAG = "master";

    @Inject
    protected NomenclaturesPresenter mvpPresenter;
    private Sku shownSku;

    public static Intent createIntent(Context context) {
        return new Intent(context, PersonalSelectSkuActivity.class);
    }

    @Override
    public NomenclaturesPresenter getPresenter() {
        return mvpPresenter;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Because topLevel is false, the up arrow finishes the screen without calling setResult.
        super.onCreate(savedInstanceState, R.layout.activity_fragment_container, "personal_select_sku", false);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new PersonalSelectSkuMasterFragment(), MASTER_TAG)
                    .commit();
        }
    }

    @Override
    public void loadDataOnResume() {
        // The club id is read on every resume, so a club chosen elsewhere in the meantime is the
        // one used.
        getPresenter().loadNomenclatures(clubPrefs.getId());
    }

    /**
     * The master is found by its tag, so it still receives the data while the details fragment has
     * replaced it on the back stack.
     */
    @Override
    public void onNomenclaturesLoaded(List<Nomenclature> nomenclatures) {
        ((PersonalSelectSkuMasterFragment) getSupportFragmentManager().findFragmentByTag(MASTER_TAG))
                .setNomenclatures(nomenclatures);
    }

    @Override
    public void onMasterItemSelected(Sku sku) {
        // putExtra with an Sku requires Sku to be Parcelable or Serializable. The caller reads it
        // back under EXTRA_SKU.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_SKU, sku));
        finish();
    }

    @Override
    public void onSkuInfoActivated(Sku sku) {
        // Stored before the transaction, so the details fragment finds it through getData once it
        // starts.
        shownSku = sku;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new PersonalSelectSkuDetailsFragment())
                .addToBackStack(null)
                .commit();
    }

    @Override
    public Sku getData() {
        return shownSku;
    }

    @Override
    public void onDetailsConfirmed() {
        // Confirming in the details has the same effect as tapping the SKU in the master list.
        onMasterItemSelected(shownSku);
    }
}
