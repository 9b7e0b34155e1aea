/*
 * Butter Knife view binding for LoginActivity. The constructor finds the phone field, the password
 * field and the button by id in the source view and assigns them to the activity's fields.
 * findRequiredViewAsType fails if a view is missing or of another type. unbind clears the fields
 * and may run only once.
 */
package com.mitanix.yuyang.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitanix.yuyang.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no source given, views are looked up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.view_phone_edit_text, "field 'mPhoneEditText'", EditText.class);
    target.mPassEditText = Utils.findRequiredViewAsType(source, R.id.view_pass_edit_text, "field 'mPassEditText'", EditText.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.view_btn, "field 'mBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEditText = null;
    target.mPassEditText = null;
    target.mBtn = null;
  }
}
