/*
 * Fills ServiceSettingActivity's tabLayout, viewPager and toolbar fields by finding their view ids
 * inside a root view, and clears them again on unbind. The one-argument constructor uses the
 * activity's window decor view as that root. Each lookup is required: if a view is missing or has
 * the wrong type, findRequiredViewAsType throws with the field name in its message.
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
import com.zenmerix.mvp.widgets.XLToolbar;

public class ServiceSettingActivity_ViewBinding implements Unbinder {
  public ServiceSettingActivity target;

  @UiThread
  public ServiceSettingActivity_ViewBinding(ServiceSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceSettingActivity_ViewBinding(ServiceSettingActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", XLToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceSettingActivity target = this.target;
    // unbind works only once: it nulls target on the first call, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.toolbar = null;
  }
}
