/*
 * Binds the tv_area TextView of an AreaAdapter.ViewHolder from its row view and clears it again in
 * unbind. The held target acts as a guard: once unbind nulls it, a second unbind throws
 * IllegalStateException.
 */
package com.zenmerix.mvp.adapter.area;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class AreaAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AreaAdapter.ViewHolder target;

  @UiThread
  public AreaAdapter$ViewHolder_ViewBinding(AreaAdapter.ViewHolder target, View source) {
    this.target = target;

    // ButterKnife throws here if the row layout lacks a tv_area view.
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArea = null;
  }
}
