/*
 * Binds the date label, status label and morning container of a day cell to an
 * AppointAdapter.ViewHolder, then nulls these references on unbind.
 */
package com.zenmerix.mp.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class AppointAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AppointAdapter.ViewHolder viewHolder;

  @UiThread
  public AppointAdapter$ViewHolder_ViewBinding(AppointAdapter.ViewHolder target, View source) {
    this.viewHolder = target;

    // The description string is used only in the error ButterKnife raises if the inflated cell has
    // no view with this id.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvStatusM = Utils.findRequiredViewAsType(source, R.id.tv_status_m, "field 'tvStatusM'", TextView.class);
    target.layoutMorning = Utils.findRequiredViewAsType(source, R.id.layout_morning, "field 'layoutMorning'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointAdapter.ViewHolder target = this.viewHolder;
    if (target == null) {
      // Calling unbind again after the holder was cleared throws instead of silently doing
      // nothing.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    target.tvDate = null;
    target.tvStatusM = null;
    target.layoutMorning = null;
  }
}
