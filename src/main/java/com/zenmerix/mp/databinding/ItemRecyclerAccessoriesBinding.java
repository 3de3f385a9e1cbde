/*
 * Binds the item_recycler_accessories layout: a LinearLayout root holding a FlowLayout and a
 * TextView. inflate builds the tree and passes it to bind. bind looks up
 * flowLayout_add_accessories, then tv_accessories_type, and constructs the binding only if both
 * exist. A missing id produces a NullPointerException whose message holds that id's resource name.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.FlowLayout;

public final class ItemRecyclerAccessoriesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FlowLayout flowLayoutAddAccessories;

  @NonNull
  public final TextView tvAccessoriesType;

  public ItemRecyclerAccessoriesBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout flowLayoutAddAccessories, @NonNull TextView tvAccessoriesType) {
    this.rootView = rootView;
    this.flowLayoutAddAccessories = flowLayoutAddAccessories;
    this.tvAccessoriesType = tvAccessoriesType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerAccessoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerAccessoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to derive layout parameters; attaching is done below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recycler_accessories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerAccessoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup runs first, so when neither view exists the error names
      // flowLayout_add_accessories, not tv_accessories_type.
      id = R.id.flowLayout_add_accessories;
      FlowLayout flowLayoutAddAccessories = rootView.findViewById(id);
      if (flowLayoutAddAccessories == null) {
        break missingId;
      }

      id = R.id.tv_accessories_type;
      TextView tvAccessoriesType = rootView.findViewById(id);
      if (tvAccessoriesType == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new ItemRecyclerAccessoriesBinding((LinearLayout) rootView, flowLayoutAddAccessories,
          tvAccessoriesType);
    }
    // Turns the id left by the failed step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
