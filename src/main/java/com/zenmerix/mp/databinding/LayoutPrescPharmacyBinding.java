/*
 * Gives typed access to the views of the layout_presc_pharmacy resource through final fields, so
 * callers skip repeated lookups. Callers either inflate the layout with inflate, which always ends
 * in bind, or call bind on a view tree already inflated from that layout. bind looks up twelve
 * required children by resource ID in a fixed order. It builds the instance only when all of them
 * are found and throws otherwise. The object holds only view references and keeps no other state.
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

public final class LayoutPrescPharmacyBinding implements ViewBinding {
  /**
   * The top-level view of the layout, also returned by getRoot. bind casts the view it receives to
   * RelativeLayout, so the layout's root element has to be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgPharmacy;

  @NonNull
  public final LinearLayout layoutHerbTake;

  @NonNull
  public final RelativeLayout layoutPharmacy;

  @NonNull
  public final TextView tvChangePharmacy;

  @NonNull
  public final TextView tvChooseTemplate;

  @NonNull
  public final TextView tvDetailed;

  @NonNull
  public final TextView tvOptionalTitle;

  @NonNull
  public final TextView tvPharmacy;

  @NonNull
  public final TextView tvSurplusPharmacy;

  @NonNull
  public final TextView tvUnitPrice;

  @NonNull
  public final View viewSplit;

  @NonNull
  public final View viewSplit2;

  /**
   * Stores views that are already resolved and does no lookups or checks of its own. bind is the
   * path that guarantees every argument actually came from the layout.
   */
  public LayoutPrescPharmacyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgPharmacy, @NonNull LinearLayout layoutHerbTake,
      @NonNull RelativeLayout layoutPharmacy, @NonNull TextView tvChangePharmacy,
      @NonNull TextView tvChooseTemplate, @NonNull TextView tvDetailed,
      @NonNull TextView tvOptionalTitle, @NonNull TextView tvPharmacy,
      @NonNull TextView tvSurplusPharmacy, @NonNull TextView tvUnitPrice, @NonNull View viewSplit,
      @NonNull View viewSplit2) {
    this.rootView = rootView;
    this.imgPharmacy = imgPharmacy;
    this.layoutHerbTake = layoutHerbTake;
    this.layoutPharmacy = layoutPharmacy;
    this.tvChangePharmacy = tvChangePharmacy;
    this.tvChooseTemplate = tvChooseTemplate;
    this.tvDetailed = tvDetailed;
    this.tvOptionalTitle = tvOptionalTitle;
    this.tvPharmacy = tvPharmacy;
    this.tvSurplusPharmacy = tvSurplusPharmacy;
    this.tvUnitPrice = tvUnitPrice;
    this.viewSplit = viewSplit;
    this.viewSplit2 = viewSplit2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout parameters from a container and is not attached
   * anywhere, so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static LayoutPrescPharmacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrescPharmacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that inflate returns the layout root rather than parent,
    // and bind then runs on the right view. parent still supplies layout parameters. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_presc_pharmacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById matches rootView itself or any descendant with the requested ID, so a view
   * anywhere in the tree satisfies a lookup.
   */
  @NonNull
  public static LayoutPrescPharmacyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before every lookup, so a break leaves the block with id holding exactly
    // the ID that failed. Because the order is fixed, if tv_detailed and tv_unit_price were both
    // absent, only tv_detailed would be reported.
    missingId: {
      id = R.id.img_pharmacy;
      ImageView imgPharmacy = rootView.findViewById(id);
      if (imgPharmacy == null) {
        break missingId;
      }

      id = R.id.layout_herb_take;
      LinearLayout layoutHerbTake = rootView.findViewById(id);
      if (layoutHerbTake == null) {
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

      id = R.id.tv_detailed;
      TextView tvDetailed = rootView.findViewById(id);
      if (tvDetailed == null) {
        break missingId;
      }

      id = R.id.tv_optional_title;
      TextView tvOptionalTitle = rootView.findViewById(id);
      if (tvOptionalTitle == null) {
        break missingId;
      }

      id = R.id.tv_pharmacy;
      TextView tvPharmacy = rootView.findViewById(id);
      if (tvPharmacy == null) {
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

      id = R.id.view_split;
      View viewSplit = rootView.findViewById(id);
      if (viewSplit == null) {
        break missingId;
      }

      id = R.id.view_split2;
      View viewSplit2 = rootView.findViewById(id);
      if (viewSplit2 == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null. The cast throws ClassCastException
      // if rootView is not a RelativeLayout.
      return new LayoutPrescPharmacyBinding((RelativeLayout) rootView, imgPharmacy, layoutHerbTake,
          layoutPharmacy, tvChangePharmacy, tvChooseTemplate, tvDetailed, tvOptionalTitle,
          tvPharmacy, tvSurplusPharmacy, tvUnitPrice, viewSplit, viewSplit2);
    }
    // Turns the numeric ID into its readable package:type/entry name for the exception message. It
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
