package com.elsanor.mobifitnessdemo.fragment;

import android.content.Context;
import android.os.Bundle;

import com.elsanor.mobifitnessdemo.activity.BaseMvpFragment;
import com.elsanor.mobifitnessdemo.mvp.presenter.SimplePresenter;

/**
 * Details of one item that the host activity supplies through DetailsListener; confirm() tells the
 * host the item is chosen.
 */
public abstract class BaseDetailsFragment<T> extends BaseMvpFragment<SimplePresenter> {
    private DetailsListener<T> listener;

    /** Shows the host's item; runs once the subclass has bound its views in onViewCreated. */
    protected abstract void refreshData();

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts without DetailsListener leave it null. confirm() then does nothing, and
        // getListener() returns null.
        if (context instanceof DetailsListener) {
            // Unchecked: a host whose getData() gives another type fails only where the result is
            // used as T.
            listener = (DetailsListener<T>) context;
        }
    }

    @Override
    public void onDetach() {
        // Dropped on detach so the fragment keeps no hold on an activity it has left.
        listener = null;
        super.onDetach();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called after onViewCreated, so a subclass's ButterKnife.bind has run.
        refreshData();
    }

    public boolean isListenerExists() {
        return listener != null;
    }

    public DetailsListener<T> getListener() {
        return listener;
    }

    public void confirm() {
        if (listener != null) listener.onDetailsConfirmed();
    }

    public interface DetailsListener<T> {
        T getData();

        void onDetailsConfirmed();
    }
}
