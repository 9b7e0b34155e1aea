/*
 * Assigns the fragment's RecyclerView field from the inflated view by id, and unbind clears it
 * again.
 */
package com.mitanix.yuyang.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitanix.yuyang.R;

public class CallFragment_ViewBinding implements Unbinder {
  private CallFragment target;

  @UiThread
  public CallFragment_ViewBinding(CallFragment target, View source) {
    this.target = target;

    // ButterKnife throws if the id is missing or the view is not a RecyclerView.
    target.mCallRecyclerView = Utils.findRequiredViewAsType(source, R.id.call_recycler_view, "field 'mCallRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCallRecyclerView = null;
  }
}
