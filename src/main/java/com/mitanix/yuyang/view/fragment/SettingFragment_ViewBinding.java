/*
 * Binds SettingFragment's two row containers by id from the inflated layout and nulls them on
 * unbind. A missing or wrongly typed container fails at bind time. Unbinding twice throws, because
 * the first call clears the target.
 */
package com.mitanix.yuyang.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitanix.yuyang.R;
import com.zhy.autolayout.AutoLinearLayout;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    target.mSeetingLayout = Utils.findRequiredViewAsType(source, R.id.view_setting_layout, "field 'mSeetingLayout'", AutoLinearLayout.class);
    target.mSeetingLayout1 = Utils.findRequiredViewAsType(source, R.id.view_setting_layout1, "field 'mSeetingLayout1'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // This guard makes a second unbind fail loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeetingLayout = null;
    target.mSeetingLayout1 = null;
  }
}
