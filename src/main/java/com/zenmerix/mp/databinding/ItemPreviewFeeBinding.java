/*
 * Wraps the item_preview_fee layout, a LinearLayout root with three TextViews, and exposes them as
 * final fields. inflate builds the view tree and hands it to bind. bind resolves tv_fee, tv_left
 * and tv_left_tip in that order and throws a NullPointerException naming the first id it cannot
 * find.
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

public final class ItemPreviewFeeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvLeftTip;

  public ItemPreviewFeeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFee,
      @NonNull TextView tvLeft, @NonNull TextView tvLeftTip) {
    this.rootView = rootView;
    this.tvFee = tvFee;
    this.tvLeft = tvLeft;
    this.tvLeftTip = tvLeftTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters during inflation, but attaching is left to addView, so it
    // happens only when attachToParent is true; that case requires a non-null parent.
    View root = inflater.inflate(R.layout.item_preview_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewFeeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_fee;
      TextView tvFee = rootView.findViewById(id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_left_tip;
      TextView tvLeftTip = rootView.findViewById(id);
      if (tvLeftTip == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; a different root type throws ClassCastException
      // here.
      return new ItemPreviewFeeBinding((LinearLayout) rootView, tvFee, tvLeft, tvLeftTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
