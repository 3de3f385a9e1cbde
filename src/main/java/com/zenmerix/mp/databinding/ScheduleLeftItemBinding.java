/*
 * Wraps the schedule_left_item layout, which has no child views to bind. inflate creates the
 * LinearLayout root, and bind only checks the root and casts it.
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

public final class ScheduleLeftItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ScheduleLeftItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleLeftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.schedule_left_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleLeftItemBinding bind(@NonNull View rootView) {
    // With no children to look up, the only failure bind raises itself is a null root. It is
    // reported as a NullPointerException naming rootView rather than a missing id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails this cast with a ClassCastException.
    return new ScheduleLeftItemBinding((LinearLayout) rootView);
  }
}
