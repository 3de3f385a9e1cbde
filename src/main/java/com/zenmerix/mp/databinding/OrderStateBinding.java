/*
 * Holds the views of the order_state layout: a LinearLayout root and two child LinearLayouts.
 * inflate builds the layout without attaching it, optionally adds it to the parent, and hands the
 * root to bind. bind resolves both children by id or throws on the first one that is absent.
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

public final class OrderStateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutDescs;

  @NonNull
  public final LinearLayout layoutNum;

  public OrderStateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutDescs,
      @NonNull LinearLayout layoutNum) {
    this.rootView = rootView;
    this.layoutDescs = layoutDescs;
    this.layoutNum = layoutNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.order_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_descs;
      LinearLayout layoutDescs = rootView.findViewById(id);
      if (layoutDescs == null) {
        break missingId;
      }

      id = R.id.layout_num;
      LinearLayout layoutNum = rootView.findViewById(id);
      if (layoutNum == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new OrderStateBinding((LinearLayout) rootView, layoutDescs, layoutNum);
    }
    // getResourceName turns the int id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
