/*
 * Binds one item_herb_level row, exposing its image, two text views and the root under a second
 * name, itemView. Both inflate overloads end in bind, which resolves img_right, casts the root,
 * then resolves tv_lvel_name and tv_lvel_pr. A lookup that finds nothing makes bind throw with
 * that id's name.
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
 * Binds item_herb_level. item_view is the root, which carries the selected state of the row.
 */
public final class ItemHerbLevelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgRight;

  /**
   * Holds the same object as rootView. Changing either one's state changes the other.
   */
  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final TextView tvLvelName;

  @NonNull
  public final TextView tvLvelPr;

  public ItemHerbLevelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgRight,
      @NonNull RelativeLayout itemView, @NonNull TextView tvLvelName, @NonNull TextView tvLvelPr) {
    this.rootView = rootView;
    this.imgRight = imgRight;
    this.itemView = itemView;
    this.tvLvelName = tvLvelName;
    this.tvLvelPr = tvLvelPr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHerbLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHerbLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done afterwards if asked.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_herb_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHerbLevelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // img_right is checked before the root cast, so a missing image is reported even when the
      // root is also the wrong type.
      id = R.id.img_right;
      ImageView imgRight = rootView.findViewById(id);
      if (imgRight == null) {
        break missingId;
      }

      // item_view names the root, so the root itself is used rather than a child lookup.
      RelativeLayout itemView = (RelativeLayout) rootView;

      // By this point the root has passed its RelativeLayout cast. A root of another type throws
      // ClassCastException before this lookup.
      id = R.id.tv_lvel_name;
      TextView tvLvelName = rootView.findViewById(id);
      if (tvLvelName == null) {
        break missingId;
      }

      id = R.id.tv_lvel_pr;
      TextView tvLvelPr = rootView.findViewById(id);
      if (tvLvelPr == null) {
        break missingId;
      }

      return new ItemHerbLevelBinding((RelativeLayout) rootView, imgRight, itemView, tvLvelName,
          tvLvelPr);
    }
    // getResourceName maps the int id held at the break to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
