/*
 * Sets PharmacyAdapter.ViewHolder's name, label and check-mark views from an item_photo_pharmacy
 * row, and unbind nulls them. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's class name and calls this constructor.
 */
package com.zenmerix.mvp.adapter.takePhoto;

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
public class PharmacyAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PharmacyAdapter.ViewHolder target;

  @UiThread
  public PharmacyAdapter$ViewHolder_ViewBinding(PharmacyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is missing or has another view type.
    target.tvPharmacyName = Utils.findRequiredViewAsType(source, R.id.tv_pharmacy_name, "field 'tvPharmacyName'", TextView.class);
    target.tvPharmacyLabel = Utils.findRequiredViewAsType(source, R.id.tv_pharmacy_label, "field 'tvPharmacyLabel'", TextView.class);
    // Bound as ImageView, so img_selected must be an ImageView or a subclass in the row layout.
    target.imgSelected = Utils.findRequiredViewAsType(source, R.id.img_selected, "field 'imgSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PharmacyAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPharmacyName = null;
    target.tvPharmacyLabel = null;
    target.imgSelected = null;
  }
}
