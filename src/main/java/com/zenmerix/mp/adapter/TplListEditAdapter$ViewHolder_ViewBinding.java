/*
 * Connects one TplListEditAdapter.ViewHolder to one row view. The constructor copies the four
 * TextViews found under source into the holder's fields, and unbind releases them again. A binding
 * can be released only once.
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
public class TplListEditAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TplListEditAdapter.ViewHolder target;

  @UiThread
  public TplListEditAdapter$ViewHolder_ViewBinding(TplListEditAdapter.ViewHolder target, View source) {
    this.target = target;

    // If the id is absent, the quoted field name is what the lookup error reports.
    target.tvTplName = Utils.findRequiredViewAsType(source, R.id.tv_tpl_name, "field 'tvTplName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHerbInfo = Utils.findRequiredViewAsType(source, R.id.tv_herb_info, "field 'tvHerbInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TplListEditAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so any later call on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the fields, and no path sets it again.
    this.target = null;

    target.tvTplName = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvHerbInfo = null;
  }
}
