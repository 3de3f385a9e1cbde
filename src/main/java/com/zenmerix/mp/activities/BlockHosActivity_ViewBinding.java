/*
 * Looks up listview and emptyView by id under a root view and assigns them to the activity's
 * fields; unbind clears them again.
 */
package com.zenmerix.mp.activities;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

import widgets.EmptyResultView;

public class BlockHosActivity_ViewBinding implements Unbinder {
  public BlockHosActivity target;

  @UiThread
  public BlockHosActivity_ViewBinding(BlockHosActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlockHosActivity_ViewBinding(BlockHosActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyResultView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlockHosActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.emptyView = null;
  }
}
