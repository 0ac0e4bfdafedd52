/*
 * Shows the details of one salon service and lets the user accept it. The details are a title, a
 * subtitle with price and duration, and a description with links. Each refreshData call asks the
 * base class's listener for the service through getData. The accept button calls the base class's
 * confirm.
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
import com.elsanor.mobifitnessdemo.api.models.SalonService;
import com.elsanor.mobifitnessdemo.domain.model.utils.MoneyFormat;
import com.elsanor.mobifitnessdemo.mvp.presenter.SimplePresenter;
import com.elsanor.mobifitnessdemo.utils.LinkifyUtils;

import javax.inject.Inject;

public class SalonSelectServiceDetailsFragment extends BaseDetailsFragment<SalonService> {
    @Inject protected MoneyFormat moneyFormat;
    @Inject protected SimplePresenter mvpPresenter;

    /**
     * Bound by ButterKnife in onViewCreated, so these are null before the view exists.
     */
    @BindView(R.id.titleView) TextView  mTitleView;
    @BindView(R.id.descriptionView) TextView mDescriptionView;
    @BindView(R.id.subtitleView) TextView mSubtitleView;

    @Override public SimplePresenter getPresenter() {
        return mvpPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_salon_service_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes after super.onViewCreated and must happen before refreshData touches any
        // of the views.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void refreshData() {
        // Without a listener or its data, nothing is redrawn and the views keep their previous
        // content.
        if (!isListenerExists())
            return;

        SalonService service = getListener().getData();
        if (service == null)
            return;

        String subtitle = null;
        if (service.hasMinPrice()) {
            // A true range, with min below max, is shown as two bounds. Equal bounds, or a max
            // below the min, fall back to the single-price form built from min alone.
            subtitle = service.getMinPrice() < service.getMaxPrice()
                    ? moneyFormat.format(service.getMinPrice(), service.getMaxPrice(), false)
                    : moneyFormat.format(service.getMinPrice(), true);
            subtitle += ", ";
        } else {
            subtitle = "";
        }

        // Example: a 30-minute service without a price shows only the minutes plural for 30. With
        // a price, the price text and ", " come first.
        subtitle += getResources().getQuantityString(
                R.plurals.minutes, service.getDuration(), service.getDuration());
        mTitleView.setText(service.getTitle());
        mSubtitleView.setText(subtitle);
        mDescriptionView.setText(service.getDescription());
        // Runs after setText because it links the text already in the view. Setting the text
        // afterwards would lose the links.
        LinkifyUtils.addLinks(mDescriptionView);
    }

    /**
     * Tapping the accept button hands the decision to the base class through confirm.
     */
    @OnClick(R.id.accept_button) void onAcceptButtonClicked() {
        confirm();
    }
}
