/*
 * Binds ProductFragment's banner and list views by id from the inflated layout and nulls them on
 * unbind. A missing or wrongly typed view fails at bind time. A second unbind throws, because the
 * first call clears the target.
 */
package com.mitanix.yuyang.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitanix.yuyang.R;
import com.xuezj.cardbannerdemo.CardBanner;

public class ProductFragment_ViewBinding implements Unbinder {
  private ProductFragment target;

  @UiThread
  public ProductFragment_ViewBinding(ProductFragment target, View source) {
    this.target = target;

    target.upCardBanner = Utils.findRequiredViewAsType(source, R.id.up_card_banner, "field 'upCardBanner'", CardBanner.class);
    target.upMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.up_menu_recycler_view, "field 'upMenuRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, both view fields in the fragment are null.
    target.upCardBanner = null;
    target.upMenuRecyclerView = null;
  }
}
