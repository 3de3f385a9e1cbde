/*
 * Finds the ten child views of one schedule row and stores them in the public fields of a
 * ScheduleRightAdapter.ViewHolder, then clears them again through the ButterKnife Unbinder
 * contract. The constructor looks up each view by id and casts it to TextView or LinearLayout.
 * unbind drops the held holder first and then nulls the same ten fields. The holder stays in
 * target between the two calls, so the pair is meant to run once, constructor before unbind.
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

public class ScheduleRightAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is non-null from construction until the first unbind.
   */
  public ScheduleRightAdapter.ViewHolder target;

  @UiThread
  public ScheduleRightAdapter$ViewHolder_ViewBinding(ScheduleRightAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the inflated row lacks this id or the view has another
    // type, and the quoted field name goes into that error message. The ids map to fields as date,
    // then status, no-booking text and layout for the morning, noon and evening slots.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvStatusM = Utils.findRequiredViewAsType(source, R.id.tv_status_m, "field 'tvStatusM'", TextView.class);
    target.tvNoBookingM = Utils.findRequiredViewAsType(source, R.id.tv_no_booking_m, "field 'tvNoBookingM'", TextView.class);
    target.layoutMorning = Utils.findRequiredViewAsType(source, R.id.layout_morning, "field 'layoutMorning'", LinearLayout.class);
    target.tvStatusN = Utils.findRequiredViewAsType(source, R.id.tv_status_n, "field 'tvStatusN'", TextView.class);
    target.tvNoBookingN = Utils.findRequiredViewAsType(source, R.id.tv_no_booking_n, "field 'tvNoBookingN'", TextView.class);
    target.layoutNoon = Utils.findRequiredViewAsType(source, R.id.layout_noon, "field 'layoutNoon'", LinearLayout.class);
    target.tvStatusE = Utils.findRequiredViewAsType(source, R.id.tv_status_e, "field 'tvStatusE'", TextView.class);
    target.tvNoBookingE = Utils.findRequiredViewAsType(source, R.id.tv_no_booking_e, "field 'tvNoBookingE'", TextView.class);
    target.layoutEvening = Utils.findRequiredViewAsType(source, R.id.layout_evening, "field 'layoutEvening'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleRightAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding may be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields leaves the binding marked as unbound even if a later step
    // failed.
    this.target = null;

    target.tvDate = null;
    target.tvStatusM = null;
    target.tvNoBookingM = null;
    target.layoutMorning = null;
    target.tvStatusN = null;
    target.tvNoBookingN = null;
    target.layoutNoon = null;
    target.tvStatusE = null;
    target.tvNoBookingE = null;
    target.layoutEvening = null;
  }
}
