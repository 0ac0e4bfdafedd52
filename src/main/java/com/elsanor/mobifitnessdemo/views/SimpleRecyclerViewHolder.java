package com.elsanor.mobifitnessdemo.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/** A holder whose ButterKnife bindings are made on its item view; the adapter calls applyData. */
public abstract class SimpleRecyclerViewHolder extends RecyclerView.ViewHolder {
    public SimpleRecyclerViewHolder(View itemView) {
        super(itemView);
        // Binds after super, so the @BindView fields of subclasses are set before their
        // constructor bodies run.
        ButterKnife.bind(this, itemView);
    }

    public abstract void applyData(int position);
}
