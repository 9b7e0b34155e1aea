/*
 * Connects SetupListActivity's annotated view fields to views in its layout, and clears them
 * again. The one-argument constructor searches the activity window's decor view; the two-argument
 * one searches any given root. Each lookup goes by id and must find a view of the stated class.
 * unbind nulls the same fields and the stored target, so it works once; a second call throws
 * IllegalStateException.
 */
package com.mitanix.yuyang.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitanix.yuyang.R;

public class SetupListActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fields, and set to null once unbind runs.
   */
  private SetupListActivity target;

  @UiThread
  public SetupListActivity_ViewBinding(SetupListActivity target) {
    // Binds against the whole window, so any view with a matching id anywhere in it can be picked.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetupListActivity_ViewBinding(SetupListActivity target, View source) {
    this.target = target;

    // A required lookup fails with an exception when the id is absent or the view is not of the
    // given class. The quoted text names the field in that error.
    target.mLeftImageView = Utils.findRequiredViewAsType(source, R.id.view_rebate_title_left_image_view, "field 'mLeftImageView'", ImageView.class);
    target.mHouseId = Utils.findRequiredViewAsType(source, R.id.view_run_house_id, "field 'mHouseId'", TextView.class);
    target.mMax = Utils.findRequiredViewAsType(source, R.id.view_max, "field 'mMax'", EditText.class);
    target.mMin = Utils.findRequiredViewAsType(source, R.id.view_min, "field 'mMin'", EditText.class);
    target.mStartWind = Utils.findRequiredViewAsType(source, R.id.view_start_wind, "field 'mStartWind'", EditText.class);
    target.mStartWindTwo = Utils.findRequiredViewAsType(source, R.id.view_start_wind_two, "field 'mStartWindTwo'", EditText.class);
    target.mEndWind = Utils.findRequiredViewAsType(source, R.id.view_end_wind, "field 'mEndWind'", EditText.class);
    target.mMinute = Utils.findRequiredViewAsType(source, R.id.view_list_minute, "field 'mMinute'", EditText.class);
    target.mSec = Utils.findRequiredViewAsType(source, R.id.view_list_sec, "field 'mSec'", EditText.class);
    target.mMinute1 = Utils.findRequiredViewAsType(source, R.id.view_list_minute1, "field 'mMinute1'", EditText.class);
    target.mSec1 = Utils.findRequiredViewAsType(source, R.id.view_list_sec1, "field 'mSec1'", EditText.class);
    target.mMinute2 = Utils.findRequiredViewAsType(source, R.id.view_list_minute2, "field 'mMinute2'", EditText.class);
    target.mSec2 = Utils.findRequiredViewAsType(source, R.id.view_list_sec2, "field 'mSec2'", EditText.class);
    target.mMinute3 = Utils.findRequiredViewAsType(source, R.id.view_list_minute3, "field 'mMinute3'", EditText.class);
    target.mSec3 = Utils.findRequiredViewAsType(source, R.id.view_list_sec3, "field 'mSec3'", EditText.class);
    // All ten radio buttons are bound as RadioButton, so changing one in the layout to another
    // widget class breaks binding at startup.
    target.lock = Utils.findRequiredViewAsType(source, R.id.lock, "field 'lock'", RadioButton.class);
    target.lock1 = Utils.findRequiredViewAsType(source, R.id.lock1, "field 'lock1'", RadioButton.class);
    target.async = Utils.findRequiredViewAsType(source, R.id.async, "field 'async'", RadioButton.class);
    target.async1 = Utils.findRequiredViewAsType(source, R.id.async1, "field 'async1'", RadioButton.class);
    target.time_auto = Utils.findRequiredViewAsType(source, R.id.time_auto, "field 'time_auto'", RadioButton.class);
    target.time_auto1 = Utils.findRequiredViewAsType(source, R.id.time_auto1, "field 'time_auto1'", RadioButton.class);
    target.warning_auto = Utils.findRequiredViewAsType(source, R.id.warning_auto, "field 'warning_auto'", RadioButton.class);
    target.warning_auto1 = Utils.findRequiredViewAsType(source, R.id.warning_auto1, "field 'warning_auto1'", RadioButton.class);
    target.run_state = Utils.findRequiredViewAsType(source, R.id.run_state, "field 'run_state'", RadioButton.class);
    target.run_state1 = Utils.findRequiredViewAsType(source, R.id.run_state1, "field 'run_state1'", RadioButton.class);
    // The sync text is a plain TextView, and the activity gives it its own click case.
    target.mSetupListTb = Utils.findRequiredViewAsType(source, R.id.setup_list_tb, "field 'mSetupListTb'", TextView.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.view_btn, "field 'mBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetupListActivity target = this.target;
    // This guard is what makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its reference before clearing the fields, so a later call hits the guard.
    this.target = null;

    // After this, code that still reads a field, such as saveDeviceSlave reading mMax, would get
    // null.
    target.mLeftImageView = null;
    target.mHouseId = null;
    target.mMax = null;
    target.mMin = null;
    target.mStartWind = null;
    target.mStartWindTwo = null;
    target.mEndWind = null;
    target.mMinute = null;
    target.mSec = null;
    target.mMinute1 = null;
    target.mSec1 = null;
    target.mMinute2 = null;
    target.mSec2 = null;
    target.mMinute3 = null;
    target.mSec3 = null;
    target.lock = null;
    target.lock1 = null;
    target.async = null;
    target.async1 = null;
    target.time_auto = null;
    target.time_auto1 = null;
    target.warning_auto = null;
    target.warning_auto1 = null;
    target.run_state = null;
    target.run_state1 = null;
    target.mSetupListTb = null;
    target.mBtn = null;
  }
}
