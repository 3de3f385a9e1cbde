/*
 * Binds the title, time and description TextViews of a TplListAdapter row holder from an inflated
 * row view, and releases them on unbind.
 */
package com.zenmerix.mp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class TplListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TplListAdapter.ViewHolder target;

  @UiThread
  public TplListAdapter$ViewHolder_ViewBinding(TplListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when its ID is absent from the source view or the view found is not a
    // TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TplListAdapter.ViewHolder target = this.target;
    // target is nulled before the fields, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvDesc = null;
  }
}
