/*
 * Binds the seventeen views of the ListActivity screen to its fields by id and clears them again.
 * The constructor assigns every field from a root view, the window's decor view by default, so it
 * must run after the activity's content is set. unbind nulls the same fields and drops the target,
 * after which any handler still reading those fields sees null. Each binding object can be unbound
 * only once.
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

public class ListActivity_ViewBinding implements Unbinder {
  private ListActivity target;

  @UiThread
  public ListActivity_ViewBinding(ListActivity target) {
    // Delegates with the decor view as the root, so views anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListActivity_ViewBinding(ListActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another class, throws with the quoted
    // field text in the message. Field names follow ListActivity as they stand, e.g. mListWenDu is
    // bound to view_list_weidu.
    target.mLeftImageView = Utils.findRequiredViewAsType(source, R.id.view_rebate_title_left_image_view, "field 'mLeftImageView'", ImageView.class);
    target.mListWenDu = Utils.findRequiredViewAsType(source, R.id.view_list_weidu, "field 'mListWenDu'", TextView.class);
    target.mListWaiWen = Utils.findRequiredViewAsType(source, R.id.view_list_waiwen, "field 'mListWaiWen'", TextView.class);
    target.mListShiWen = Utils.findRequiredViewAsType(source, R.id.view_list_shiwen, "field 'mListShiWen'", TextView.class);
    target.mListTime = Utils.findRequiredViewAsType(source, R.id.view_list_time, "field 'mListTime'", TextView.class);
    target.mListHouseId = Utils.findRequiredViewAsType(source, R.id.view_list_house_id, "field 'mListHouseId'", TextView.class);
    target.mListTurnState = Utils.findRequiredViewAsType(source, R.id.view_list_turn_state, "field 'mListTurnState'", TextView.class);
    target.mListState = Utils.findRequiredViewAsType(source, R.id.view_list_state, "field 'mListState'", TextView.class);
    target.mListTitle = Utils.findRequiredViewAsType(source, R.id.details_title_text_view, "field 'mListTitle'", TextView.class);
    target.mSetUp = Utils.findRequiredViewAsType(source, R.id.view_set_up, "field 'mSetUp'", TextView.class);
    target.mStart = Utils.findRequiredViewAsType(source, R.id.view_list_start, "field 'mStart'", TextView.class);
    target.mStop = Utils.findRequiredViewAsType(source, R.id.view_list_stop, "field 'mStop'", TextView.class);
    target.mMinute = Utils.findRequiredViewAsType(source, R.id.view_list_minute, "field 'mMinute'", EditText.class);
    target.mSec = Utils.findRequiredViewAsType(source, R.id.view_list_sec, "field 'mSec'", EditText.class);
    target.mStartStart = Utils.findRequiredViewAsType(source, R.id.view_list_start_start, "field 'mStartStart'", TextView.class);
    target.mStartStop = Utils.findRequiredViewAsType(source, R.id.view_list_start_stop, "field 'mStartStop'", TextView.class);
    target.mListSx = Utils.findRequiredViewAsType(source, R.id.list_sx, "field 'mListSx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListActivity target = this.target;
    // The target is read and cleared before the fields, so a repeated call sees null and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftImageView = null;
    target.mListWenDu = null;
    target.mListWaiWen = null;
    target.mListShiWen = null;
    target.mListTime = null;
    target.mListHouseId = null;
    target.mListTurnState = null;
    target.mListState = null;
    target.mListTitle = null;
    target.mSetUp = null;
    target.mStart = null;
    target.mStop = null;
    target.mMinute = null;
    target.mSec = null;
    target.mStartStart = null;
    target.mStartStop = null;
    target.mListSx = null;
  }
}
