/*
 * Looks up tv_group_name in a group row and assigns it to the holder's tvGroupName; unbind clears
 * that reference and marks the binding as used.
 */
package com.zenmerix.mvp.adapter.group;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class ChooseGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ChooseGroupAdapter.ViewHolder holder;

  @UiThread
  public ChooseGroupAdapter$ViewHolder_ViewBinding(ChooseGroupAdapter.ViewHolder holder,
      View view) {
    this.holder = holder;

    holder.tvGroupName = Utils.findRequiredViewAsType(view, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseGroupAdapter.ViewHolder holder = this.holder;
    // Throws on a second unbind because holder was set to null by the first.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvGroupName = null;
  }
}
