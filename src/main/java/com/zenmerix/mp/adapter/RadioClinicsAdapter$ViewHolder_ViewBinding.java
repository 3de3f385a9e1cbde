/*
 * Binds the single text view of a RadioClinicsAdapter row into its holder and releases it again.
 * The view is found by id when the binding is built; unbind clears the holder reference first, so
 * a second call throws instead of nulling twice.
 */
package com.zenmerix.mp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class RadioClinicsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RadioClinicsAdapter.ViewHolder target;

  @UiThread
  public RadioClinicsAdapter$ViewHolder_ViewBinding(RadioClinicsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvMain = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tvMain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioClinicsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMain = null;
  }
}
