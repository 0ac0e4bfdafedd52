/*
 * Built through createStandardSwitcher, which splices a FrameLayout into main's old place and
 * moves main into it. The static add methods then append the optional error and empty views to the
 * same frame, hidden. All switchTo methods go through show, which makes the target the only
 * visible view among the four slots and skips slots that were never added. The text setters need
 * the matching view to have been added.
 */
package com.elsanor.mobifitnessdemo.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elsanor.mobifitnessdemo.R;

/**
 * Shows one of loading / main / empty / error in place of a main view: the main view is moved into
 * a FrameLayout that also holds the state views, and exactly one of them is visible at a time.
 */
public class ViewStateSwitcher {
    private final FrameLayout frame;
    private final View main;
    /**
     * Null until the matching add method runs; show skips null slots.
     */
    private View loading, empty, error;
    private TextView emptyText, errorText;

    private ViewStateSwitcher(FrameLayout frame, View main) {
        this.frame = frame;
        this.main = main;
    }

    /** Wraps main (which must have a parent) in a new frame, with a progress view if withLoading. */
    public static ViewStateSwitcher createStandardSwitcher(Activity activity, View main, boolean withLoading) {
        ViewGroup parent = (ViewGroup) main.getParent();
        int index = parent.indexOfChild(main);
        ViewGroup.LayoutParams params = main.getLayoutParams();
        // The frame takes main's index and layout params, so the parent's layout keeps its shape.
        // main must be removed first because a view can have only one parent.
        parent.removeViewAt(index);
        FrameLayout frame = new FrameLayout(activity);
        parent.addView(frame, index, params);
        // Inside the frame main fills it completely, while the state views wrap their content and
        // are centred.
        frame.addView(main, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ViewStateSwitcher switcher = new ViewStateSwitcher(frame, main);
        if (withLoading) {
            switcher.loading = switcher.add(new ProgressBar(activity), Gravity.CENTER);
        }
        return switcher;
    }

    /** Adds the error view (a text and a retry button that runs retry). */
    public static void addStandardErrorView(ViewStateSwitcher switcher, Runnable retry) {
        // Inflating with attachToRoot false applies the frame's layout params without adding the
        // view, so add can attach it with its own params.
        View view = LayoutInflater.from(switcher.frame.getContext())
                .inflate(R.layout.view_state_error, switcher.frame, false);
        // The retry runnable runs on each click; the switcher itself does not change state.
        view.findViewById(R.id.stateRetry).setOnClickListener(v -> retry.run());
        switcher.errorText = view.findViewById(R.id.stateErrorText);
        switcher.error = switcher.add(view, Gravity.CENTER);
    }

    public static void addEmptyStateViewToSwitcher(ViewStateSwitcher switcher, Context context) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.state_empty);
        switcher.emptyText = text;
        switcher.empty = switcher.add(text, Gravity.CENTER);
    }

    private View add(View view, int gravity) {
        // Each state view starts hidden, so adding one never shows two views at once.
        view.setVisibility(View.GONE);
        frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void switchToLoading(boolean animate) {
        show(loading, animate);
    }

    public void switchToMain(boolean animate) {
        show(main, animate);
    }

    public void switchToEmpty(boolean animate) {
        show(empty, animate);
    }

    public void switchToError(boolean animate) {
        show(error, animate);
    }

    public void setErrorText(String text) {
        errorText.setText(text);
    }

    public void setEmptyText(String text) {
        emptyText.setText(text);
    }

    private void show(View target, boolean animate) {
        // Calling switchToEmpty when no empty view was added passes null: every non-null slot is
        // hidden, main included, and nothing animates.
        for (View v : new View[]{main, loading, empty, error}) {
            if (v != null) {
                v.setVisibility(v == target ? View.VISIBLE : View.GONE);
            }
        }
        if (animate && target != null) {
            // Only the newly shown view fades in; the hidden ones vanish at once.
            target.startAnimation(AnimationUtils.loadAnimation(frame.getContext(), android.R.anim.fade_in));
        }
    }
}
