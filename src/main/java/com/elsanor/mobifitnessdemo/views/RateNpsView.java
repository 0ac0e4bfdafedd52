package com.elsanor.mobifitnessdemo.views;

import android.content.Context;
import android.util.AttributeSet;

/** The NPS row: numbers 0..10, the tapped one (bracketed) is the mark. getMark() is -1 until a tap. */
public class RateNpsView extends StarsLargeView {
    public RateNpsView(Context context, AttributeSet attrs) {
        // Eleven cells, 0 through 10. A max above 5 gives them the smaller text size.
        super(context, attrs, 0, 10);
    }

    @Override
    protected CharSequence label(int value, int mark) {
        // The mark -1 matches no value, so an untouched row shows no brackets.
        return value == mark ? "[" + value + "]" : String.valueOf(value);
    }
}
