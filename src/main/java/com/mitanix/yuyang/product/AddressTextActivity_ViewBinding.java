/*
 * Binds AddressTextActivity's eight view fields, including the CheckedImageView default switch, to
 * their layout ids, and clears them on unbind.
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
import com.mitanix.yuyang.view.CheckedImageView;

public class AddressTextActivity_ViewBinding implements Unbinder {
  private AddressTextActivity target;

  @UiThread
  public AddressTextActivity_ViewBinding(AddressTextActivity target) {
    // The decor view is used as the root for every lookup, so the activity's content view must be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressTextActivity_ViewBinding(AddressTextActivity target, View source) {
    // The target is kept so unbind can clear the same activity's fields later.
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not the expected
    // class. The quoted string names the field in that message.
    target.addAddressCityRelativeLayout = Utils.findRequiredViewAsType(source, R.id.view_add_address_city_relative_layout, "field 'addAddressCityRelativeLayout'", RelativeLayout.class);
    target.addAddressNameEditText = Utils.findRequiredViewAsType(source, R.id.view_add_address_name_edit_text, "field 'addAddressNameEditText'", EditText.class);
    target.addAddressPhoneNumEditText = Utils.findRequiredViewAsType(source, R.id.view_add_address_phone_num_edit_text, "field 'addAddressPhoneNumEditText'", EditText.class);
    target.addAddressDetailEditText = Utils.findRequiredViewAsType(source, R.id.view_add_address_detail_edit_text, "field 'addAddressDetailEditText'", EditText.class);
    // The default switch is looked up as CheckedImageView, so the layout must declare that class
    // for this id.
    target.addAddressCheckedImageView = Utils.findRequiredViewAsType(source, R.id.view_add_address_checked_image_view, "field 'addAddressCheckedImageView'", CheckedImageView.class);
    target.addAddressAreaTextView = Utils.findRequiredViewAsType(source, R.id.view_add_address_area_text_view, "field 'addAddressAreaTextView'", TextView.class);
    target.mAddressBtn = Utils.findRequiredViewAsType(source, R.id.view_add_address_btn, "field 'mAddressBtn'", TextView.class);
    // The back arrow uses the same id as in the list screen's layout.
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.view_rebate_title_left_image_view, "field 'mTitleLeft'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressTextActivity target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field means the activity no longer holds these views after unbind.
    target.addAddressCityRelativeLayout = null;
    target.addAddressNameEditText = null;
    target.addAddressPhoneNumEditText = null;
    target.addAddressDetailEditText = null;
    target.addAddressCheckedImageView = null;
    target.addAddressAreaTextView = null;
    target.mAddressBtn = null;
    target.mTitleLeft = null;
  }
}
