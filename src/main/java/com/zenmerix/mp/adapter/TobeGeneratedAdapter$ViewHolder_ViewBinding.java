/*
 * Binds the status title, pharmacy, diabetes and image views of a TobeGeneratedAdapter row holder
 * from an inflated row view, and clears all four on unbind.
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

public class TobeGeneratedAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TobeGeneratedAdapter.ViewHolder target;

  @UiThread
  public TobeGeneratedAdapter$ViewHolder_ViewBinding(TobeGeneratedAdapter.ViewHolder target,
      View source) {
    // Stored so unbind can later reach the same holder.
    this.target = target;

    target.tvStatusTitle = Utils.findRequiredViewAsType(source, R.id.tv_status_title, "field 'tvStatusTitle'", TextView.class);
    target.tvUploadedPharmacy = Utils.findRequiredViewAsType(source, R.id.tv_uploaded_pharmacy, "field 'tvUploadedPharmacy'", TextView.class);
    target.tvDiabetes = Utils.findRequiredViewAsType(source, R.id.tv_diabetes, "field 'tvDiabetes'", TextView.class);
    // Unlike the three text lookups, this one requires an ImageView; any missing or mistyped view
    // throws during binding.
    target.imgUploaded = Utils.findRequiredViewAsType(source, R.id.img_uploaded, "field 'imgUploaded'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TobeGeneratedAdapter.ViewHolder target = this.target;
    // Clearing target before the fields means a repeated unbind throws instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatusTitle = null;
    target.tvUploadedPharmacy = null;
    target.tvDiabetes = null;
    target.imgUploaded = null;
  }
}
