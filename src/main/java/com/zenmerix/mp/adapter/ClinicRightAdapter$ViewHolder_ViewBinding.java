/*
 * Binds the weekday, date, morning and afternoon text views of a clinic calendar cell to
 * ClinicRightAdapter.ViewHolder by id, and nulls them on unbind. unbind works once; a second call
 * throws IllegalStateException because target is already null.
 */
package com.zenmerix.mp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class ClinicRightAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ClinicRightAdapter.ViewHolder target;

  @UiThread
  public ClinicRightAdapter$ViewHolder_ViewBinding(ClinicRightAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is missing from source
    // or is not a TextView.
    target.tvWeekday = Utils.findRequiredViewAsType(source, R.id.tv_weekday, "field 'tvWeekday'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvMorning = Utils.findRequiredViewAsType(source, R.id.tv_morning, "field 'tvMorning'", TextView.class);
    target.tvNoon = Utils.findRequiredViewAsType(source, R.id.tv_noon, "field 'tvNoon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClinicRightAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the null check above guards against a repeated unbind.
    this.target = null;

    target.tvWeekday = null;
    target.tvDate = null;
    target.tvMorning = null;
    target.tvNoon = null;
  }
}
