/*
 * Finds UndoneListActivity's back button, list, result layout and empty view by id inside a root
 * view and assigns them to the activity's fields; unbind sets all four back to null. When no root
 * is given, the window decor view is used. Each lookup is required and throws if a view is missing
 * or has another type, naming the field in the message.
 */
package com.zenmerix.mp.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

import widgets.EmptyResultView;

public class UndoneListActivity_ViewBinding implements Unbinder {
  public UndoneListActivity target;

  @UiThread
  public UndoneListActivity_ViewBinding(UndoneListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UndoneListActivity_ViewBinding(UndoneListActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageButton.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.layoutResult = Utils.findRequiredViewAsType(source, R.id.layout_result, "field 'layoutResult'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyResultView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UndoneListActivity target = this.target;
    // Since the first unbind nulls target, a repeated call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.listview = null;
    target.layoutResult = null;
    target.emptyView = null;
  }
}
