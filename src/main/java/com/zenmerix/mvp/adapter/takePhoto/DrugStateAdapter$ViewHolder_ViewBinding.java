/*
 * Sets DrugStateAdapter.ViewHolder's single text view from an item_drug_state row and nulls it on
 * unbind. The holder's constructor reaches this constructor through ButterKnife.bind, which finds
 * the class by the holder's name.
 */
package com.zenmerix.mvp.adapter.takePhoto;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

/**
 * Looks up the holder's views by id; unbind clears them again.
 */
public class DrugStateAdapter$ViewHolder_ViewBinding implements Unbinder {
  public DrugStateAdapter.ViewHolder target;

  @UiThread
  public DrugStateAdapter$ViewHolder_ViewBinding(DrugStateAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if tv_drug_state is missing or is not a TextView.
    target.tvDrugState = Utils.findRequiredViewAsType(source, R.id.tv_drug_state, "field 'tvDrugState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugStateAdapter.ViewHolder target = this.target;
    // Repeating unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDrugState = null;
  }
}
