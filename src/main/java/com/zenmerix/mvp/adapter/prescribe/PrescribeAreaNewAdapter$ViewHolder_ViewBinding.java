/*
 * Sets PrescribeAreaNewAdapter.ViewHolder's area text view from an item_prescribe_area cell and
 * nulls it on unbind. ButterKnife.bind in the holder's constructor reaches this constructor by the
 * holder's class name.
 */
package com.zenmerix.mvp.adapter.prescribe;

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
public class PrescribeAreaNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PrescribeAreaNewAdapter.ViewHolder target;

  @UiThread
  public PrescribeAreaNewAdapter$ViewHolder_ViewBinding(PrescribeAreaNewAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if tv_area is missing or is not a TextView.
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrescribeAreaNewAdapter.ViewHolder target = this.target;
    // A repeated unbind throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArea = null;
  }
}
