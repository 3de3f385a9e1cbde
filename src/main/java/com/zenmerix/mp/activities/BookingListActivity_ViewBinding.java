/*
 * Finds tabLayout and viewPager by id under a root view and assigns them to BookingListActivity's
 * fields; unbind clears both.
 */
package com.zenmerix.mp.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenmerix.mp.R;

public class BookingListActivity_ViewBinding implements Unbinder {
  public BookingListActivity target;

  @UiThread
  public BookingListActivity_ViewBinding(BookingListActivity target) {
    // The window's decor view serves as the root when none is supplied.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookingListActivity_ViewBinding(BookingListActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or has another view type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingListActivity target = this.target;
    // Unbinding twice throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
