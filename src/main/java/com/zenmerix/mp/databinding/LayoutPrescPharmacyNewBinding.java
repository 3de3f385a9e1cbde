/*
 * Gives typed access to the views of the layout_presc_pharmacy_new resource, using the same
 * inflate-then-bind path as the binding for layout_presc_pharmacy but with a different set of
 * children. Here bind requires fifteen views, including a logo, a function row, clear-herb,
 * multiple-change and save-template text views. It drops the optional title and the two split
 * views, so code moving between the two layouts must use the matching class's fields. A missing
 * child ends binding with an exception naming the first absent ID, and the object keeps only view
 * references.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

public final class LayoutPrescPharmacyNewBinding implements ViewBinding {
  /**
   * The layout's root view. bind casts it to RelativeLayout, so the layout's root element must be
   * one.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgPharmacy;

  @NonNull
  public final LinearLayout layoutFunc;

  @NonNull
  public final LinearLayout layoutHerbTake;

  @NonNull
  public final RelativeLayout layoutImgPharmacy;

  @NonNull
  public final RelativeLayout layoutPharmacy;

  @NonNull
  public final TextView tvChangePharmacy;

  @NonNull
  public final TextView tvChooseTemplate;

  @NonNull
  public final TextView tvClearHerb;

  @NonNull
  public final TextView tvDetailed;

  @NonNull
  public final TextView tvMultipleChange;

  @NonNull
  public final TextView tvPharmacy;

  @NonNull
  public final TextView tvSaveTemplateTitle;

  @NonNull
  public final TextView tvSurplusPharmacy;

  @NonNull
  public final TextView tvUnitPrice;

  /**
   * Only assigns the references it is given and validates nothing. Instances built through bind
   * are known to hold views from the layout.
   */
  public LayoutPrescPharmacyNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgLogo,
      @NonNull ImageView imgPharmacy, @NonNull LinearLayout layoutFunc,
      @NonNull LinearLayout layoutHerbTake, @NonNull RelativeLayout layoutImgPharmacy,
      @NonNull RelativeLayout layoutPharmacy, @NonNull TextView tvChangePharmacy,
      @NonNull TextView tvChooseTemplate, @NonNull TextView tvClearHerb,
      @NonNull TextView tvDetailed, @NonNull TextView tvMultipleChange,
      @NonNull TextView tvPharmacy, @NonNull TextView tvSaveTemplateTitle,
      @NonNull TextView tvSurplusPharmacy, @NonNull TextView tvUnitPrice) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.imgPharmacy = imgPharmacy;
    this.layoutFunc = layoutFunc;
    this.layoutHerbTake = layoutHerbTake;
    this.layoutImgPharmacy = layoutImgPharmacy;
    this.layoutPharmacy = layoutPharmacy;
    this.tvChangePharmacy = tvChangePharmacy;
    this.tvChooseTemplate = tvChooseTemplate;
    this.tvClearHerb = tvClearHerb;
    this.tvDetailed = tvDetailed;
    this.tvMultipleChange = tvMultipleChange;
    this.tvPharmacy = tvPharmacy;
    this.tvSaveTemplateTitle = tvSaveTemplateTitle;
    this.tvSurplusPharmacy = tvSurplusPharmacy;
    this.tvUnitPrice = tvUnitPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without parent layout parameters, so the caller must attach getRoot() to
   * a hierarchy itself.
   */
  @NonNull
  public static LayoutPrescPharmacyNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrescPharmacyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root, which bind needs; with true,
    // inflate would return parent instead. The manual addView then does the attaching, and it
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_presc_pharmacy_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and all its descendants, so any view in the tree with a matching
   * ID is accepted, even one nested in a child container.
   */
  @NonNull
  public static LayoutPrescPharmacyNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block replaces fifteen separate throw sites. Any null lookup breaks out with id
    // still set to that lookup's ID. The order sets which view is reported: if img_logo and
    // tv_unit_price were both missing, only img_logo would be named.
    missingId: {
      id = R.id.img_logo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.img_pharmacy;
      ImageView imgPharmacy = rootView.findViewById(id);
      if (imgPharmacy == null) {
        break missingId;
      }

      id = R.id.layout_func;
      LinearLayout layoutFunc = rootView.findViewById(id);
      if (layoutFunc == null) {
        break missingId;
      }

      id = R.id.layout_herb_take;
      LinearLayout layoutHerbTake = rootView.findViewById(id);
      if (layoutHerbTake == null) {
        break missingId;
      }

      id = R.id.layout_img_pharmacy;
      RelativeLayout layoutImgPharmacy = rootView.findViewById(id);
      if (layoutImgPharmacy == null) {
        break missingId;
      }

      id = R.id.layout_pharmacy;
      RelativeLayout layoutPharmacy = rootView.findViewById(id);
      if (layoutPharmacy == null) {
        break missingId;
      }

      id = R.id.tv_change_pharmacy;
      TextView tvChangePharmacy = rootView.findViewById(id);
      if (tvChangePharmacy == null) {
        break missingId;
      }

      id = R.id.tv_choose_template;
      TextView tvChooseTemplate = rootView.findViewById(id);
      if (tvChooseTemplate == null) {
        break missingId;
      }

      id = R.id.tv_clear_herb;
      TextView tvClearHerb = rootView.findViewById(id);
      if (tvClearHerb == null) {
        break missingId;
      }

      id = R.id.tv_detailed;
      TextView tvDetailed = rootView.findViewById(id);
      if (tvDetailed == null) {
        break missingId;
      }

      id = R.id.tv_multiple_change;
      TextView tvMultipleChange = rootView.findViewById(id);
      if (tvMultipleChange == null) {
        break missingId;
      }

      id = R.id.tv_pharmacy;
      TextView tvPharmacy = rootView.findViewById(id);
      if (tvPharmacy == null) {
        break missingId;
      }

      id = R.id.tv_save_template_title;
      TextView tvSaveTemplateTitle = rootView.findViewById(id);
      if (tvSaveTemplateTitle == null) {
        break missingId;
      }

      id = R.id.tv_surplus_pharmacy;
      TextView tvSurplusPharmacy = rootView.findViewById(id);
      if (tvSurplusPharmacy == null) {
        break missingId;
      }

      id = R.id.tv_unit_price;
      TextView tvUnitPrice = rootView.findViewById(id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      // Runs only when every one of the fifteen lookups succeeded. The RelativeLayout cast fails
      // with ClassCastException if rootView is of another type.
      return new LayoutPrescPharmacyNewBinding((RelativeLayout) rootView, imgLogo, imgPharmacy,
          layoutFunc, layoutHerbTake, layoutImgPharmacy, layoutPharmacy, tvChangePharmacy,
          tvChooseTemplate, tvClearHerb, tvDetailed, tvMultipleChange, tvPharmacy,
          tvSaveTemplateTitle, tvSurplusPharmacy, tvUnitPrice);
    }
    // getResourceName gives the package:type/entry form of the failing ID for the message. It
    // throws Resources.NotFoundException instead if the ID is not defined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
