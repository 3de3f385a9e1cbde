/*
 * Binds an item_presc_setting_switch row: an ImageView, two text views and a divider under a
 * LinearLayout root. inflate inflates the layout and passes the root to bind. bind resolves
 * img_switch, tv_desc, tv_title and view_split in order. A lookup that returns nothing stops bind,
 * which then throws with that id's resource name.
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
 * Binds item_presc_setting_switch. img_switch shows the on state through its selected flag.
 */
public final class ItemPrescSettingSwitchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The found view is cast to ImageView, so the img_switch id must sit on an ImageView or a
   * subclass of it.
   */
  @NonNull
  public final ImageView imgSwitch;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as a plain View, so any widget class under view_split is accepted.
   */
  @NonNull
  public final View viewSplit;

  /**
   * Arguments follow bind's lookup order. tvDesc and tvTitle share a type, so swapping them would
   * compile but mislabel the row.
   */
  public ItemPrescSettingSwitchBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSwitch,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle, @NonNull View viewSplit) {
    this.rootView = rootView;
    this.imgSwitch = imgSwitch;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrescSettingSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrescSettingSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is separate. attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_presc_setting_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrescSettingSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break it names the first missing view in
      // this order.
      id = R.id.img_switch;
      ImageView imgSwitch = rootView.findViewById(id);
      if (imgSwitch == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_split;
      View viewSplit = rootView.findViewById(id);
      if (viewSplit == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException even though
      // all four views were found.
      return new ItemPrescSettingSwitchBinding((LinearLayout) rootView, imgSwitch, tvDesc, tvTitle,
          viewSplit);
    }
    // getResourceName gives the "package:type/entry" form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
