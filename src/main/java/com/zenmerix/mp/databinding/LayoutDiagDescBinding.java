/*
 * Wraps the layout_diag_desc layout, whose root is a NestedScrollView, exposing a frame container
 * and two text views through final fields. Inflation feeds the root to bind, which checks the
 * frame id and the two text ids, then builds the binding. The scroll view needs no lookup because
 * bind takes the root itself.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

public final class LayoutDiagDescBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final FrameLayout frameLayoutPresc;

  /**
   * Refers to the same object as rootView, since bind takes it from the root rather than by id.
   */
  @NonNull
  public final NestedScrollView scrollViewPresc;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView tvRuleDesc;

  public LayoutDiagDescBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout frameLayoutPresc, @NonNull NestedScrollView scrollViewPresc,
      @NonNull TextView tvNextStep, @NonNull TextView tvRuleDesc) {
    this.rootView = rootView;
    this.frameLayoutPresc = frameLayoutPresc;
    this.scrollViewPresc = scrollViewPresc;
    this.tvNextStep = tvNextStep;
    this.tvRuleDesc = tvRuleDesc;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiagDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiagDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the layout's root is what comes back. The parent only supplies
    // layout parameters, and addView attaches the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_diag_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiagDescBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id of the missing view, which the
    // message names. Lookups run frame, next-step text, then rule text, so the first missing one
    // in that order is reported.
    int id;
    missingId: {
      id = R.id.frameLayout_presc;
      FrameLayout frameLayoutPresc = rootView.findViewById(id);
      if (frameLayoutPresc == null) {
        break missingId;
      }

      // Taken as the root itself, with no lookup or null check, so it can never be reported
      // missing. A root of another type fails this cast with ClassCastException.
      NestedScrollView scrollViewPresc = (NestedScrollView) rootView;

      id = R.id.tv_next_step;
      TextView tvNextStep = rootView.findViewById(id);
      if (tvNextStep == null) {
        break missingId;
      }

      id = R.id.tv_rule_desc;
      TextView tvRuleDesc = rootView.findViewById(id);
      if (tvRuleDesc == null) {
        break missingId;
      }

      return new LayoutDiagDescBinding((NestedScrollView) rootView, frameLayoutPresc,
          scrollViewPresc, tvNextStep, tvRuleDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
