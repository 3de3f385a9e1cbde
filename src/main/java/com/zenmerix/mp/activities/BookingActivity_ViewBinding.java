/*
 * Finds the seven views of BookingActivity by id under a root view and assigns them to the
 * activity's public fields; unbind sets them all back to null. The order of lookups does not
 * matter, because each is independent.
 */
package com.zenmerix.mp.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class BookingActivity_ViewBinding implements Unbinder {
  public BookingActivity target;

  @UiThread
  public BookingActivity_ViewBinding(BookingActivity target) {
    // Uses the window's decor view as the root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookingActivity_ViewBinding(BookingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all seven ids.
    target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
    target.tabClinic = Utils.findRequiredViewAsType(source, R.id.tab_clinic, "field 'tabClinic'", TextView.class);
    target.tabBooking = Utils.findRequiredViewAsType(source, R.id.tab_booking, "field 'tabBooking'", TextView.class);
    target.fragmentsContainer = Utils.findRequiredViewAsType(source, R.id.fragments_container, "field 'fragmentsContainer'", FrameLayout.class);
    target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layoutTab'", LinearLayout.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views from the layout.
    target.layoutBack = null;
    target.tabClinic = null;
    target.tabBooking = null;
    target.fragmentsContainer = null;
    target.layoutTab = null;
    target.layoutTitle = null;
    target.imgBack = null;
  }
}
