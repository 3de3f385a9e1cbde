/*
 * Binds the btn_specification layout, whose root is a RelativeLayout. inflate builds the tree, and
 * bind finds the image and text children by id while reusing the root itself for item_view. bind
 * either returns all three views plus the root or throws naming the first absent id.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

/**
 * Binds btn_specification. item_view is the root, whose background shows the chosen state.
 */
public final class BtnSpecificationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgRight;

  /**
   * Same object as rootView, since bind assigns the cast root to both fields; a change made
   * through one is seen through the other.
   */
  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final TextView tvMinipackage;

  public BtnSpecificationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgRight,
      @NonNull RelativeLayout itemView, @NonNull TextView tvMinipackage) {
    this.rootView = rootView;
    this.imgRight = imgRight;
    this.itemView = itemView;
    this.tvMinipackage = tvMinipackage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnSpecificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnSpecificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.btn_specification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnSpecificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when both img_right and tv_minipackage are absent, the error names
      // img_right.
      id = R.id.img_right;
      ImageView imgRight = rootView.findViewById(id);
      if (imgRight == null) {
        break missingId;
      }

      // item_view names the root, so the root itself is used rather than a child lookup.
      RelativeLayout itemView = (RelativeLayout) rootView;

      id = R.id.tv_minipackage;
      TextView tvMinipackage = rootView.findViewById(id);
      if (tvMinipackage == null) {
        break missingId;
      }

      return new BtnSpecificationBinding((RelativeLayout) rootView, imgRight, itemView,
          tvMinipackage);
    }
    // Only img_right or tv_minipackage can be named here. item_view needs no lookup and so never
    // fails by id, though a root that is not a RelativeLayout throws ClassCastException at the
    // earlier cast.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
