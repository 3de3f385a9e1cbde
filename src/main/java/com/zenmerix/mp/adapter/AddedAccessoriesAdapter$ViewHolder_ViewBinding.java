/*
 * Binds the delete icon, name and weight views of an added-accessory row to an
 * AddedAccessoriesAdapter.ViewHolder and nulls them on unbind; ButterKnife.bind in the holder
 * constructor locates this class by name.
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

public class AddedAccessoriesAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AddedAccessoriesAdapter.ViewHolder viewHolder;

  @UiThread
  public AddedAccessoriesAdapter$ViewHolder_ViewBinding(AddedAccessoriesAdapter.ViewHolder target,
      View source) {
    this.viewHolder = target;

    // Each lookup fails immediately, naming the field in its error message, if the inflated layout
    // has no view with this id.
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete_accessory, "field 'imgDelete'", ImageView.class);
    target.tvOintmentName = Utils.findRequiredViewAsType(source, R.id.tv_ointment_name, "field 'tvOintmentName'", TextView.class);
    target.tvOintmentWeight = Utils.findRequiredViewAsType(source, R.id.tv_ointment_weight, "field 'tvOintmentWeight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddedAccessoriesAdapter.ViewHolder target = this.viewHolder;
    if (target == null) {
      // Unbinding twice throws because the first call already dropped the holder reference.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    target.imgDelete = null;
    target.tvOintmentName = null;
    target.tvOintmentWeight = null;
  }
}
