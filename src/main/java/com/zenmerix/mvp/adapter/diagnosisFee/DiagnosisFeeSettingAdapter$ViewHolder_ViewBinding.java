/*
 * Sets the six view fields of DiagnosisFeeSettingAdapter.ViewHolder from an
 * item_diagnosis_fee_setting row. The holder's constructor reaches this constructor through
 * ButterKnife.bind, which looks the class up by the holder's name. unbind nulls each field again.
 */
package com.zenmerix.mvp.adapter.diagnosisFee;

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
public class DiagnosisFeeSettingAdapter$ViewHolder_ViewBinding implements Unbinder {
  public DiagnosisFeeSettingAdapter.ViewHolder target;

  @UiThread
  public DiagnosisFeeSettingAdapter$ViewHolder_ViewBinding(DiagnosisFeeSettingAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from the row or the view has
    // another type, so a layout edit that drops one of these ids fails when the row is inflated.
    target.imgLevel = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'imgLevel'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrescFee = Utils.findRequiredViewAsType(source, R.id.tv_presc_fee, "field 'tvPrescFee'", TextView.class);
    // Both image views are bound as ImageView, so the layout must use ImageView or a subclass for
    // img_level and img_selected.
    target.imgSelected = Utils.findRequiredViewAsType(source, R.id.img_selected, "field 'imgSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagnosisFeeSettingAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLevel = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvPrice = null;
    target.tvPrescFee = null;
    target.imgSelected = null;
  }
}
