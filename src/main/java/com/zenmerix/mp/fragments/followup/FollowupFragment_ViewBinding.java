/*
 * Attaches FollowupFragment's view fields and resources. The constructor looks up the required
 * list view, stores it on the target, forwards item clicks to OnItemClick with only the position,
 * and loads two colors, one dimension and one string. unbind clears the target, the list field and
 * the click listener, and a second call throws IllegalStateException.
 */
package com.zenmerix.mp.fragments.followup;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.ListViewForScrollView;

public class FollowupFragment_ViewBinding implements Unbinder {

  public FollowupFragment target;

  public View listServiceView;

  @UiThread
  public FollowupFragment_ViewBinding(final FollowupFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no list_service view; the description string names
    // the field and the method for that error.
    view = Utils.findRequiredView(source, R.id.list_service, "field 'listService' and method "
        + "'OnItemClick'");
    target.listService = Utils.castView(view, R.id.list_service, "field "
        + "'listService'", ListViewForScrollView.class);
    listServiceView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(final AdapterView<?> p0, final View p1, final int p2,
          final long p3) {
        target.OnItemClick(p2);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.slateGrey = ContextCompat.getColor(context, R.color.slate_grey);
    target.mainOrange = ContextCompat.getColor(context, R.color.main_color_orange);
    target.x56 = res.getDimensionPixelSize(R.dimen.x56);
    target.followupSettingOK = res.getString(R.string.followupSettingOK);
  }

  @CallSuper
  @Override
  public void unbind() {
    FollowupFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before its fields, so a repeated unbind hits the null check above.
    this.target = null;

    target.listService = null;

    ((AdapterView<?>) listServiceView).setOnItemClickListener(null);
    listServiceView = null;
  }
}
