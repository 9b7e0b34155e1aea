/*
 * Assigns each of SetupHostActivity's thirteen bound view fields from a root view and sets them
 * back to null on unbind. ButterKnife.bind in the activity's onCreate uses this class, and it runs
 * after setContentView so the ids can be found.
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
import com.zhy.autolayout.AutoLinearLayout;

public class SetupHostActivity_ViewBinding implements Unbinder {
  private SetupHostActivity target;

  @UiThread
  public SetupHostActivity_ViewBinding(SetupHostActivity target) {
    // The decor view is the root, so the lookups search the whole window's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetupHostActivity_ViewBinding(SetupHostActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, so a layout mismatch shows up at bind time.
    target.mTitleLeftImage = Utils.findRequiredViewAsType(source, R.id.view_rebate_title_left_image_view, "field 'mTitleLeftImage'", ImageView.class);
    target.mHostTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mHostTitle'", TextView.class);
    target.mHostPass = Utils.findRequiredViewAsType(source, R.id.view_pass, "field 'mHostPass'", TextView.class);
    target.mHostDeviceNo = Utils.findRequiredViewAsType(source, R.id.view_device_no, "field 'mHostDeviceNo'", TextView.class);
    target.mViewBtn = Utils.findRequiredViewAsType(source, R.id.view_btn, "field 'mViewBtn'", TextView.class);
    target.mChannel = Utils.findRequiredViewAsType(source, R.id.view_channel, "field 'mChannel'", EditText.class);
    target.mGaoJing = Utils.findRequiredViewAsType(source, R.id.view_gaojing, "field 'mGaoJing'", EditText.class);
    target.mGaoJingBtn = Utils.findRequiredViewAsType(source, R.id.view_gaojing_btn, "field 'mGaoJingBtn'", TextView.class);
    target.mIccid = Utils.findRequiredViewAsType(source, R.id.view_iccid, "field 'mIccid'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.item_detils_content, "field 'mContent'", TextView.class);
    target.mChannelBtn = Utils.findRequiredViewAsType(source, R.id.view_channel_btn, "field 'mChannelBtn'", TextView.class);
    target.mHostUpLayout = Utils.findRequiredViewAsType(source, R.id.view_set_up_layout, "field 'mHostUpLayout'", AutoLinearLayout.class);
    target.mQrBtn = Utils.findRequiredViewAsType(source, R.id.view_qr_btn, "field 'mQrBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetupHostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before clearing the fields makes a repeated unbind throw "Bindings already
    // cleared."
    this.target = null;

    // Nulling the fields stops the activity from keeping its views reachable after unbind.
    target.mTitleLeftImage = null;
    target.mHostTitle = null;
    target.mHostPass = null;
    target.mHostDeviceNo = null;
    target.mViewBtn = null;
    target.mChannel = null;
    target.mGaoJing = null;
    target.mGaoJingBtn = null;
    target.mIccid = null;
    target.mContent = null;
    target.mChannelBtn = null;
    target.mHostUpLayout = null;
    target.mQrBtn = null;
  }
}
