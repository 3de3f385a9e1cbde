/*
 * Connects an UndoneAdapter.ViewHolder to its row view. Construction fills the patient name and
 * time TextViews, and a single unbind clears them.
 */
package com.zenmerix.mp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

/**
 * Looks up the holder's views by id; unbind clears them again.
 */
public class UndoneAdapter$ViewHolder_ViewBinding implements Unbinder {
  public UndoneAdapter.ViewHolder target;

  @UiThread
  public UndoneAdapter$ViewHolder_ViewBinding(UndoneAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name is what the lookup error names if tv_patient_name is missing.
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UndoneAdapter.ViewHolder target = this.target;
    // target serves as the bound flag, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPatientName = null;
    target.tvTime = null;
  }
}
