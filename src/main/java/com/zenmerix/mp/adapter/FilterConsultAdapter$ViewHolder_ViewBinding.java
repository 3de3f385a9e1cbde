/*
 * Assigns the seven views of a FilterConsultAdapter.ViewHolder from one row view and keeps the
 * holder so unbind can clear them exactly once.
 */
package com.zenmerix.mp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.CircleImageView;

/**
 * Looks up the holder's views by id; unbind clears them again.
 */
public class FilterConsultAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; a null value means this binding was already
   * released.
   */
  public FilterConsultAdapter.ViewHolder target;

  @UiThread
  public FilterConsultAdapter$ViewHolder_ViewBinding(FilterConsultAdapter.ViewHolder target, View source) {
    this.target = target;

    // The avatar must be a CircleImageView; a plain ImageView under img_head would fail the typed
    // lookup with IllegalStateException.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvSexAge = Utils.findRequiredViewAsType(source, R.id.tv_sex_age, "field 'tvSexAge'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tvUnread'", TextView.class);
    target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tvAlert'", TextView.class);
    // Any missing id among these throws during construction, so the row layout must contain all
    // seven.
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterConsultAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails at the null check instead of running again.
    this.target = null;

    // Nulling the fields stops the holder from keeping the row's views reachable after unbind.
    target.imgHead = null;
    target.tvPatientName = null;
    target.tvSexAge = null;
    target.tvContent = null;
    target.tvUnread = null;
    target.tvAlert = null;
    target.tvDelete = null;
  }
}
