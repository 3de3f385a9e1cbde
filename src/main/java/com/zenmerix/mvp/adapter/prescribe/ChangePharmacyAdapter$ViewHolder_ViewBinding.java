/*
 * Binds the six text views of a pharmacy-choice row holder. The constructor looks up each view id
 * under the row's root view and assigns it, typed as a TextView, to the matching holder field.
 * unbind() then empties those fields, and it may run only once per binding.
 */
package com.zenmerix.mvp.adapter.prescribe;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class ChangePharmacyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null by unbind() so that a second call can be detected.
   */
  public ChangePharmacyAdapter.ViewHolder target;

  @UiThread
  public ChangePharmacyAdapter$ViewHolder_ViewBinding(ChangePharmacyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails at once if the id is missing from the row or is not a TextView, and the quoted field
    // name appears in the error.
    target.tvPharmacyTitle = Utils.findRequiredViewAsType(source, R.id.tv_pharmacy_title, "field 'tvPharmacyTitle'", TextView.class);
    target.tvOpened = Utils.findRequiredViewAsType(source, R.id.tv_opened, "field 'tvOpened'", TextView.class);
    target.tvPharmacyIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_pharmacy_introduction, "field 'tvPharmacyIntroduction'", TextView.class);
    target.tvPharmacyDesc = Utils.findRequiredViewAsType(source, R.id.tv_pharmacy_desc, "field 'tvPharmacyDesc'", TextView.class);
    target.tvMissHerb = Utils.findRequiredViewAsType(source, R.id.tv_miss_herb, "field 'tvMissHerb'", TextView.class);
    target.tvCorrelativeHerb = Utils.findRequiredViewAsType(source, R.id.tv_correlative_herb, "field 'tvCorrelativeHerb'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePharmacyAdapter.ViewHolder target = this.target;
    // A second unbind() throws rather than passing silently, so callers must unbind each binding
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before nulling the fields, so the binding no longer holds the holder.
    this.target = null;

    target.tvPharmacyTitle = null;
    target.tvOpened = null;
    target.tvPharmacyIntroduction = null;
    target.tvPharmacyDesc = null;
    target.tvMissHerb = null;
    target.tvCorrelativeHerb = null;
  }
}
