/*
 * Binds the twelve bottom-bar views of MainActivity, an ImageView, a TextView and a LinearLayout
 * for each of four tips, and later clears them. It looks each one up by id in a source view and
 * writes it into the activity's fields. The one-argument constructor uses the window's decor view
 * as the source, so it must run after the activity's content view is set. The held target is the
 * only state: unbind may run once, and nulling the target marks the binding as finished.
 */
package com.mitanix.yuyang.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitanix.yuyang.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is null after unbind, which is how a second unbind is
   * detected.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so a layout that drops any of these ids breaks construction.
    target.mMainBottomBarTips1ImageView = Utils.findRequiredViewAsType(source, R.id.main_bottom_bar_tips1_image_view, "field 'mMainBottomBarTips1ImageView'", ImageView.class);
    target.mMainBottomBarTips1TextView = Utils.findRequiredViewAsType(source, R.id.main_bottom_bar_tips1_text_view, "field 'mMainBottomBarTips1TextView'", TextView.class);
    target.mMainBottomBarTips2ImageView = Utils.findRequiredViewAsType(source, R.id.main_bottom_bar_tips2_image_view, "field 'mMainBottomBarTips2ImageView'", ImageView.class);
    target.mMainBottomBarTips2TextView = Utils.findRequiredViewAsType(source, R.id.main_bottom_bar_tips2_text_view, "field 'mMainBottomBarTips2TextView'", TextView.class);
    target.mMainBottomBarTips3ImageView = Utils.findRequiredViewAsType(source, R.id.main_bottom_bar_tips3_image_view, "field 'mMainBottomBarTips3ImageView'", ImageView.class);
    target.mMainBottomBarTips3TextView = Utils.findRequiredViewAsType(source, R.id.main_bottom_bar_tips3_text_view, "field 'mMainBottomBarTips3TextView'", TextView.class);
    target.mMainBottomBarTips4ImageView = Utils.findRequiredViewAsType(source, R.id.main_bottom_bar_tips4_image_view, "field 'mMainBottomBarTips4ImageView'", ImageView.class);
    target.mMainBottomBarTips4TextView = Utils.findRequiredViewAsType(source, R.id.main_bottom_bar_tips4_text_view, "field 'mMainBottomBarTips4TextView'", TextView.class);
    target.mMainBottomBarTips1LinearLayout = Utils.findRequiredViewAsType(source, R.id.main_bottom_bar_tips1_linear_layout, "field 'mMainBottomBarTips1LinearLayout'", LinearLayout.class);
    target.mMainBottomBarTips2LinearLayout = Utils.findRequiredViewAsType(source, R.id.main_bottom_bar_tips2_linear_layout, "field 'mMainBottomBarTips2LinearLayout'", LinearLayout.class);
    target.mMainBottomBarTips3LinearLayout = Utils.findRequiredViewAsType(source, R.id.main_bottom_bar_tips3_linear_layout, "field 'mMainBottomBarTips3LinearLayout'", LinearLayout.class);
    target.mMainBottomBarTips4LinearLayout = Utils.findRequiredViewAsType(source, R.id.main_bottom_bar_tips4_linear_layout, "field 'mMainBottomBarTips4LinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above instead of quietly
    // nulling the fields twice.
    this.target = null;

    // Dropping the view references lets the views be collected even while the activity object is
    // still reachable.
    target.mMainBottomBarTips1ImageView = null;
    target.mMainBottomBarTips1TextView = null;
    target.mMainBottomBarTips2ImageView = null;
    target.mMainBottomBarTips2TextView = null;
    target.mMainBottomBarTips3ImageView = null;
    target.mMainBottomBarTips3TextView = null;
    target.mMainBottomBarTips4ImageView = null;
    target.mMainBottomBarTips4TextView = null;
    target.mMainBottomBarTips1LinearLayout = null;
    target.mMainBottomBarTips2LinearLayout = null;
    target.mMainBottomBarTips3LinearLayout = null;
    target.mMainBottomBarTips4LinearLayout = null;
  }
}
