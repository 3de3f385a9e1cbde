/*
 * Gives typed access to the layout_appoint_info_list view tree, whose root is a LinearLayout. Both
 * inflate overloads end in bind, which finds the list container and the toolbar under the root and
 * stores them with the root in final fields. If a required view is absent, bind throws a
 * NullPointerException naming the first missing id.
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
import com.zenmerix.mvp.widgets.XLToolbar;

public final class LayoutAppointInfoListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutList;

  @NonNull
  public final XLToolbar toolbar;

  public LayoutAppointInfoListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutList, @NonNull XLToolbar toolbar) {
    this.rootView = rootView;
    this.layoutList = layoutList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppointInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppointInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only lets the inflater build matching layout params. Because attach is false
    // here, the call returns the inflated root itself, and that root is what bind receives. When
    // attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_appoint_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppointInfoListBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and the first null one breaks out with its id. So if both
    // views are missing, the message names layout_list rather than toolbar.
    missingId: {
      LinearLayout layoutList = rootView.findViewById(R.id.layout_list);
      if (layoutList == null) {
        id = R.id.layout_list;
        break missingId;
      }
      XLToolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }
      return new LayoutAppointInfoListBinding((LinearLayout) rootView, layoutList, toolbar);
    }
    // getResourceName gives the full package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
