/*
 * Inflates a layout holding a RecyclerView and gives it a BaseSectionedAdapter built lazily by
 * getAdapter. The adapter's header, item and footer holders come from the subclass, and setData
 * passes sections straight to it. Item holders get a click handler that reads itemListener at tap
 * time. The listener is taken from the context in onAttach and cleared in onDetach.
 */
package com.elsanor.mobifitnessdemo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.activity.BaseMvpFragment;
import com.elsanor.mobifitnessdemo.adapters.BaseSectionedAdapter;
import com.elsanor.mobifitnessdemo.adapters.BaseSectionedAdapter.BaseViewHolder;
import com.elsanor.mobifitnessdemo.adapters.BaseSectionedAdapter.SectionItem;
import com.elsanor.mobifitnessdemo.mvp.presenter.SimplePresenter;

import java.util.List;

/**
 * A list of sections (header, items, optional footer) in the RecyclerView with id recyclerView, from
 * the default layout or a subclass's own. A tap on an item row goes to the host activity when it
 * implements OnMasterItemSelectedListener.
 */
public abstract class BaseSectionedListFragment<H, I, F> extends BaseMvpFragment<SimplePresenter> {
    private BaseSectionedAdapter<H, I, F> adapter;
    private OnMasterItemSelectedListener<I> itemListener;

    protected abstract BaseViewHolder<H> getHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract BaseViewHolder<I> getItemViewHolder(ViewGroup parent, int viewType);

    /** Needed only by subclasses whose sections have footers. */
    protected BaseViewHolder<F> getFooterViewHolder(ViewGroup parent, int viewType) {
        // Reached only when the adapter builds a footer row, so subclasses whose sections carry
        // footers must override it.
        throw new UnsupportedOperationException("No footer view holder");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves itemListener null, so taps do
        // nothing.
        if (context instanceof OnMasterItemSelectedListener) {
            itemListener = (OnMasterItemSelectedListener<I>) context;
        }
    }

    @Override
    public void onDetach() {
        // Clearing the listener makes taps after detach do nothing instead of reaching an activity
        // that has gone.
        itemListener = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sectioned_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A subclass that overrides onCreateView must keep a RecyclerView with id recyclerView.
        // Otherwise this lookup returns null and the next line throws.
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(getAdapter());
    }

    /**
     * Works before the view exists, because getAdapter builds the adapter on demand.
     */
    public void setData(List<? extends SectionItem<H, I, F>> sections) {
        getAdapter().setSections(sections);
    }

    public BaseSectionedAdapter<H, I, F> getAdapter() {
        if (adapter == null) {
            adapter = new BaseSectionedAdapter<H, I, F>() {
                @Override
                protected BaseViewHolder<H> onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
                    return getHeaderViewHolder(parent, viewType);
                }

                @Override
                protected BaseViewHolder<I> onCreateItemViewHolder(ViewGroup parent, int viewType) {
                    BaseViewHolder<I> holder = getItemViewHolder(parent, viewType);
                    // The listener is read when the row is tapped, not when the holder is made. It
                    // receives the holder's data at that moment, so recycled holders report their
                    // current item.
                    holder.itemView.setOnClickListener(v -> {
                        if (itemListener != null) itemListener.onMasterItemSelected(holder.getData());
                    });
                    return holder;
                }

                @Override
                protected BaseViewHolder<F> onCreateFooterViewHolder(ViewGroup parent, int viewType) {
                    return getFooterViewHolder(parent, viewType);
                }
            };
        }
        return adapter;
    }
}
