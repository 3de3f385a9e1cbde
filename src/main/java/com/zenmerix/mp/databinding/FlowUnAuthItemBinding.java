/*
 * Wraps a flow_un_auth_item layout whose root is a single TextView, offered both as rootView and
 * as tvAuthItem. inflate builds that view and bind wraps it with no search by id.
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

public final class FlowUnAuthItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvAuthItem;

  public FlowUnAuthItemBinding(@NonNull TextView rootView, @NonNull TextView tvAuthItem) {
    this.rootView = rootView;
    this.tvAuthItem = tvAuthItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowUnAuthItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlowUnAuthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flow_un_auth_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowUnAuthItemBinding bind(@NonNull View rootView) {
    // A null root is rejected here by hand, since nothing later in bind would dereference it
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field is the root itself, so tvAuthItem and rootView are always the same object. A
    // non-TextView root fails this cast with ClassCastException.
    TextView tvAuthItem = (TextView) rootView;

    return new FlowUnAuthItemBinding((TextView) rootView, tvAuthItem);
  }
}
