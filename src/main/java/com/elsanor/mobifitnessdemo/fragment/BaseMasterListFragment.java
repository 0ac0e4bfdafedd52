/*
 * Keeps the rows in data and uses one adapter, built lazily by getAdapter. The adapter wraps the
 * subclass's ViewHolderFactory and binds each row by setting its item and calling refreshData.
 * onCreateView makes a fresh vertical RecyclerView each time but reuses the same adapter, so data
 * set before or between views still shows. The listener is read from the activity on each call,
 * not stored.
 */
package com.elsanor.mobifitnessdemo.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsanor.mobifitnessdemo.activity.BaseMvpFragment;
import com.elsanor.mobifitnessdemo.mvp.presenter.SimplePresenter;

import java.util.Collections;
import java.util.List;

/**
 * A plain list of T in a RecyclerView, rows made by the subclass's factory. The host activity
 * hears about chosen items when it implements OnMasterItemSelectedListener.
 */
public abstract class BaseMasterListFragment<T> extends BaseMvpFragment<SimplePresenter> {
    /**
     * Starts empty so the adapter reports zero rows before setData.
     */
    private List<T> data = Collections.emptyList();
    private RecyclerView.Adapter<BaseViewHolder<T>> adapter;

    protected abstract ViewHolderFactory<BaseViewHolder<T>> createViewHolderFactory();

    protected abstract List<RecyclerView.ItemDecoration> getItemDecorations();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new RecyclerView is made for each view creation, and the decorations from
        // getItemDecorations are added to each one.
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        for (RecyclerView.ItemDecoration decoration : getItemDecorations()) {
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setAdapter(getAdapter());
        return recyclerView;
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws every row.
     */
    public void setData(List<T> data) {
        this.data = data;
        getAdapter().notifyDataSetChanged();
    }

    public RecyclerView.Adapter<BaseViewHolder<T>> getAdapter() {
        if (adapter == null) {
            // The factory is requested once, when the adapter is first built.
            ViewHolderFactory<BaseViewHolder<T>> factory = createViewHolderFactory();
            adapter = new RecyclerView.Adapter<BaseViewHolder<T>>() {
                @Override
                public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int type) {
                    return factory.create(parent, type);
                }

                @Override
                public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
                    // item is set before refreshData, so the holder's getItem() returns this
                    // position's element.
                    holder.item = data.get(position);
                    holder.refreshData();
                }

                @Override
                public int getItemCount() {
                    return data.size();
                }
            };
        }
        return adapter;
    }

    public boolean isListenerExists() {
        return getActivity() instanceof OnMasterItemSelectedListener;
    }

    /**
     * Check isListenerExists first. The cast throws ClassCastException when the activity does not
     * implement the interface, and yields null when the fragment is detached.
     */
    @SuppressWarnings("unchecked")
    public OnMasterItemSelectedListener<T> getListener() {
        return (OnMasterItemSelectedListener<T>) getActivity();
    }

    public interface ViewHolderFactory<VH> {
        VH create(ViewGroup parent, int type);
    }

    public abstract static class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        private T item;

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public T getItem() {
            return item;
        }

        /** Shows getItem() in the row's views. */
        public abstract void refreshData();
    }
}
