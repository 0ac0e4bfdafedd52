/*
 * Builds a salon reservation from the services the customer chooses. Two master fragments share
 * the container: a groups list and a search list, added together on first creation with search
 * hidden, and found again by tag after a recreation. Every resume loads the groups and hands the
 * same data to both lists. The chosen services are held by the presenter; taps toggle a service
 * id, both lists ask isChecked when drawing, and notifySelectionsChanged refreshes both. A details
 * fragment for one service goes over the lists on the back stack; confirming it pops back and
 * selects that service, and the list's confirm button asks the presenter to create the reserve.
 */
package com.elsanor.mobifitnessdemo.activity.salons;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.activity.BaseMvpActivity;
import com.elsanor.mobifitnessdemo.api.models.SalonService;
import com.elsanor.mobifitnessdemo.api.models.SalonServicesGroup;
import com.elsanor.mobifitnessdemo.domain.model.utils.MoneyFormat;
import com.elsanor.mobifitnessdemo.fragment.BaseDetailsFragment;
import com.elsanor.mobifitnessdemo.fragment.OnMasterItemSelectedListener;
import com.elsanor.mobifitnessdemo.fragment.SalonSelectSearchServicesMasterFragment;
import com.elsanor.mobifitnessdemo.fragment.SalonSelectServiceDetailsFragment;
import com.elsanor.mobifitnessdemo.fragment.SalonSelectServicesMasterFragment;
import com.elsanor.mobifitnessdemo.mvp.presenter.SalonCreateReservePresenter;
import com.elsanor.mobifitnessdemo.mvp.view.SalonCreateReserveView;

import java.util.List;

import javax.inject.Inject;

import butterknife.OnTextChanged;

/**
 * Choosing salon services: the groups list, or the search list while the search field has text; a
 * tap toggles a service, its info button opens its details, the list's button makes the reserve.
 */
public class SalonCreateReserveActivity extends BaseMvpActivity<SalonCreateReservePresenter>
        implements SalonCreateReserveView, OnMasterItemSelectedListener<SalonService>,
        BaseDetailsFragment.DetailsListener<SalonService>,
        SalonSelectServicesMasterFragment.OnServiceInfoListener,
        SalonSelectServicesMasterFragment.OnCheckGetter,
        SalonSelectServicesMasterFragment.OnSelectConfirmListener,
        SalonSelectSearchServicesMasterFragment.OnServiceInfoListener,
        SalonSelectSearchServicesMasterFragment.OnCheckGetter {
    @Inject
    protected MoneyFormat moneyFormat;
    @Inject
    protected SalonCreateReservePresenter mvpPresenter;
    private SalonSelectServicesMasterFragment groupsFragment;
    private SalonSelectSearchServicesMasterFragment searchFragment;
    private SalonService detailsService;

    public static Intent createIntent(Context context) {
        return new Intent(context, SalonCreateReserveActivity.class);
    }

    @Override
    public SalonCreateReservePresenter getPresenter() {
        return mvpPresenter;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_salon_create_reserve, "salon", false);
        FragmentManager fm = getSupportFragmentManager();
        // Looking the tags up first lets a recreated activity reuse the restored fragments instead
        // of adding new ones.
        groupsFragment = (SalonSelectServicesMasterFragment) fm.findFragmentByTag("groups");
        searchFragment = (SalonSelectSearchServicesMasterFragment) fm.findFragmentByTag("search");
        // Both fragments are added in one transaction, so finding groups means search is there
        // too.
        if (groupsFragment == null) {
            groupsFragment = new SalonSelectServicesMasterFragment();
            searchFragment = new SalonSelectSearchServicesMasterFragment();
            // commitNow puts both fragments in place before onResume starts loading, so setGroups
            // reaches fragments that are already added.
            fm.beginTransaction().add(R.id.container, groupsFragment, "groups")
                    .add(R.id.container, searchFragment, "search").hide(searchFragment).commitNow();
        }
    }

    @Override
    public void loadDataOnResume() {
        mvpPresenter.loadGroups();
    }

    @Override
    public void onGroupsLoaded(List<SalonServicesGroup> groups) {
        // Both lists get the same groups; the search list is the one filtered by the field's text.
        groupsFragment.setGroups(groups);
        searchFragment.setGroups(groups);
    }

    /** Text shows the search list filtered by it; an empty field goes back to the groups. */
    @OnTextChanged(R.id.searchView)
    void onSearchTextChanged(CharSequence text) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // For example, typing "a" hides groups and shows search, and deleting back to an empty
        // field swaps them back. Each keystroke commits a transaction, even when the visible list
        // stays the same.
        if (text.length() > 0) {
            transaction.hide(groupsFragment).show(searchFragment);
        } else {
            transaction.hide(searchFragment).show(groupsFragment);
        }
        transaction.commit();
        // The filter is set on every change, including to an empty string while search is hidden.
        searchFragment.setFilter(text.toString());
    }

    @Override
    public void onMasterItemSelected(SalonService item) {
        // Selection is kept by id in the presenter, so the same service shows as checked in both
        // lists.
        mvpPresenter.toggle(item.getId());
    }

    @Override
    public boolean isChecked(String serviceId) {
        return mvpPresenter.isSelected(serviceId);
    }

    @Override
    public void notifySelectionsChanged() {
        // Both lists are refreshed, since a toggle made in one must show in the other.
        groupsFragment.notifySelectionsChanged();
        searchFragment.notifySelectionsChanged();
    }

    @Override
    public void onServiceInfoActivated(SalonService service) {
        detailsService = service;
        // add rather than replace keeps the lists underneath with their state, and back removes
        // only the details.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, new SalonSelectServiceDetailsFragment()).addToBackStack(null).commit();
    }

    @Override
    public SalonService getData() {
        return detailsService;
    }

    @Override
    public void onDetailsConfirmed() {
        getSupportFragmentManager().popBackStack();
        // detailsService stays set after the pop, so its id can still be read here.
        mvpPresenter.select(detailsService.getId());
    }

    @Override
    public void selectConfirm() {
        // The reserve is made from whatever the presenter holds as selected at this moment.
        mvpPresenter.createReserve();
    }
}
