/*
 * Wires the activity's annotated fields. The constructor finds three required views under the
 * given root, checks their types and stores them, then resolves two colors and two strings from
 * that root's context. unbind nulls the view fields and can run only once.
 */
package com.zenmerix.mp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class SendToGroupActivity_ViewBinding implements Unbinder {
  private SendToGroupActivity target;

  @UiThread
  public SendToGroupActivity_ViewBinding(SendToGroupActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendToGroupActivity_ViewBinding(SendToGroupActivity target, View source) {
    this.target = target;

    target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.coolGrey = ContextCompat.getColor(context, R.color.cool_grey);
    target.colorRed = ContextCompat.getColor(context, R.color.main_color_orange);
    target.strCancel = res.getString(R.string.cancel);
    target.strBackToEdit = res.getString(R.string.backToEdit);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendToGroupActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBack = null;
    target.listview = null;
    target.tvConfirm = null;
  }
}
