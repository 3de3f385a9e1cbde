/*
 * Wraps the layout_appoint_top view tree. No child views are looked up, so the holder carries only
 * its LinearLayout root.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

public final class LayoutAppointTopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutAppointTopBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppointTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppointTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, while parent still shapes
    // its layout params. attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_appoint_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppointTopBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message "rootView", before any cast or lookup runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException at this cast.
    return new LayoutAppointTopBinding((LinearLayout) rootView);
  }
}
