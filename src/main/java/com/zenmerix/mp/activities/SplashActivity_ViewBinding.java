/*
 * Fills SplashActivity's two string fields, rationaleReadPhone and signSHA1, from the resources of
 * a given context. It binds no views, so unbind has nothing to clear. The one-argument constructor
 * uses the activity itself as the context, and the View overload uses the view's context.
 */
package com.zenmerix.mp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zenmerix.mp.R;

public class SplashActivity_ViewBinding implements Unbinder {
  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target);
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, Context context) {
    Resources res = context.getResources();
    target.rationaleReadPhone = res.getString(R.string.rationaleReadPhoneState);
    target.signSHA1 = res.getString(R.string.signSHA1);
  }

  @Deprecated
  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this(target, source.getContext());
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
