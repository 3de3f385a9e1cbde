/*
 * Attaches a HerbPharmacyAdapter.ViewHolder to the eight views of one pharmacy row and detaches
 * them again. The constructor resolves each id in source and stores the cast view in the matching
 * holder field. unbind nulls the target reference and then those eight fields.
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

public class HerbPharmacyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Bound holder. It is null after unbind, so a second unbind throws IllegalStateException.
   */
  public HerbPharmacyAdapter.ViewHolder target;

  @UiThread
  public HerbPharmacyAdapter$ViewHolder_ViewBinding(HerbPharmacyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the quoted field name
    // in the error. The row layout must therefore contain all eight views.
    target.tvPharmacyType = Utils.findRequiredViewAsType(source, R.id.tv_pharmacy_type, "field 'tvPharmacyType'", TextView.class);
    target.imgSelected = Utils.findRequiredViewAsType(source, R.id.img_selected, "field 'imgSelected'", ImageView.class);
    target.tvPharmacyTitle = Utils.findRequiredViewAsType(source, R.id.tv_pharmacy_title, "field 'tvPharmacyTitle'", TextView.class);
    target.tvOpened = Utils.findRequiredViewAsType(source, R.id.tv_opened, "field 'tvOpened'", TextView.class);
    target.tvChooseOther = Utils.findRequiredViewAsType(source, R.id.tv_choose_other, "field 'tvChooseOther'", TextView.class);
    target.tvPharmacyDesc = Utils.findRequiredViewAsType(source, R.id.tv_pharmacy_desc, "field 'tvPharmacyDesc'", TextView.class);
    target.tvMissHerb = Utils.findRequiredViewAsType(source, R.id.tv_miss_herb, "field 'tvMissHerb'", TextView.class);
    target.tvCorrelativeHerb = Utils.findRequiredViewAsType(source, R.id.tv_correlative_herb, "field 'tvCorrelativeHerb'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HerbPharmacyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPharmacyType = null;
    target.imgSelected = null;
    target.tvPharmacyTitle = null;
    target.tvOpened = null;
    target.tvChooseOther = null;
    target.tvPharmacyDesc = null;
    target.tvMissHerb = null;
    target.tvCorrelativeHerb = null;
  }
}
