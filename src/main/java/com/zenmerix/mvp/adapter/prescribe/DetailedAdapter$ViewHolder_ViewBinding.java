/*
 * Binds the herb-name, weight and total-price text views of a price-detail row holder by id.
 * unbind() nulls all three once.
 */
package com.zenmerix.mvp.adapter.prescribe;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class DetailedAdapter$ViewHolder_ViewBinding implements Unbinder {
  public DetailedAdapter.ViewHolder target;

  @UiThread
  public DetailedAdapter$ViewHolder_ViewBinding(DetailedAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent or the view is not a
    // TextView.
    target.tvHerbName = Utils.findRequiredViewAsType(source, R.id.tv_herb_name, "field 'tvHerbName'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvMultiPrice = Utils.findRequiredViewAsType(source, R.id.tv_multi_price, "field 'tvMultiPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailedAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHerbName = null;
    target.tvWeight = null;
    target.tvMultiPrice = null;
  }
}
