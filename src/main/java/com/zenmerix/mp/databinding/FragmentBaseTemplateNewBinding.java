/*
 * Wraps a fragment_base_template_new layout whose root LinearLayout is offered both as rootView
 * and as layoutPresc. inflate produces the view and bind wraps it without searching for any child.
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

public final class FragmentBaseTemplateNewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutPresc;

  public FragmentBaseTemplateNewBinding(@NonNull LinearLayout rootView,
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
  public static FragmentBaseTemplateNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseTemplateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base_template_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseTemplateNewBinding bind(@NonNull View rootView) {
    // Null is rejected here explicitly, because nothing else in bind would touch the view before
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child is looked up: layoutPresc and rootView always hold the same LinearLayout, and a
    // root of a different type fails this cast with ClassCastException.
    LinearLayout layoutPresc = (LinearLayout) rootView;

    return new FragmentBaseTemplateNewBinding((LinearLayout) rootView, layoutPresc);
  }
}
