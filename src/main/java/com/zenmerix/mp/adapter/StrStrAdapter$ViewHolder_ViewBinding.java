/*
 * Assigns tvLeft and tvRight of a StrStrAdapter.ViewHolder from a row view, both required, and
 * keeps the holder so unbind can null them once.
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
public class StrStrAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, whose check rejects a second call.
   */
  public StrStrAdapter.ViewHolder target;

  @UiThread
  public StrStrAdapter$ViewHolder_ViewBinding(StrStrAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    // Unlike the holder's own constructor, this requires tv_right and has no fallback to
    // tv_content; a row without tv_right throws IllegalStateException here.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrStrAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvRight = null;
  }
}
