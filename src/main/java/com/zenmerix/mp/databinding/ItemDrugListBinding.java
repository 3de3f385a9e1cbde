/*
 * Binds one item_drug_list row: inflate builds the tree, and bind finds seven TextViews by id
 * under a LinearLayout root. Lookups run in a fixed order, and the first absent id ends bind with
 * a NullPointerException naming it; otherwise each view becomes a final field of the returned
 * binding.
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

/**
 * Holds the texts and the two buttons of one item_drug_list row.
 */
public final class ItemDrugListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAddTo;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvDrugCate;

  @NonNull
  public final TextView tvDrugContent;

  @NonNull
  public final TextView tvDrugTitle;

  @NonNull
  public final TextView tvDrugType;

  @NonNull
  public final TextView tvPrice;

  public ItemDrugListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddTo,
      @NonNull TextView tvDetail, @NonNull TextView tvDrugCate, @NonNull TextView tvDrugContent,
      @NonNull TextView tvDrugTitle, @NonNull TextView tvDrugType, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.tvAddTo = tvAddTo;
    this.tvDetail = tvDetail;
    this.tvDrugCate = tvDrugCate;
    this.tvDrugContent = tvDrugContent;
    this.tvDrugTitle = tvDrugTitle;
    this.tvDrugType = tvDrugType;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrugListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrugListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout params, since attachToRoot is false; with
    // attachToParent true, addView attaches the root afterwards, and a null parent throws there.
    View root = inflater.inflate(R.layout.item_drug_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a failed lookup throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemDrugListBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break out of this labeled block leaves id at the
    // view that was not found.
    missingId: {
      id = R.id.tv_add_to;
      TextView tvAddTo = rootView.findViewById(id);
      if (tvAddTo == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_drug_cate;
      TextView tvDrugCate = rootView.findViewById(id);
      if (tvDrugCate == null) {
        break missingId;
      }

      id = R.id.tv_drug_content;
      TextView tvDrugContent = rootView.findViewById(id);
      if (tvDrugContent == null) {
        break missingId;
      }

      id = R.id.tv_drug_title;
      TextView tvDrugTitle = rootView.findViewById(id);
      if (tvDrugTitle == null) {
        break missingId;
      }

      id = R.id.tv_drug_type;
      TextView tvDrugType = rootView.findViewById(id);
      if (tvDrugType == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ItemDrugListBinding((LinearLayout) rootView, tvAddTo, tvDetail, tvDrugCate,
          tvDrugContent, tvDrugTitle, tvDrugType, tvPrice);
    }
    // Example: tv_add_to through tv_drug_type are found but tv_price is absent; id equals
    // R.id.tv_price, and the message ends with its package:id/tv_price name. If both tv_detail and
    // tv_price are absent, only tv_detail is reported, as it is searched first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
