/*
 * Binds the five views of a pharmacy row into a MedicineStatesAdapter.ViewHolder and releases them
 * again. The constructor looks up each view by id inside the source view and stores it in the
 * holder. unbind drops the holder reference and then nulls every field, so it can succeed only
 * once per binding.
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

public class MedicineStatesAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MedicineStatesAdapter.ViewHolder viewHolder;

  @UiThread
  public MedicineStatesAdapter$ViewHolder_ViewBinding(MedicineStatesAdapter.ViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and it names the field in the error message.
    viewHolder.tvPharmacyTitle = Utils.findRequiredViewAsType(source, R.id.tv_pharmacy_title, "field 'tvPharmacyTitle'", TextView.class);
    viewHolder.tvPharmacyDesc = Utils.findRequiredViewAsType(source, R.id.tv_pharmacy_desc, "field 'tvPharmacyDesc'", TextView.class);
    viewHolder.tvMissHerb = Utils.findRequiredViewAsType(source, R.id.tv_miss_herb, "field 'tvMissHerb'", TextView.class);
    viewHolder.tvCorrelativeHerb = Utils.findRequiredViewAsType(source, R.id.tv_correlative_herb, "field 'tvCorrelativeHerb'", TextView.class);
    viewHolder.imgSelected = Utils.findRequiredViewAsType(source, R.id.img_selected, "field 'imgSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicineStatesAdapter.ViewHolder viewHolder = this.viewHolder;
    // A second unbind call lands here, because the first call already cleared the reference below.
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.tvPharmacyTitle = null;
    viewHolder.tvPharmacyDesc = null;
    viewHolder.tvMissHerb = null;
    viewHolder.tvCorrelativeHerb = null;
    viewHolder.imgSelected = null;
  }
}
