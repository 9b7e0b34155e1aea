/*
 * Binds and unbinds the two views of the GuanYu screen. The constructor fills mLeft and mGuanYu by
 * id from the window's views, and unbind nulls them along with the target.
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

public class GuanYu_ViewBinding implements Unbinder {
  private GuanYu target;

  @UiThread
  public GuanYu_ViewBinding(GuanYu target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuanYu_ViewBinding(GuanYu target, View source) {
    this.target = target;

    target.mLeft = Utils.findRequiredViewAsType(source, R.id.view_rebate_title_left_image_view, "field 'mLeft'", ImageView.class);
    target.mGuanYu = Utils.findRequiredViewAsType(source, R.id.view_guanyu_text, "field 'mGuanYu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuanYu target = this.target;
    // A second unbind finds the target already null and throws, so each binding is cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mGuanYu = null;
  }
}
