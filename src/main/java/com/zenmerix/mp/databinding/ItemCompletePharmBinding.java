/*
 * Binds the item_complete_pharm layout, whose root is a RelativeLayout. It keeps an ImageView,
 * name and price TextViews, and a nested RelativeLayout found by id. Either inflate overload
 * inflates the layout and passes it to bind. bind finds the four children in a fixed order and
 * either returns a fully populated instance or throws NullPointerException with the first absent
 * id.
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

public final class ItemCompletePharmBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  /**
   * This is a separate RelativeLayout found by id under the root, distinct from rootView, unless
   * the root itself carries the view_pharm id.
   */
  @NonNull
  public final RelativeLayout viewPharm;

  public ItemCompletePharmBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgRight,
      @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull RelativeLayout viewPharm) {
    this.rootView = rootView;
    this.imgRight = imgRight;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.viewPharm = viewPharm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompletePharmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompletePharmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs. The
    // optional attach happens afterwards and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_complete_pharm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompletePharmBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before every lookup. After a break, it identifies the view that was not
      // found, and the later checks are skipped.
      id = R.id.img_right;
      ImageView imgRight = (ImageView) rootView.findViewById(id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.view_pharm;
      // findViewById also matches the root itself. If the root had this id, viewPharm would be the
      // same object as rootView.
      RelativeLayout viewPharm = (RelativeLayout) rootView.findViewById(id);
      if (viewPharm == null) {
        break missingId;
      }

      // All four children must be present before this line runs. The root cast then throws
      // ClassCastException if the top element is not a RelativeLayout.
      return new ItemCompletePharmBinding((RelativeLayout) rootView, imgRight, tvName, tvPrice,
          viewPharm);
    }
    // For example, if only view_pharm is absent, the first three checks pass and the exception
    // message ends with package:id/view_pharm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
