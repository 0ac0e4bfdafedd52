package com.elsanor.mobifitnessdemo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of five stars: tapping the n-th one sets mark n (1..5). getMark() is -1 until a tap. */
public class StarsLargeView extends LinearLayout {
    private final int min;
    /**
     * -1 means no mark. It is below every cell value, so all stars start empty.
     */
    private int mark = -1;

    public StarsLargeView(Context context, AttributeSet attrs) {
        this(context, attrs, 1, 5);
    }

    /** One cell per mark from min to max. */
    protected StarsLargeView(Context context, AttributeSet attrs, int min, int max) {
        super(context, attrs);
        this.min = min;
        // Both ends are inclusive. Child i stands for value i + min.
        for (int i = min; i <= max; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            // More than five cells, as in the 0..10 row, get half the text size so the row fits.
            cell.setTextSize(max > 5 ? 18 : 36);
            // The lambda needs an effectively final copy of the loop value.
            final int value = i;
            cell.setOnClickListener(v -> setMark(value));
            // Zero width with weight 1 gives every cell an equal share of the row.
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Draws the initial labels. Without this the cells would be blank until the first tap.
        setMark(-1);
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
        // The child index maps to a value by adding min. With min 0, child 3 is value 3; with min
        // 1, child 0 is star 1.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setText(label(i + min, mark));
        }
    }

    /** Filled stars up to the mark, empty ones after it. */
    protected CharSequence label(int value, int mark) {
        // With mark 3 of 5: three filled stars, then two empty ones.
        return value <= mark ? "\u2605" : "\u2606";
    }
}
