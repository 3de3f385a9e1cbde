/*
 * Binds the one content text view of a taboo-option row holder by id, and unbind() clears it once.
 */
package com.zenmerix.mvp.adapter.prescribe;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class TabooAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TabooAdapter.ViewHolder target;

  @UiThread
  public TabooAdapter$ViewHolder_ViewBinding(TabooAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails with the quoted field name if the id is missing or the view is not a TextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabooAdapter.ViewHolder target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
