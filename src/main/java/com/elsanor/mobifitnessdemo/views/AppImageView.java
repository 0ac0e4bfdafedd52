/*
 * An ImageView subclass that adds only the attribute constructor that layout inflation calls.
 */
package com.elsanor.mobifitnessdemo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The app's ImageView, used in layouts. */
public class AppImageView extends ImageView {
    public AppImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
