/*
 * Binds FilterConsultsDiagActivity's six view fields to views found by id under a root view, by
 * default the window's decor view, and clears them again on unbind. findRequiredViewAsType fails
 * when a view is missing or has a different type, so the layout must contain all six ids.
 */
package com.zenmerix.mp.activities;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

import widgets.EmptyResultView;

public class FilterConsultsDiagActivity_ViewBinding implements Unbinder {
  public FilterConsultsDiagActivity activity;

  @UiThread
  public FilterConsultsDiagActivity_ViewBinding(FilterConsultsDiagActivity activity) {
    // Uses the decor view as the root, so the activity's content must be set before this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public FilterConsultsDiagActivity_ViewBinding(FilterConsultsDiagActivity activity, View source) {
    this.activity = activity;

    activity.layoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.tvInviteTop = Utils.findRequiredViewAsType(source, R.id.tv_invite_top, "field 'tvInviteTop'", TextView.class);
    activity.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    activity.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    activity.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyResultView.class);
  }

  /**
   * Works only once: the first call nulls activity, so a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    FilterConsultsDiagActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.layoutBack = null;
    activity.tvTitle = null;
    activity.tvInviteTop = null;
    activity.layoutTop = null;
    activity.listview = null;
    activity.emptyView = null;
  }
}
