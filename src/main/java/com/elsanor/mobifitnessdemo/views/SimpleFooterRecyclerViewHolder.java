/*
 * Drives the footer's three views from one of three states: loading shows only the progress,
 * failed shows the failed text and the retry, and complete hides all three. A retry tap switches
 * back to loading and then hands off to the subclass's onRetry.
 */
package com.elsanor.mobifitnessdemo.views;

import android.view.View;

import com.elsanor.mobifitnessdemo.R;

import butterknife.BindView;
import butterknife.OnClick;

/** The paging footer of item_list_footer_template: a progress bar, or a failed text with retry. */
public abstract class SimpleFooterRecyclerViewHolder extends SimpleRecyclerViewHolder {
    @BindView(R.id.footerProgress)
    View progress;
    @BindView(R.id.footerFailed)
    View failed;
    @BindView(R.id.footerRetry)
    View retry;

    public SimpleFooterRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public void onLoading() {
        show(true, false);
    }

    public void onLoadFailed() {
        show(false, true);
    }

    public void onComplete() {
        show(false, false);
    }

    /**
     * Each view is set to VISIBLE or GONE on every call, so a call fully replaces the previous
     * state.
     */
    private void show(boolean loading, boolean failedState) {
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        failed.setVisibility(failedState ? View.VISIBLE : View.GONE);
        retry.setVisibility(failedState ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.footerRetry)
    void onRetryClicked() {
        // Loading is shown before onRetry, so a failure that onRetry reports synchronously through
        // onLoadFailed still ends in the failed state.
        onLoading();
        onRetry();
    }

    public abstract void onRetry();
}
