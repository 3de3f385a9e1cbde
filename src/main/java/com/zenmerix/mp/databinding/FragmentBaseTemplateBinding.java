/*
 * Wraps a fragment_base_template layout whose top-level view is a LinearLayout, exposed both as
 * rootView and as layoutPresc. inflate builds the view and bind wraps it with no lookup by id.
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

public final class FragmentBaseTemplateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutPresc;

  public FragmentBaseTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutPresc) {
    this.rootView = rootView;
    this.layoutPresc = layoutPresc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseTemplateBinding bind(@NonNull View rootView) {
    // The explicit check rejects null, since bind makes no findViewById call that would otherwise
    // fail on it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // layoutPresc is the root itself, so the two fields always refer to the same object. A root of
    // another type throws ClassCastException on this cast.
    LinearLayout layoutPresc = (LinearLayout) rootView;

    return new FragmentBaseTemplateBinding((LinearLayout) rootView, layoutPresc);
  }
}
