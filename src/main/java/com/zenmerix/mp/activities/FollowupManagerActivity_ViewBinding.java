/*
 * Binds FollowupManagerActivity's four view fields and its two switch strings, and routes clicks
 * on tv_switch to changeSwitch. Views are looked up under the given root, and the strings come
 * from the resources of that root's context. unbind nulls the view fields and detaches the click
 * listener, and it can run only once.
 */
package com.zenmerix.mp.activities;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

/**
 * 复诊管家
 */

public class FollowupManagerActivity_ViewBinding implements Unbinder {
  public FollowupManagerActivity activity;

  /**
   * Kept so that unbind can remove the click listener from the switch view.
   */
  public View switchView;

  @UiThread
  public FollowupManagerActivity_ViewBinding(FollowupManagerActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public FollowupManagerActivity_ViewBinding(final FollowupManagerActivity activity, View source) {
    this.activity = activity;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'changeSwitch'");
    activity.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    switchView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap sends a single
    // save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.changeSwitch(clicked);
      }
    });
    activity.layoutContainer = Utils.findRequiredViewAsType(source, R.id.fragment_followup, "field 'layoutContainer'", FrameLayout.class);
    activity.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    activity.layoutSwitch = Utils.findRequiredViewAsType(source, R.id.layout_switch, "field 'layoutSwitch'", LinearLayout.class);

    // The strings are read once at bind time; unbind leaves them set.
    Resources res = source.getContext().getResources();
    activity.strSwitchOpen = res.getString(R.string.switchOpen);
    activity.strSwitchClose = res.getString(R.string.switchClose);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowupManagerActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.tvSwitch = null;
    activity.layoutContainer = null;
    activity.scrollView = null;
    activity.layoutSwitch = null;

    // Detaching the listener stops the view from keeping the activity reachable through the click
    // callback.
    switchView.setOnClickListener(null);
    switchView = null;
  }
}
