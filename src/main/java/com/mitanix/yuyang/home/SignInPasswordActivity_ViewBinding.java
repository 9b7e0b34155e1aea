/*
 * Binds SignInPasswordActivity's four view fields by id, from the window's decor view or a given
 * root. unbind clears them once and throws IllegalStateException on a second call.
 */
package com.mitanix.yuyang.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitanix.yuyang.R;

public class SignInPasswordActivity_ViewBinding implements Unbinder {
  private SignInPasswordActivity target;

  @UiThread
  public SignInPasswordActivity_ViewBinding(SignInPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInPasswordActivity_ViewBinding(SignInPasswordActivity target, View source) {
    this.target = target;

    // Each lookup is independent, so its order here need not match the field order; each fails
    // with an exception if its id or class does not match the layout.
    target.mPassBtn = Utils.findRequiredViewAsType(source, R.id.view_pass_btn, "field 'mPassBtn'", TextView.class);
    target.mUntieCode = Utils.findRequiredViewAsType(source, R.id.view_untie_code, "field 'mUntieCode'", TextView.class);
    target.mUntieCode1 = Utils.findRequiredViewAsType(source, R.id.untie_code1, "field 'mUntieCode1'", TextView.class);
    target.mSIginImageView = Utils.findRequiredViewAsType(source, R.id.view_sigin_title_left_image_view, "field 'mSIginImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInPasswordActivity target = this.target;
    // The guard makes unbind single-use, and nulling target before the fields keeps later calls
    // from touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPassBtn = null;
    target.mUntieCode = null;
    target.mUntieCode1 = null;
    target.mSIginImageView = null;
  }
}
