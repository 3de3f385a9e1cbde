/*
 * Binds the item_config layout, a LinearLayout root with two ImageViews and three TextViews.
 * inflate creates the view tree and delegates to bind. bind resolves img_eg, img_service_on,
 * tv_btn, tv_service_desc and tv_service_title in that order, and a null result for any of them
 * aborts with NullPointerException naming that id. It shares four ids with the item_config_num
 * binding. It differs in holding img_service_on, and it has no tv_service_num.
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

public final class ItemConfigBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgEg;

  @NonNull
  public final ImageView imgServiceOn;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvServiceDesc;

  @NonNull
  public final TextView tvServiceTitle;

  public ItemConfigBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgEg,
      @NonNull ImageView imgServiceOn, @NonNull TextView tvBtn, @NonNull TextView tvServiceDesc,
      @NonNull TextView tvServiceTitle) {
    this.rootView = rootView;
    this.imgEg = imgEg;
    this.imgServiceOn = imgServiceOn;
    this.tvBtn = tvBtn;
    this.tvServiceDesc = tvServiceDesc;
    this.tvServiceTitle = tvServiceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout_ attributes are not turned into LayoutParams until the
   * caller adds the view somewhere.
   */
  @NonNull
  public static ItemConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that bind sees the layout's own root. When attachToParent is
    // true, the view is added afterwards, and parent must not be null.
    View root = inflater.inflate(R.layout.item_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfigBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so the failure path knows which view broke the
      // chain.
      id = R.id.img_eg;
      ImageView imgEg = (ImageView) rootView.findViewById(id);
      if (imgEg == null) {
        break missingId;
      }

      id = R.id.img_service_on;
      // Both ImageView lookups cast the result. A view of another type under these ids throws
      // ClassCastException instead of reaching the missing-view path.
      ImageView imgServiceOn = (ImageView) rootView.findViewById(id);
      if (imgServiceOn == null) {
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

      id = R.id.tv_service_title;
      TextView tvServiceTitle = (TextView) rootView.findViewById(id);
      if (tvServiceTitle == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only after all five children are found.
      return new ItemConfigBinding((LinearLayout) rootView, imgEg, imgServiceOn, tvBtn,
          tvServiceDesc, tvServiceTitle);
    }
    // For example, if img_eg and img_service_on are found but tv_btn is not, the later lookups
    // never run and the message ends with package:id/tv_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
