/*
 * Shows the details of one SKU taken from the detail listener: its title, its description with
 * links, and its cost when it has a price. The select button press is forwarded to that listener
 * as a confirmation.
 */
package com.elsanor.mobifitnessdemo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.database.Sku;
import com.elsanor.mobifitnessdemo.domain.model.utils.MoneyFormat;
import com.elsanor.mobifitnessdemo.mvp.presenter.SimplePresenter;
import com.elsanor.mobifitnessdemo.utils.LinkifyUtils;

import javax.inject.Inject;

public class PersonalSelectSkuDetailsFragment extends BaseDetailsFragment<Sku> {

  @BindView(R.id.sku_title) TextView mTitleView;
  @BindView(R.id.sku_subtitle) TextView mSubtitleView;
  @BindView(R.id.sku_description) TextView mDescriptionView;

  @Inject protected MoneyFormat moneyFormat;
  @Inject protected SimplePresenter mvpPresenter;

  @Override
  public SimplePresenter getPresenter() {
    return mvpPresenter;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_sku_details_select, container, false);
  }


  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
  }

  @Override
  protected void refreshData() {
    // Nothing is drawn until a listener exists and returns a SKU; otherwise the views keep their
    // earlier contents.
    if (!isListenerExists()) return;

    Sku item = getListener().getData();
    if (item == null) return;

    mTitleView.setText(item.getTitle());
    String description = item.getDescription();
    mDescriptionView.setText(description);
    // Runs after setText because it works on the text already in the view.
    LinkifyUtils.addLinks(mDescriptionView);
    // With a price, the subtitle is the cost label, a colon and the formatted price; for example,
    // a label "Cost" and a formatted "100" give "Cost: 100". Without a price the text is null and
    // the subtitle is hidden.
    String cost = item.hasPrice()
        ? (getString(R.string.cost) + ": " + moneyFormat.format(item.getPrice(), true))
        : null;

    mSubtitleView.setVisibility(item.hasPrice() ? View.VISIBLE : View.GONE);
    mSubtitleView.setText(cost);
  }

  @OnClick(R.id.sku_select_button)
  void onAcceptButtonClicked() {
    // Confirmation goes to the same listener that supplied the SKU.
    getListener().onDetailsConfirmed();
  }


}
