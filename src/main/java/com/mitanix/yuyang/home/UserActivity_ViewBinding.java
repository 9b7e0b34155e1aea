/*
 * ButterKnife view binding for UserActivity: the constructor finds each annotated view by id in a
 * root view and writes it into the activity's fields, and unbind clears them again. The target
 * reference doubles as a guard, so a second unbind fails.
 */
package com.mitanix.yuyang.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitanix.yuyang.R;

public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  @UiThread
  public UserActivity_ViewBinding(UserActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView or the lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserActivity_ViewBinding(UserActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another view type; the quoted field name goes
    // into that error message.
    target.mTitleLeftImageView = Utils.findRequiredViewAsType(source, R.id.view_rebate_title_left_image_view, "field 'mTitleLeftImageView'", ImageView.class);
    target.mRealName = Utils.findRequiredViewAsType(source, R.id.view_real_name, "field 'mRealName'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.view_phone, "field 'mPhone'", EditText.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.view_nickname, "field 'mNickName'", EditText.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.view_age, "field 'mAge'", EditText.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mGroup'", RadioGroup.class);
    target.mMan = Utils.findRequiredViewAsType(source, R.id.btnMan, "field 'mMan'", RadioButton.class);
    target.mWoMan = Utils.findRequiredViewAsType(source, R.id.btnWoman, "field 'mWoMan'", RadioButton.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.view_address, "field 'mAddress'", TextView.class);
    target.mBindingBtn = Utils.findRequiredViewAsType(source, R.id.view_binding_phone_btn, "field 'mBindingBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivity target = this.target;
    // Clearing target before the fields makes any later unbind call throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLeftImageView = null;
    target.mRealName = null;
    target.mPhone = null;
    target.mNickName = null;
    target.mAge = null;
    target.mGroup = null;
    target.mMan = null;
    target.mWoMan = null;
    target.mAddress = null;
    target.mBindingBtn = null;
  }
}
