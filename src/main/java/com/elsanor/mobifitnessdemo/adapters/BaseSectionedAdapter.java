/*
 * Flattens a list of sections into RecyclerView rows without building a row list. getItemCount
 * adds up each section's rows, and locate walks the sections to turn an adapter position into a
 * row type and the object to show. getItemViewType and onBindViewHolder each call locate and read
 * its result from two shared fields, so those fields hold only the last lookup. Subclasses supply
 * one view-holder factory per row type. Each holder keeps its data and redraws through refreshData
 * whenever setData gives it a value.
 */
package com.elsanor.mobifitnessdemo.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * Lays out sections as rows: each section's header, then its items, then its footer when it has one.
 * Rows are worked out from the sections on every call, so a section whose items change needs only
 * notifyDataSetChanged().
 */
public abstract class BaseSectionedAdapter<H, I, F>
        extends RecyclerView.Adapter<BaseSectionedAdapter.BaseViewHolder<?>> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;

    /**
     * Starts as an empty list, so counting and lookups work before setSections is called; a null
     * list would throw in getItemCount.
     */
    private List<? extends SectionItem<H, I, F>> sections = Collections.emptyList();
    /**
     * Scratch results written by locate and read straight after each call; they mean nothing at
     * other times.
     */
    private int rowType;
    private Object rowData;

    protected abstract BaseViewHolder<H> onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract BaseViewHolder<I> onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract BaseViewHolder<F> onCreateFooterViewHolder(ViewGroup parent, int viewType);

    public List<? extends SectionItem<H, I, F>> getSections() {
        return sections;
    }

    public void setSections(List<? extends SectionItem<H, I, F>> sections) {
        // The list is kept, not copied, so later changes to it need another notifyDataSetChanged.
        this.sections = sections;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (SectionItem<H, I, F> section : sections) {
            // Example: a section with 2 items and a footer plus one with 0 items and no footer
            // give 1+2+1 + 1+0+0 = 5 rows.
            count += 1 + section.getItems().size() + (section.getFooter() != null ? 1 : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        locate(position);
        return rowType;
    }

    @Override
    public BaseViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) return onCreateHeaderViewHolder(parent, viewType);
        if (viewType == TYPE_ITEM) return onCreateItemViewHolder(parent, viewType);
        // Any type other than header or item gets a footer holder.
        return onCreateFooterViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder<?> holder, int position) {
        // The holder was created for this row's type, so the unchecked cast pairs the data with
        // the matching holder.
        locate(position);
        ((BaseViewHolder<Object>) holder).setData(rowData);
    }

    /** Sets rowType and rowData to those of the row at position. */
    private void locate(int position) {
        // With the 5-row example: position 3 leaves 2 after the first header and 0 after its two
        // items, so it is the footer. Position 4 leaves 0 after the first section's four rows, so
        // it is the second header.
        for (SectionItem<H, I, F> section : sections) {
            if (position == 0) {
                rowType = TYPE_HEADER;
                rowData = section.getHeader();
                return;
            }
            position--;
            List<I> items = section.getItems();
            if (position < items.size()) {
                rowType = TYPE_ITEM;
                rowData = items.get(position);
                return;
            }
            position -= items.size();
            if (section.getFooter() != null) {
                if (position == 0) {
                    rowType = TYPE_FOOTER;
                    rowData = section.getFooter();
                    return;
                }
                position--;
            }
        }
        // Reached only for a position at or past getItemCount. The message shows what is left
        // after subtracting every section's rows, not the position asked for.
        throw new IndexOutOfBoundsException("No row " + position);
    }

    public interface SectionItem<H, I, F> {
        H getHeader();

        /**
         * Must not be null; an empty list gives a section of just its header and possibly its
         * footer.
         */
        List<I> getItems();

        /** Null: the section has no footer row. */
        F getFooter();
    }

    public abstract static class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        private T data;

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public T getData() {
            return data;
        }

        public void setData(T data) {
            // Each bind stores the row's object and redraws the row at once.
            this.data = data;
            refreshData();
        }

        /** Shows getData() in the row's views. */
        public abstract void refreshData();
    }
}
