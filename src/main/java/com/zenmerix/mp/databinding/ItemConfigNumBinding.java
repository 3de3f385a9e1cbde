/*
 * Binds the item_config_num layout, a LinearLayout root with one ImageView and four TextViews. It
 * has the same ids as the item_config binding, except that img_service_on is replaced by
 * tv_service_num. inflate produces the view and calls bind. bind checks img_eg, tv_btn,
 * tv_service_desc, tv_service_num and tv_service_title in order and throws NullPointerException
 * for the first id it cannot find.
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

public final class ItemConfigNumBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgEg;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvServiceDesc;

  /**
   * This is the field that sets this binding apart from the item_config one. A layout without
   * tv_service_num cannot be bound here.
   */
  @NonNull
  public final TextView tvServiceNum;

  @NonNull
  public final TextView tvServiceTitle;

  public ItemConfigNumBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgEg,
      @NonNull TextView tvBtn, @NonNull TextView tvServiceDesc, @NonNull TextView tvServiceNum,
      @NonNull TextView tvServiceTitle) {
    this.rootView = rootView;
    this.imgEg = imgEg;
    this.tvBtn = tvBtn;
    this.tvServiceDesc = tvServiceDesc;
    this.tvServiceNum = tvServiceNum;
    this.tvServiceTitle = tvServiceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfigNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfigNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root and not parent. The
    // manual addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_config_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfigNumBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of the checks fixes which id is reported when several are absent. Only the first
      // one is named.
      id = R.id.img_eg;
      ImageView imgEg = (ImageView) rootView.findViewById(id);
      if (imgEg == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = (TextView) rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_service_desc;
      TextView tvServiceDesc = (TextView) rootView.findViewById(id);
      if (tvServiceDesc == null) {
        break missingId;
      }

      // This lookup runs fourth. If it fails, tv_service_title is never searched for.
      id = R.id.tv_service_num;
      TextView tvServiceNum = (TextView) rootView.findViewById(id);
      if (tvServiceNum == null) {
        break missingId;
      }

      id = R.id.tv_service_title;
      TextView tvServiceTitle = (TextView) rootView.findViewById(id);
      if (tvServiceTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top element is
      // of another type.
      return new ItemConfigNumBinding((LinearLayout) rootView, imgEg, tvBtn, tvServiceDesc,
          tvServiceNum, tvServiceTitle);
    }
    // For example, if the first three lookups succeed and tv_service_num is absent, id stays
    // R.id.tv_service_num and the message ends with package:id/tv_service_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
