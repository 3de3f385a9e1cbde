/*
 * Wraps the item_timeliness_quick_pharmacy row in a holder whose root LinearLayout, icon and two
 * text views are final fields. Both inflate overloads go through bind, which finds each child by
 * id and either builds the holder or throws, so no instance has an unset field.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

/**
 * Holds the logo, name and description of one item_timeliness_quick_pharmacy row.
 */
public final class ItemTimelinessQuickPharmacyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvHerbDesc;

  @NonNull
  public final TextView tvPharmacyName;

  public ItemTimelinessQuickPharmacyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIcon, @NonNull TextView tvHerbDesc, @NonNull TextView tvPharmacyName) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvHerbDesc = tvHerbDesc;
    this.tvPharmacyName = tvPharmacyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root gets no LayoutParams from its XML layout attributes
   * until some container adds it.
   */
  @NonNull
  public static ItemTimelinessQuickPharmacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies LayoutParams to the inflater, which is told not to attach; attaching
   * happens here through addView, so attachToParent true with a null parent fails on that call.
   */
  @NonNull
  public static ItemTimelinessQuickPharmacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_timeliness_quick_pharmacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelinessQuickPharmacyBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break leaves it on the first view that came back null.
    int id;
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tv_herb_desc;
      TextView tvHerbDesc = rootView.findViewById(id);
      if (tvHerbDesc == null) {
        break missingId;
      }

      id = R.id.tv_pharmacy_name;
      TextView tvPharmacyName = rootView.findViewById(id);
      if (tvPharmacyName == null) {
        break missingId;
      }

      return new ItemTimelinessQuickPharmacyBinding((LinearLayout) rootView, imgIcon, tvHerbDesc,
          tvPharmacyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
