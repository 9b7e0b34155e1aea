/*
 * Binds the ProductDetails screen's view fields by id and clears them again. The one-argument
 * constructor looks views up under the activity window's decor view, so the whole layout is
 * searched; the two-argument one takes any root view. Construction must come after the layout is
 * set, since every lookup is required and fails for a missing id or a view of another type. unbind
 * nulls every field so the screen no longer holds its views, and it can run only once.
 */
package com.mitanix.yuyang.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitanix.yuyang.R;
import com.xuezj.cardbannerdemo.CardBanner;
import com.zhy.autolayout.AutoLinearLayout;

public class ProductDetails_ViewBinding implements Unbinder {
  private ProductDetails target;

  @UiThread
  public ProductDetails_ViewBinding(ProductDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetails_ViewBinding(ProductDetails target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent or the view's type does not
    // match, and the quoted description names the field in that error.
    target.upCardBanner = Utils.findRequiredViewAsType(source, R.id.up_card_banner, "field 'upCardBanner'", CardBanner.class);
    target.mTitleLeftImageView = Utils.findRequiredViewAsType(source, R.id.view_rebate_title_left_image_view, "field 'mTitleLeftImageView'", ImageView.class);
    target.mDetailsTitle = Utils.findRequiredViewAsType(source, R.id.details_title, "field 'mDetailsTitle'", TextView.class);
    target.mDetailsLevel = Utils.findRequiredViewAsType(source, R.id.details_level, "field 'mDetailsLevel'", TextView.class);
    target.mDetailsXXlayout = Utils.findRequiredViewAsType(source, R.id.details_xx_layout, "field 'mDetailsXXlayout'", AutoLinearLayout.class);
    target.mDetailsSimpleContent = Utils.findRequiredViewAsType(source, R.id.detalis_simple_content, "field 'mDetailsSimpleContent'", TextView.class);
    target.mDetailsInstallContent = Utils.findRequiredViewAsType(source, R.id.detalis_install_content, "field 'mDetailsInstallContent'", TextView.class);
    target.mDetailsContent = Utils.findRequiredViewAsType(source, R.id.detalis_content, "field 'mDetailsContent'", TextView.class);
    target.mProductBtn = Utils.findRequiredViewAsType(source, R.id.view_product_btn, "field 'mProductBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and then nulling this.target makes a second unbind throw instead of
    // quietly repeating.
    ProductDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upCardBanner = null;
    target.mTitleLeftImageView = null;
    target.mDetailsTitle = null;
    target.mDetailsLevel = null;
    target.mDetailsXXlayout = null;
    target.mDetailsSimpleContent = null;
    target.mDetailsInstallContent = null;
    target.mDetailsContent = null;
    target.mProductBtn = null;
  }
}
