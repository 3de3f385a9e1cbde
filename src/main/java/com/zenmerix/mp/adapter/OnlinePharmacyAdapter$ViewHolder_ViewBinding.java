/*
 * Assigns the four views of an OnlinePharmacyAdapter.ViewHolder from one row view and keeps the
 * holder so unbind can null them once.
 */
package com.zenmerix.mp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

/**
 * Looks up the holder's views by id; unbind clears them again.
 */
public class OnlinePharmacyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null means the bindings were already released.
   */
  public OnlinePharmacyAdapter.ViewHolder target;

  @UiThread
  public OnlinePharmacyAdapter$ViewHolder_ViewBinding(OnlinePharmacyAdapter.ViewHolder target, View source) {
    this.target = target;

    // imgPharmacy may be any ImageView; a missing id or a view of another type throws
    // IllegalStateException naming the field.
    target.imgPharmacy = Utils.findRequiredViewAsType(source, R.id.img_pharmacy, "field 'imgPharmacy'", ImageView.class);
    target.tvPharmacyName = Utils.findRequiredViewAsType(source, R.id.tv_pharmacy_name, "field 'tvPharmacyName'", TextView.class);
    target.tvPharmacyLabel = Utils.findRequiredViewAsType(source, R.id.tv_pharmacy_label, "field 'tvPharmacyLabel'", TextView.class);
    target.tvPharmacyDesc = Utils.findRequiredViewAsType(source, R.id.tv_pharmacy_desc, "field 'tvPharmacyDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlinePharmacyAdapter.ViewHolder target = this.target;
    // A second unbind stops here with an exception rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPharmacy = null;
    target.tvPharmacyName = null;
    target.tvPharmacyLabel = null;
    target.tvPharmacyDesc = null;
  }
}
