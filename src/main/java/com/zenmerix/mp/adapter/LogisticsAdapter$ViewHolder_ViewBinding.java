/*
 * Binds the five views of a LogisticsAdapter.ViewHolder by id and clears them again.
 * ButterKnife.bind finds this class by name, which is the holder's binary class name plus a
 * _ViewBinding suffix. The constructor must run after the item layout is inflated, and unbind may
 * run only once.
 */
package com.zenmerix.mp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class LogisticsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public LogisticsAdapter.ViewHolder target;

  @UiThread
  public LogisticsAdapter$ViewHolder_ViewBinding(LogisticsAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from source and names the field in the message,
    // so a layout without one of these ids fails at bind time.
    target.viewUp = Utils.findRequiredView(source, R.id.view_up, "field 'viewUp'");
    target.viewIcon = Utils.findRequiredView(source, R.id.view_icon, "field 'viewIcon'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.viewDown = Utils.findRequiredView(source, R.id.view_down, "field 'viewDown'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewUp = null;
    target.viewIcon = null;
    target.tvTime = null;
    target.tvContent = null;
    target.viewDown = null;
  }
}
