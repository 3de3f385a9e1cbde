/*
 * Binds the colored marker view and clinic name text of a clinic row to ClinicsAdapter.ViewHolder,
 * and nulls both on unbind. A second unbind throws IllegalStateException.
 */
package com.zenmerix.mp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class ClinicsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ClinicsAdapter.ViewHolder target;

  @UiThread
  public ClinicsAdapter$ViewHolder_ViewBinding(ClinicsAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredView only needs the id to exist; viewSign is a plain View, so no type check is
    // made.
    target.viewSign = Utils.findRequiredView(source, R.id.view_sign, "field 'viewSign'");
    target.tvClinicName = Utils.findRequiredViewAsType(source, R.id.tv_clinic_name, "field 'tvClinicName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClinicsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSign = null;
    target.tvClinicName = null;
  }
}
