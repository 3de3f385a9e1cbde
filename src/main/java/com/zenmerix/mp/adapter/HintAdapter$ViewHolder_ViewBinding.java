/*
 * Binds HintAdapter.ViewHolder's text view to the tv_content view found in a row, and unbind
 * clears that reference again. unbind works once only: it nulls the holder field, so a second call
 * throws IllegalStateException.
 */
package com.zenmerix.mp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class HintAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HintAdapter.ViewHolder holder;

  @UiThread
  public HintAdapter$ViewHolder_ViewBinding(HintAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HintAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvContent = null;
  }
}
