package com.elsanor.mobifitnessdemo.fragment;

/** Implemented by the host activity of a master list: a tap on an item row reaches it. */
public interface OnMasterItemSelectedListener<T> {
    /**
     * The sectioned list calls it from a row click, on the main thread.
     */
    void onMasterItemSelected(T item);
}
