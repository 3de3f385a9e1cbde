/*
 * Binds the single tvOrder field of a PaidAdapter.ViewHolder from a row view and keeps the holder
 * so unbind can null it once.
 */
package com.zenmerix.mp.adapter;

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
public class PaidAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check there uses it to reject a second call.
   */
  public PaidAdapter.ViewHolder target;

  @UiThread
  public PaidAdapter$ViewHolder_ViewBinding(PaidAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming tvOrder when tv_order is missing or not a TextView.
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaidAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrder = null;
  }
}
