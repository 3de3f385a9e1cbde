/*
 * Wires a ChildViewHolder to the three views of a pharmacy child row and later releases them. The
 * constructor looks up each view by id in the row and stores it in the holder, failing with a
 * message that names the field if a view is missing; unbind clears those fields and drops the
 * holder.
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

public class PhotoChoosePharmacyAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  public PhotoChoosePharmacyAdapter.ChildViewHolder target;

  @UiThread
  public PhotoChoosePharmacyAdapter$ChildViewHolder_ViewBinding(
      PhotoChoosePharmacyAdapter.ChildViewHolder target, View source) {
    this.target = target;

    target.tvPharmacyTitle = Utils.findRequiredViewAsType(source, R.id.tv_pharmacy_title, "field 'tvPharmacyTitle'", TextView.class);
    target.tvPharmacyContent = Utils.findRequiredViewAsType(source, R.id.tv_pharmacyContent, "field 'tvPharmacyContent'", TextView.class);
    target.imgPharmacy = Utils.findRequiredViewAsType(source, R.id.img_pharmacy, "field 'imgPharmacy'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoChoosePharmacyAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPharmacyTitle = null;
    target.tvPharmacyContent = null;
    target.imgPharmacy = null;
  }
}
