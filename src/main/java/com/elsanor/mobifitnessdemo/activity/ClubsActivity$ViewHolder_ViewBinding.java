/*
 * Binds the club list view holder's fields to views in a row layout and clears them again on
 * unbind. The logo lookup is optional and may leave the field null, while title and address are
 * required lookups that throw if the view is missing. unbind works once: a second call throws
 * IllegalStateException because the target is already cleared.
 */
package com.elsanor.mobifitnessdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsanor.lookfeel762786.R;

public class ClubsActivity$ViewHolder_ViewBinding implements Unbinder {
  private ClubsActivity.ViewHolder target;

  @UiThread
  public ClubsActivity$ViewHolder_ViewBinding(ClubsActivity.ViewHolder target, View source) {
    this.target = target;

    target.logo = Utils.findOptionalViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, com.elsanor.mobifitnessdemo.R.id.title, "field 'title'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, com.elsanor.mobifitnessdemo.R.id.address, "field 'address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubsActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.title = null;
    target.address = null;
  }
}
