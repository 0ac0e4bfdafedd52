package com.elsanor.mobifitnessdemo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The app's TextView, used in layouts. */
public class AppTextView extends TextView {
    /**
     * Layout inflation calls this two-argument constructor; code cannot create it without
     * attributes.
     */
    public AppTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
