/*
 * Binds BindingActivity's annotated fields to the views of its layout and clears them again. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set. Each lookup fails at once if the id is missing or the view has another type. unbind drops
 * the activity reference and nulls every field, and a second call throws because the reference is
 * already gone.
 */
package com.mitanix.yuyang.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitanix.yuyang.R;

public class BindingActivity_ViewBinding implements Unbinder {
  private BindingActivity target;

  @UiThread
  public BindingActivity_ViewBinding(BindingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingActivity_ViewBinding(BindingActivity target, View source) {
    this.target = target;

    target.mLeftImageView = Utils.findRequiredViewAsType(source, R.id.view_rebate_title_left_image_view, "field 'mLeftImageView'", ImageView.class);
    target.mDevice = Utils.findRequiredViewAsType(source, R.id.view_device_no, "field 'mDevice'", EditText.class);
    target.mPass = Utils.findRequiredViewAsType(source, R.id.view_pass, "field 'mPass'", EditText.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mTitle'", EditText.class);
    target.mCommitBtn = Utils.findRequiredViewAsType(source, R.id.view_commit_btn, "field 'mCommitBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.mLeftImageView = null;
    target.mDevice = null;
    target.mPass = null;
    target.mTitle = null;
    target.mCommitBtn = null;
  }
}
