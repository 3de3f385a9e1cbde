/*
 * Assigns EditBookingActivity's seven view fields from views found under a root view. Each
 * required lookup throws when the id is missing or the view has a different type. No click
 * listeners are set here, so arrow clicks depend on the activity's own setViewClick registration.
 * unbind nulls every field and may run only once.
 */
package com.zenmerix.mp.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.GridViewForScrollview;
import com.zenmerix.mp.widgets.ListViewForScrollView;
import com.zenmerix.mvp.widgets.XLToolbar;

public class EditBookingActivity_ViewBinding implements Unbinder {
  public EditBookingActivity activity;

  @UiThread
  public EditBookingActivity_ViewBinding(EditBookingActivity activity) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public EditBookingActivity_ViewBinding(EditBookingActivity activity, View source) {
    // The activity is stored so unbind can reach the same fields later and detect a repeat call.
    this.activity = activity;

    activity.txtTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'txtTitle'", TextView.class);
    activity.listviewScheduleLeft = Utils.findRequiredViewAsType(source, R.id.listview_schedule_left, "field 'listviewScheduleLeft'", ListViewForScrollView.class);
    activity.gridviewScheduleRight = Utils.findRequiredViewAsType(source, R.id.gridview_schedule_right, "field 'gridviewScheduleRight'", GridViewForScrollview.class);
    activity.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    activity.tvCalendarTitle = Utils.findRequiredViewAsType(source, R.id.tv_calendar_title, "field 'tvCalendarTitle'", TextView.class);
    activity.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", XLToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBookingActivity activity = this.activity;
    // A second unbind finds the activity already cleared and throws IllegalStateException.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first makes any later unbind call fail at the check above.
    this.activity = null;

    activity.txtTitle = null;
    activity.listviewScheduleLeft = null;
    activity.gridviewScheduleRight = null;
    activity.imgLeft = null;
    activity.tvCalendarTitle = null;
    activity.imgRight = null;
    activity.toolbar = null;
  }
}
