/*
 * Connects OrderActivity's annotated view fields to views found by id inside a source view, and
 * clears them again on unbind. ButterKnife.bind(this) in OrderActivity resolves to this class by
 * name and uses the one-argument constructor, which searches the window's decor view. The field
 * names and ids here must match the @BindView annotations in OrderActivity.
 */
package com.mitanix.yuyang.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitanix.yuyang.R;

public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a second unbind is detected.
   */
  private OrderActivity target;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // Uses the decor view as the source, so the content view must already be set; OrderActivity
    // calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up each id in source and casts it to the given class; a missing
    // view or a wrong type fails with the quoted field name in the message.
    target.userName = Utils.findRequiredViewAsType(source, R.id.view_order_name, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.view_order_phone, "field 'userPhone'", TextView.class);
    target.userAddress = Utils.findRequiredViewAsType(source, R.id.view_order_address, "field 'userAddress'", TextView.class);
    target.orderImage = Utils.findRequiredViewAsType(source, R.id.item_order_image, "field 'orderImage'", ImageView.class);
    target.orderTitle = Utils.findRequiredViewAsType(source, R.id.item_order_title, "field 'orderTitle'", TextView.class);
    target.orderContent = Utils.findRequiredViewAsType(source, R.id.item_order_content, "field 'orderContent'", TextView.class);
    target.orderMoney = Utils.findRequiredViewAsType(source, R.id.item_order_money, "field 'orderMoney'", TextView.class);
    target.orderJiaImage = Utils.findRequiredViewAsType(source, R.id.view_jia_image, "field 'orderJiaImage'", ImageView.class);
    target.orderJianImage = Utils.findRequiredViewAsType(source, R.id.view_jian_image, "field 'orderJianImage'", ImageView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.view_num, "field 'orderNum'", EditText.class);
    target.orderMoneyNum = Utils.findRequiredViewAsType(source, R.id.view_order_money_num, "field 'orderMoneyNum'", TextView.class);
    // orderPrice binds view_order_money while orderMoney binds item_order_money; the two ids are
    // separate views.
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.view_order_money, "field 'orderPrice'", TextView.class);
    target.orderDeliveryName = Utils.findRequiredViewAsType(source, R.id.view_order_delivery_name, "field 'orderDeliveryName'", TextView.class);
    target.orderTitleName = Utils.findRequiredViewAsType(source, R.id.view_address_title_name, "field 'orderTitleName'", TextView.class);
    target.orderSettingLayout = Utils.findRequiredViewAsType(source, R.id.view_order_setting_layout, "field 'orderSettingLayout'", RelativeLayout.class);
    target.orderCommit = Utils.findRequiredViewAsType(source, R.id.view_order_commit, "field 'orderCommit'", RelativeLayout.class);
    target.orderLeftImage = Utils.findRequiredViewAsType(source, R.id.view_rebate_title_left_image_view, "field 'orderLeftImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field on the activity is set to null, dropping its reference to the view; code in
    // the activity that touches these fields afterwards gets null.
    target.userName = null;
    target.userPhone = null;
    target.userAddress = null;
    target.orderImage = null;
    target.orderTitle = null;
    target.orderContent = null;
    target.orderMoney = null;
    target.orderJiaImage = null;
    target.orderJianImage = null;
    target.orderNum = null;
    target.orderMoneyNum = null;
    target.orderPrice = null;
    target.orderDeliveryName = null;
    target.orderTitleName = null;
    target.orderSettingLayout = null;
    target.orderCommit = null;
    target.orderLeftImage = null;
  }
}
