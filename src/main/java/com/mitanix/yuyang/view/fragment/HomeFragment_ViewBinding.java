/*
 * Binds sixteen views of a HomeFragment's inflated layout into the fragment's fields and clears
 * them again. The constructor looks each view up by id under the source view and casts it to the
 * declared widget type. unbind nulls the same fields and the stored target, so a second unbind
 * throws. Create one instance per inflated view, on the UI thread, and call unbind before that
 * view is discarded.
 */
package com.mitanix.yuyang.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitanix.yuyang.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind. Null afterwards marks the bindings as cleared, which
   * is what the guard in unbind checks.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is missing under source or
    // the view is not of the given class. A layout change that drops or retypes one of these ids
    // therefore fails here, at bind time, rather than later inside HomeFragment.
    target.mHomeDrawerLayout = Utils.findRequiredViewAsType(source, R.id.view_home_drawerlayout, "field 'mHomeDrawerLayout'", DrawerLayout.class);
    target.mHomeMenu = Utils.findRequiredViewAsType(source, R.id.home_menu, "field 'mHomeMenu'", ImageView.class);
    target.mHomeSxImage = Utils.findRequiredViewAsType(source, R.id.view_home_sx_image, "field 'mHomeSxImage'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mHomeTextXh = Utils.findRequiredViewAsType(source, R.id.view_home_text_xh, "field 'mHomeTextXh'", TextView.class);
    target.mHomeTjImage = Utils.findRequiredViewAsType(source, R.id.view_home_tj_image, "field 'mHomeTjImage'", ImageButton.class);
    target.mDrawerNickName = Utils.findRequiredViewAsType(source, R.id.view_home_drawer_nick_name, "field 'mDrawerNickName'", TextView.class);
    target.mHomeDrawerAvatar = Utils.findRequiredViewAsType(source, R.id.view_home_drawer_avatar, "field 'mHomeDrawerAvatar'", ImageView.class);
    target.mHomeTcLayout = Utils.findRequiredViewAsType(source, R.id.home_icon_tc_layout, "field 'mHomeTcLayout'", AutoRelativeLayout.class);
    target.mTcLogin = Utils.findRequiredViewAsType(source, R.id.view_tc_login, "field 'mTcLogin'", TextView.class);
    target.mHomeGuanYu = Utils.findRequiredViewAsType(source, R.id.view_home_guanyu, "field 'mHomeGuanYu'", AutoLinearLayout.class);
    target.mErWeiMa = Utils.findRequiredViewAsType(source, R.id.view_erweima, "field 'mErWeiMa'", ImageView.class);
    target.mErWeiMaLayout = Utils.findRequiredViewAsType(source, R.id.view_erweima_layout, "field 'mErWeiMaLayout'", AutoRelativeLayout.class);
    target.mOrderLayout = Utils.findRequiredViewAsType(source, R.id.view_order_layout, "field 'mOrderLayout'", AutoLinearLayout.class);
    target.mPassLayout = Utils.findRequiredViewAsType(source, R.id.view_update_pass_layout, "field 'mPassLayout'", AutoLinearLayout.class);
    target.mErweiMaText = Utils.findRequiredViewAsType(source, R.id.view_erweima_text, "field 'mErweiMaText'", TextView.class);
  }

  /**
   * CallSuper means a subclass that overrides this must still run this body, or the fragment would
   * keep its view references.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared before the fields are nulled, so a repeat call reaches the guard
    // above and throws instead of doing nothing.
    this.target = null;

    // Nulling every view field lets the fragment outlive its view hierarchy without holding on to
    // the old views. Any fragment code that reads these fields after unbind sees null.
    target.mHomeDrawerLayout = null;
    target.mHomeMenu = null;
    target.mHomeSxImage = null;
    target.mRecyclerView = null;
    target.mHomeTextXh = null;
    target.mHomeTjImage = null;
    target.mDrawerNickName = null;
    target.mHomeDrawerAvatar = null;
    target.mHomeTcLayout = null;
    target.mTcLogin = null;
    target.mHomeGuanYu = null;
    target.mErWeiMa = null;
    target.mErWeiMaLayout = null;
    target.mOrderLayout = null;
    target.mPassLayout = null;
    target.mErweiMaText = null;
  }
}
