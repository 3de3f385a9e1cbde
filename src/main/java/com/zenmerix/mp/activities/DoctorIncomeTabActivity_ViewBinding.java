/*
 * Connects DoctorIncomeTabActivity's three view fields to views found under a root view, and sends
 * clicks on the back image to onViewClicked. Required lookups throw when an id is missing or the
 * view has a different type. unbind reverses the binding: it clears the fields and the click
 * listener, and it may run only once.
 */
package com.zenmerix.mp.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenmerix.mp.R;

public class DoctorIncomeTabActivity_ViewBinding implements Unbinder {
  public DoctorIncomeTabActivity activity;

  public View imgBackView;

  @UiThread
  public DoctorIncomeTabActivity_ViewBinding(DoctorIncomeTabActivity activity) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public DoctorIncomeTabActivity_ViewBinding(final DoctorIncomeTabActivity activity, View source) {
    this.activity = activity;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    activity.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // The view is kept so that unbind can remove the click listener later.
    imgBackView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before handing each click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    activity.tabLayoutIncomeTitle = Utils.findRequiredViewAsType(source, R.id.tabLayout_income_title, "field 'tabLayoutIncomeTitle'", TabLayout.class);
    activity.viewPagerIncome = Utils.findRequiredViewAsType(source, R.id.viewPager_income, "field 'viewPagerIncome'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorIncomeTabActivity activity = this.activity;
    // A second unbind finds the activity already cleared and throws.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.imgBack = null;
    activity.tabLayoutIncomeTitle = null;
    activity.viewPagerIncome = null;

    // Removing the listener drops the anonymous listener, which holds a reference to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
