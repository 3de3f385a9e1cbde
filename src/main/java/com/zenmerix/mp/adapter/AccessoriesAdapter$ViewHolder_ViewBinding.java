/*
 * Binds the two views of an accessory-category row to an AccessoriesAdapter.ViewHolder and clears
 * them again on unbind; ButterKnife.bind in the holder's constructor finds this class by its name.
 */
package com.zenmerix.mp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.FlowLayout;

public class AccessoriesAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AccessoriesAdapter.ViewHolder viewHolder;

  @UiThread
  public AccessoriesAdapter$ViewHolder_ViewBinding(AccessoriesAdapter.ViewHolder target,
      View source) {
    this.viewHolder = target;

    // The description string names the field in the error ButterKnife raises when the layout lacks
    // this id, so a missing view fails here at bind time rather than later.
    target.tvAccessoriesType = Utils.findRequiredViewAsType(source, R.id.tv_accessories_type, "field 'tvAccessoriesType'", TextView.class);
    target.flowLayoutAddAccessories = Utils.findRequiredViewAsType(source, R.id.flowLayout_add_accessories, "field 'flowLayoutAddAccessories'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccessoriesAdapter.ViewHolder target = this.viewHolder;
    // A second unbind throws because the holder reference was already nulled.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    target.tvAccessoriesType = null;
    target.flowLayoutAddAccessories = null;
  }
}
