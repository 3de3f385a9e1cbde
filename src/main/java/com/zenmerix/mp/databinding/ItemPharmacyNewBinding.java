/*
 * Gathers the eleven child views of an item_pharmacy_new row, including a FlowLayout of the app's
 * own widget type, plus the RelativeLayout root. The inflate overloads inflate the layout and pass
 * the root to bind. bind resolves each id in alphabetical order and returns the binding only if
 * every lookup found a view. The first id with no view ends bind with a NullPointerException
 * naming it.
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
import com.zenmerix.mp.widgets.FlowLayout;

/**
 * Binds item_pharmacy_new. img_shadow is the grey mask laid over the row, and flow_layout holds the
 * pharmacy's labels.
 */
public final class ItemPharmacyNewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * findViewById's result is cast to FlowLayout, so the view under flow_layout must be that class
   * or a subclass.
   */
  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final ImageView imgShadow;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHerbPrice;

  @NonNull
  public final TextView tvMiss;

  @NonNull
  public final TextView tvOption;

  @NonNull
  public final TextView tvOtherContent;

  @NonNull
  public final TextView tvPharmacyName;

  @NonNull
  public final TextView tvRecommend;

  /**
   * Parameters come in the same alphabetical id order as bind's lookups. Several share the
   * TextView type, so misordered arguments would compile and bind the wrong views.
   */
  public ItemPharmacyNewBinding(@NonNull RelativeLayout rootView, @NonNull FlowLayout flowLayout,
      @NonNull ImageView imgIcon, @NonNull ImageView imgSelected, @NonNull ImageView imgShadow,
      @NonNull TextView tvDesc, @NonNull TextView tvHerbPrice, @NonNull TextView tvMiss,
      @NonNull TextView tvOption, @NonNull TextView tvOtherContent,
      @NonNull TextView tvPharmacyName, @NonNull TextView tvRecommend) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.imgIcon = imgIcon;
    this.imgSelected = imgSelected;
    this.imgShadow = imgShadow;
    this.tvDesc = tvDesc;
    this.tvHerbPrice = tvHerbPrice;
    this.tvMiss = tvMiss;
    this.tvOption = tvOption;
    this.tvOtherContent = tvOtherContent;
    this.tvPharmacyName = tvPharmacyName;
    this.tvRecommend = tvRecommend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPharmacyNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflate with no parent, so no layout params derived from a parent are applied to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPharmacyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params, and attaching happens below. attachToParent true
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_pharmacy_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPharmacyNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every lookup assigns id first. After a break, id is the first absent view in this order,
      // even if later ones are missing too.
      id = R.id.flow_layout;
      FlowLayout flowLayout = rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_selected;
      ImageView imgSelected = rootView.findViewById(id);
      if (imgSelected == null) {
        break missingId;
      }

      // Checked like the others. img_shadow must exist even when a row never shows it.
      id = R.id.img_shadow;
      ImageView imgShadow = rootView.findViewById(id);
      if (imgShadow == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_herb_price;
      TextView tvHerbPrice = rootView.findViewById(id);
      if (tvHerbPrice == null) {
        break missingId;
      }

      id = R.id.tv_miss;
      TextView tvMiss = rootView.findViewById(id);
      if (tvMiss == null) {
        break missingId;
      }

      id = R.id.tv_option;
      TextView tvOption = rootView.findViewById(id);
      if (tvOption == null) {
        break missingId;
      }

      id = R.id.tv_other_content;
      TextView tvOtherContent = rootView.findViewById(id);
      if (tvOtherContent == null) {
        break missingId;
      }

      id = R.id.tv_pharmacy_name;
      TextView tvPharmacyName = rootView.findViewById(id);
      if (tvPharmacyName == null) {
        break missingId;
      }

      // The last lookup. Passing it means all eleven views were found.
      id = R.id.tv_recommend;
      TextView tvRecommend = rootView.findViewById(id);
      if (tvRecommend == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException instead of the
      // missing-id exception.
      return new ItemPharmacyNewBinding((RelativeLayout) rootView, flowLayout, imgIcon, imgSelected,
          imgShadow, tvDesc, tvHerbPrice, tvMiss, tvOption, tvOtherContent, tvPharmacyName,
          tvRecommend);
    }
    // getResourceName turns the failing id into a "package:type/entry" string for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
