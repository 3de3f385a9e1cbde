/*
 * Fills IncomeDetailFragment's four view fields from its inflated view. It throws an
 * IllegalStateException if an ID is missing or a view has the wrong class. unbind clears these
 * fields again and throws if it is called a second time.
 */
package com.zenmerix.mp.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

/**
 * Binds IncomeDetailFragment's views. Item clicks are set by the fragment, not here.
 */
public class IncomeDetailFragment_ViewBinding implements Unbinder {
  public IncomeDetailFragment target;

  @UiThread
  public IncomeDetailFragment_ViewBinding(IncomeDetailFragment target, View source) {
    this.target = target;

    target.listIncome = Utils.findRequiredViewAsType(source, R.id.list_income, "field 'listIncome'", RecyclerView.class);
    target.layoutNone = Utils.findRequiredViewAsType(source, R.id.layout_none, "field 'layoutNone'", RelativeLayout.class);
    target.imgNoMsg = Utils.findRequiredViewAsType(source, R.id.img_no_msg, "field 'imgNoMsg'", ImageView.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above rejects any later call.
    this.target = null;

    // Only the four view fields are cleared. No listener was added, so there is nothing else to
    // detach.
    target.listIncome = null;
    target.layoutNone = null;
    target.imgNoMsg = null;
    target.tvNone = null;
  }
}
