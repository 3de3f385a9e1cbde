/*
 * Looks up the four views of a patient-group row by id and stores them in
 * SendGroupAdapter.ViewHolder, and unbind nulls them again. The group name, patient-names text and
 * add-new link are bound as TextView, and the expand control is bound as ExpandableTextView. The
 * holder is kept in target between the two calls, so a second unbind throws.
 */
package com.zenmerix.mp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.ExpandableTextView;

public class SendGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SendGroupAdapter.ViewHolder target;

  @UiThread
  public SendGroupAdapter$ViewHolder_ViewBinding(SendGroupAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    // The field is named for patients but bound to the expandable_text id. The ExpandableTextView
    // itself comes from tv_expand below.
    target.tvGroupPatients = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'tvGroupPatients'", TextView.class);
    target.tvAddNew = Utils.findRequiredViewAsType(source, R.id.tv_add_new, "field 'tvAddNew'", TextView.class);
    target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tvExpand'", ExpandableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendGroupAdapter.ViewHolder target = this.target;
    // Clearing twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupName = null;
    target.tvGroupPatients = null;
    target.tvAddNew = null;
    target.tvExpand = null;
  }
}
