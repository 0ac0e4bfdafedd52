/*
 * Shows a pull-to-refresh list of nomenclatures and hands both data loading and SKU selection to
 * the host activity. Each resume or swipe turns the spinner on and calls onMasterNeedData on the
 * host. The host answers by calling setData, which stops the spinner, fills the list and shows the
 * empty-state text when there is nothing to show. Tapping a SKU in the list goes to
 * onMasterItemSelected.
 */
package com.elsanor.mobifitnessdemo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.activity.BaseMvpFragment;
import com.elsanor.mobifitnessdemo.database.Nomenclature;
import com.elsanor.mobifitnessdemo.database.Sku;
import com.elsanor.mobifitnessdemo.domain.model.utils.MoneyFormat;
import com.elsanor.mobifitnessdemo.mvp.presenter.SimplePresenter;
import com.elsanor.mobifitnessdemo.views.SkuListView;

import java.util.List;

import javax.inject.Inject;

public class NomenclatureListMasterFragment extends BaseMvpFragment<SimplePresenter> {

  @BindView(R.id.sku_list_refresh) SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.sku_list_view) SkuListView mListView;
  @BindView(R.id.sku_list_empty_text) View emptyText;

  @Inject protected MoneyFormat moneyFormat;
  @Inject protected SimplePresenter mvpPresenter;
  /**
   * Host activity, set in onAttach and cleared in onDetach. Refresh and selection call it without
   * a null check, so they rely on the fragment being attached.
   */
  MasterListener mListener;

  @Override
  public SimplePresenter getPresenter() {
    return mvpPresenter;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_sku_list, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding must come before the listeners below, because it fills the fields they are set on.
    ButterKnife.bind(this, view);
    mSwipeRefreshLayout.setOnRefreshListener(() -> {
      onRefresh();
    });
    mListView.setSkuListListener(sku -> {
      onSkuSelected(sku);
    });
    mListView.setMoneyFormat(f -> moneyFormat.format(f, true));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host must implement MasterListener; any other context makes attach fail with a
    // ClassCastException.
    if (context instanceof MasterListener) {
      mListener = (MasterListener) context;
    } else {
      throw new ClassCastException("Must implements" + MasterListener.class.getName());
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    mListener = null;
  }

  @Override
  public void onResume() {
    super.onResume();
    onRefresh();
  }

  private void onRefresh() {
    mSwipeRefreshLayout.setRefreshing(true);
    mListener.onMasterNeedData();
  }

  /**
   * Expects the views to be bound, so it should only be called after onViewCreated. The list is
   * passed to the list view as is. A null or empty list makes emptyText VISIBLE, and one or more
   * elements make it GONE.
   */
  public void setData(List<Nomenclature> nomenclatureList) {
    mSwipeRefreshLayout.setRefreshing(false);
    mListView.setData(nomenclatureList);
    boolean listIsNullOrEmpty = nomenclatureList == null || nomenclatureList.isEmpty();
    emptyText.setVisibility(listIsNullOrEmpty ? View.VISIBLE : View.GONE);
  }

  private void onSkuSelected(Sku sku) {
    mListener.onMasterItemSelected(sku);
  }


  public interface MasterListener {
    void onMasterNeedData();

    void onMasterItemSelected(Sku sku);

  }

}
