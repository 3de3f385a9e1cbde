/*
 * Looks up the single name TextView of an institution row by id and stores it in
 * SelectedInstitutionAdapter.ViewHolder, and unbind clears it again. The holder is kept in target
 * between the two calls, so unbind can succeed only once.
 */
package com.zenmerix.mp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class SelectedInstitutionAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SelectedInstitutionAdapter.ViewHolder target;

  @UiThread
  public SelectedInstitutionAdapter$ViewHolder_ViewBinding(SelectedInstitutionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvMedicalName = Utils.findRequiredViewAsType(source, R.id.tv_medical_name, "field 'tvMedicalName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedInstitutionAdapter.ViewHolder target = this.target;
    // A repeated unbind sees target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMedicalName = null;
  }
}
