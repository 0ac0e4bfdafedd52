/*
 * Renders a sectioned list. setData wraps each nomenclature in a NomenclatureSection and passes
 * them to a SkuAdapter. The adapter binds String header rows and SKU rows that show a title and an
 * optional price. The price formatter and the click listener are fields of this view that the
 * adapter reads at bind time and click time, not when they are set, so each can be set or replaced
 * after setData. Footer rows are not part of this list.
 */
package com.elsanor.mobifitnessdemo.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.annimon.stream.Stream;
import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.adapters.BaseSectionedAdapter;
import com.elsanor.mobifitnessdemo.adapters.BaseSectionedAdapter.BaseViewHolder;
import com.elsanor.mobifitnessdemo.database.Nomenclature;
import com.elsanor.mobifitnessdemo.database.Sku;
import com.elsanor.mobifitnessdemo.fragment.PersonalSelectSkuMasterFragment.NomenclatureSection;

import java.util.ArrayList;
import java.util.List;

/** The SKUs of the nomenclatures, each under its nomenclature's title, with formatted prices. */
public class SkuListView extends RecyclerView {
    /**
     * Read on each row click; while it is null, taps do nothing.
     */
    private SkuListListener skuListListener;
    /**
     * Must be set before any SKU that has a price is bound, because refreshData calls it without a
     * null check.
     */
    private PriceFormat priceFormat;

    public SkuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The adapter is fixed here, and setData casts getAdapter() back to SkuAdapter, so
        // swapping in another adapter would make that cast throw.
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new SkuAdapter());
    }

    /** Null shows no rows. */
    public void setData(List<Nomenclature> nomenclatures) {
        List<NomenclatureSection> sections = nomenclatures == null ? new ArrayList<>()
                : Stream.of(nomenclatures).map(NomenclatureSection::new).toList();
        ((SkuAdapter) getAdapter()).setSections(sections);
    }

    public void setSkuListListener(SkuListListener skuListListener) {
        this.skuListListener = skuListListener;
    }

    public void setMoneyFormat(PriceFormat priceFormat) {
        this.priceFormat = priceFormat;
    }

    public interface SkuListListener {
        void onSkuSelected(Sku sku);
    }

    public interface PriceFormat {
        String format(float price);
    }

    private class SkuAdapter extends BaseSectionedAdapter<String, Sku, Void> {
        @Override
        protected BaseViewHolder<String> onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder<String>(inflate(parent, R.layout.item_personal_nomenclature_header)) {
                @Override
                public void refreshData() {
                    ((TextView) itemView.findViewById(R.id.title_view)).setText(getData());
                }
            };
        }

        @Override
        protected BaseViewHolder<Sku> onCreateItemViewHolder(ViewGroup parent, int viewType) {
            View view = inflate(parent, R.layout.item_personal_sku);
            // The shared SKU row layout has an info button; every row built here hides it.
            view.findViewById(R.id.info_button).setVisibility(GONE);
            BaseViewHolder<Sku> holder = new BaseViewHolder<Sku>(view) {
                @Override
                public void refreshData() {
                    // For a SKU without a price the subtitle is set to null, which leaves the
                    // TextView empty.
                    Sku sku = getData();
                    ((TextView) itemView.findViewById(R.id.title_view)).setText(sku.getTitle());
                    ((TextView) itemView.findViewById(R.id.subtitle_view))
                            .setText(sku.hasPrice() ? priceFormat.format(sku.getPrice()) : null);
                }
            };
            // The listener reads holder.getData() at click time, so a recycled holder reports the
            // SKU it is bound to now, not the one it was created for.
            view.setOnClickListener(v -> {
                if (skuListListener != null) skuListListener.onSkuSelected(holder.getData());
            });
            return holder;
        }

        @Override
        protected BaseViewHolder<Void> onCreateFooterViewHolder(ViewGroup parent, int viewType) {
            // Creating a footer view throws, so the sections this view builds must never lead the
            // adapter to ask for one.
            throw new UnsupportedOperationException("No footers");
        }

        private View inflate(ViewGroup parent, int layout) {
            // attachToRoot is false because RecyclerView attaches item views itself; the parent is
            // still passed so the layout params are resolved.
            return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        }
    }
}
