/*
 * Copies the rating screen's views from an inflated layout into fields of an EventRatingFragment,
 * and removes them again on unbind. The constructor looks up each id inside the given source view.
 * unbind nulls the same eight fields, so afterwards the fragment holds no views.
 */
package com.elsanor.mobifitnessdemo.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsanor.lookfeel762786.R;
import com.elsanor.mobifitnessdemo.views.RateNpsView;
import com.elsanor.mobifitnessdemo.views.StarsLargeView;

public class EventRatingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets it to null, and that is how a second unbind call
   * is detected.
   */
  private EventRatingFragment target;

  public EventRatingFragment_ViewBinding(EventRatingFragment target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing from source. The typed variant also throws if
    // the view is not of the given class, so a layout mismatch fails here rather than later.
    target.mLogo = Utils.findRequiredView(source, R.id.logo, "field 'mLogo'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, com.elsanor.mobifitnessdemo.R.id.rating_title, "field 'mTitleTextView'", TextView.class);
    target.mLowestTextView = Utils.findRequiredViewAsType(source, com.elsanor.mobifitnessdemo.R.id.lowest_mark_desc, "field 'mLowestTextView'", TextView.class);
    target.mHighestTextView = Utils.findRequiredViewAsType(source, com.elsanor.mobifitnessdemo.R.id.highest_mark_desc, "field 'mHighestTextView'", TextView.class);
    target.mStarsView = Utils.findRequiredViewAsType(source, com.elsanor.mobifitnessdemo.R.id.rating_stars, "field 'mStarsView'", StarsLargeView.class);
    target.mNpsView = Utils.findRequiredViewAsType(source, com.elsanor.mobifitnessdemo.R.id.rating_nps, "field 'mNpsView'", RateNpsView.class);
    target.mCommentEditText = Utils.findRequiredViewAsType(source, com.elsanor.mobifitnessdemo.R.id.rating_comment, "field 'mCommentEditText'", EditText.class);
    // spaceViews gets a list holding the space1 view first and the space2 view second.
    target.spaceViews = Utils.listOf(Utils.findRequiredView(source, com.elsanor.mobifitnessdemo.R.id.space1, "field 'spaceViews'"), Utils.findRequiredView(source, com.elsanor.mobifitnessdemo.R.id.space2, "field 'spaceViews'"));
  }

  @Override
  public void unbind() {
    EventRatingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so any later unbind fails at the check above.
    this.target = null;

    target.mLogo = null;
    target.mTitleTextView = null;
    target.mLowestTextView = null;
    target.mHighestTextView = null;
    target.mStarsView = null;
    target.mNpsView = null;
    target.mCommentEditText = null;
    target.spaceViews = null;
  }
}
