/*
 * Sets StudentAccountAdapter.ViewHolder's four text views from an item_student_account row, and
 * unbind nulls them again. ButterKnife.bind in the holder's constructor reaches this constructor
 * by the holder's class name.
 */
package com.zenmerix.mvp.adapter.subAccount;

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
public class StudentAccountAdapter$ViewHolder_ViewBinding implements Unbinder {
  public StudentAccountAdapter.ViewHolder target;

  @UiThread
  public StudentAccountAdapter$ViewHolder_ViewBinding(StudentAccountAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when its id is missing or is not a TextView, so all
    // four ids must exist in the row layout.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'tvPermission'", TextView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    // The settings and delete texts are bound here, but their click listeners are set by the
    // adapter on each bind, not by this binding.
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentAccountAdapter.ViewHolder target = this.target;
    // Throws on a second unbind, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPermission = null;
    target.tvSetting = null;
    target.tvDelete = null;
  }
}
