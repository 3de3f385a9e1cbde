/*
 * Binds the single name TextView of a ShareOrganAdapter row holder from an inflated row view, and
 * clears that reference again on unbind.
 */
package com.zenmerix.mp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class ShareOrganAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ShareOrganAdapter.ViewHolder target;

  @UiThread
  public ShareOrganAdapter$ViewHolder_ViewBinding(ShareOrganAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the source view lacks tv_organ_name or that view is not a TextView, so a layout
    // change shows up when the row is first bound.
    target.tvOrganName = Utils.findRequiredViewAsType(source, R.id.tv_organ_name, "field 'tvOrganName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareOrganAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrganName = null;
  }
}
