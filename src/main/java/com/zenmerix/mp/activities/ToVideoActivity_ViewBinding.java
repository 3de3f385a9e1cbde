/*
 * Assigns ToVideoActivity's collapsingToolbarLayout from the view with id
 * collapsing_toolbar_layout, using the window decor view as the root when no root is given, and
 * nulls the field again on unbind. If that view is missing or has another type, construction
 * throws with the field name in the message.
 */
package com.zenmerix.mp.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zenmerix.mp.R;

public class ToVideoActivity_ViewBinding implements Unbinder {
  public ToVideoActivity target;

  @UiThread
  public ToVideoActivity_ViewBinding(ToVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToVideoActivity_ViewBinding(ToVideoActivity target, View source) {
    this.target = target;

    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToVideoActivity target = this.target;
    // Because target is nulled on the first call, a second unbind fails here instead of clearing
    // the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapsingToolbarLayout = null;
  }
}
