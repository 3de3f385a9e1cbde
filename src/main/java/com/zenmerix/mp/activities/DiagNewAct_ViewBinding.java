/*
 * Binds a DiagNewAct's view fields to views found under one root view, and fills its color and
 * string fields from that root's resources. It wires a debounced click on the no-result layout to
 * reload(). unbind() clears the view fields and the listener, and it can run only once: a second
 * call throws.
 */
package com.zenmerix.mp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class DiagNewAct_ViewBinding implements Unbinder {
  public DiagNewAct target;

  /**
   * Kept here so that unbind() can still detach the reload listener after the target's own field
   * has been nulled.
   */
  public View layoutView;

  @UiThread
  public DiagNewAct_ViewBinding(DiagNewAct target) {
    // The decor view is used as the root, so every lookup searches the whole window; the content
    // view must already be set, or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiagNewAct_ViewBinding(final DiagNewAct target, View source) {
    this.target = target;

    View view;
    target.tvDiagTitle = Utils.findRequiredViewAsType(source, R.id.tv_diag_title, "field 'tvDiagTitle'", TextView.class);
    target.layoutBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'layoutBack'", ImageView.class);
    target.tabOnline = Utils.findRequiredViewAsType(source, R.id.tab_online, "field 'tabOnline'", TextView.class);
    target.tabPhoto = Utils.findRequiredViewAsType(source, R.id.tab_photo, "field 'tabPhoto'", TextView.class);
    target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layoutTab'", LinearLayout.class);
    // The view is fetched once as a plain View so that the same instance serves as both the
    // layoutNoResult field and the reload click source.
    view = Utils.findRequiredView(source, R.id.layout, "field 'layoutNoResult' and method 'reload'");
    target.layoutNoResult = Utils.castView(view, R.id.layout, "field 'layoutNoResult'", ConstraintLayout.class);
    layoutView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragments_container, "field 'frameLayout'", FrameLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);

    // Color and string values are copied into the target once and are not cleared in unbind(),
    // since they hold no view references.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.colorDarkBlue = ContextCompat.getColor(context, R.color.dark_sky_blue);
    target.strDirectPhoto = res.getString(R.string.direct_photo);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagNewAct target = this.target;
    // Nulling target first makes any later unbind() call fail here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDiagTitle = null;
    target.layoutBack = null;
    target.tabOnline = null;
    target.tabPhoto = null;
    target.layoutTab = null;
    target.layoutNoResult = null;
    target.frameLayout = null;
    target.tvError = null;

    // Removing the listener drops the anonymous listener that captured target, so the view no
    // longer references the activity.
    layoutView.setOnClickListener(null);
    layoutView = null;
  }
}
