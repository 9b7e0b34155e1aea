/*
 * Binds the views of a DetailsActivity screen to its fields and clears them again. The constructor
 * looks up eight views by id under a root view and writes each one straight into a field of the
 * target. unbind sets the same fields back to null and drops the target, so each binding object
 * can be cleared only once. The one-argument constructor is the usual entry point and must run
 * after the activity's content view is set, or the lookups fail.
 */
package com.mitanix.yuyang.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitanix.yuyang.R;
import com.zhy.autolayout.AutoLinearLayout;

public class DetailsActivity_ViewBinding implements Unbinder {
  private DetailsActivity target;

  @UiThread
  public DetailsActivity_ViewBinding(DetailsActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsActivity_ViewBinding(DetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // field text goes into that error message.
    target.mLeftImageView = Utils.findRequiredViewAsType(source, R.id.details_title_left_image_view, "field 'mLeftImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.details_title_text_view, "field 'mTitleTextView'", TextView.class);
    target.mAdministration = Utils.findRequiredViewAsType(source, R.id.details_administration, "field 'mAdministration'", TextView.class);
    target.mDetailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_details_recycler_view, "field 'mDetailsRecyclerView'", RecyclerView.class);
    target.mDetailsStart = Utils.findRequiredViewAsType(source, R.id.view_details_start, "field 'mDetailsStart'", AutoLinearLayout.class);
    target.mDetailsOut = Utils.findRequiredViewAsType(source, R.id.view_details_out, "field 'mDetailsOut'", AutoLinearLayout.class);
    target.mDetailsStop = Utils.findRequiredViewAsType(source, R.id.view_details_stop, "field 'mDetailsStop'", AutoLinearLayout.class);
    target.mDetailsAddPeng = Utils.findRequiredViewAsType(source, R.id.details_add_peng, "field 'mDetailsAddPeng'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftImageView = null;
    target.mTitleTextView = null;
    target.mAdministration = null;
    target.mDetailsRecyclerView = null;
    target.mDetailsStart = null;
    target.mDetailsOut = null;
    target.mDetailsStop = null;
    target.mDetailsAddPeng = null;
  }
}
