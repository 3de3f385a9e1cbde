/*
 * Wraps the item_state layout: a RelativeLayout root holding a FlowLayout, a LinearLayout and
 * three TextViews, each kept as a final field. Both inflate overloads produce the root view and
 * hand it to bind, which resolves the five children one by one in a fixed order. The first child
 * not found stops the search, and its resource name goes into a NullPointerException, so a partly
 * bound instance is never returned.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.FlowLayout;

public final class ItemStateBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FlowLayout flowLayoutTeaState;

  @NonNull
  public final LinearLayout layoutState;

  @NonNull
  public final TextView tvIsRequired;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  public ItemStateBinding(@NonNull RelativeLayout rootView,
      @NonNull FlowLayout flowLayoutTeaState, @NonNull LinearLayout layoutState,
      @NonNull TextView tvIsRequired, @NonNull TextView tvTitle, @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.flowLayoutTeaState = flowLayoutTeaState;
    this.layoutState = layoutState;
    this.tvIsRequired = tvIsRequired;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by hand so that bind receives
    // the inflated root and not the parent, which LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.item_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flowLayout_tea_state;
      // findViewById is generic, so a view of another class under this id fails with
      // ClassCastException on this assignment instead of yielding null.
      FlowLayout flowLayoutTeaState = rootView.findViewById(id);
      if (flowLayoutTeaState == null) {
        break missingId;
      }

      id = R.id.layout_state;
      LinearLayout layoutState = rootView.findViewById(id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.tv_isRequired;
      TextView tvIsRequired = rootView.findViewById(id);
      if (tvIsRequired == null) {
        break missingId;
      }

      // Lookups run in this order, so if both tv_title and tv_title1 are missing, the message
      // names tv_title.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      return new ItemStateBinding((RelativeLayout) rootView, flowLayoutTeaState, layoutState,
          tvIsRequired, tvTitle, tvTitle1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
