/*
 * Binds AddressListActivity's three view fields to their layout ids and clears them again on
 * unbind.
 */
package com.mitanix.yuyang.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitanix.yuyang.R;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // With no source given, lookups start from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type. The quoted field name
    // names the field in that error.
    target.mAddressRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_address_list_recycler_view, "field 'mAddressRecyclerView'", RecyclerView.class);
    target.mAddressBtn = Utils.findRequiredViewAsType(source, R.id.view_address_list_btn_text_view, "field 'mAddressBtn'", TextView.class);
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.view_rebate_title_left_image_view, "field 'mTitleLeft'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddressRecyclerView = null;
    target.mAddressBtn = null;
    target.mTitleLeft = null;
  }
}
