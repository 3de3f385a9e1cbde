/*
 * Wraps a flow_auth_item layout whose top-level view is itself a TextView, exposed both as
 * rootView and as tvAuthItem. inflate creates the view and bind wraps it without any child lookup.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

public final class FlowAuthItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvAuthItem;

  public FlowAuthItemBinding(@NonNull TextView rootView, @NonNull TextView tvAuthItem) {
    this.rootView = rootView;
    this.tvAuthItem = tvAuthItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowAuthItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlowAuthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flow_auth_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowAuthItemBinding bind(@NonNull View rootView) {
    // This explicit check is needed because bind makes no findViewById call that would otherwise
    // fail first on null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup happens: the root is the text view, so tvAuthItem and rootView always refer to the
    // same object. A root of another type throws ClassCastException.
    TextView tvAuthItem = (TextView) rootView;

    return new FlowAuthItemBinding((TextView) rootView, tvAuthItem);
  }
}
