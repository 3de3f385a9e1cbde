/*
 * Wraps the top_tcmpp_new layout, whose root is a LinearLayout, and gives typed, non-null handles
 * to fourteen of its child views. Both inflate overloads end in bind, so every binding goes
 * through the same checks. bind looks up each child by ID in a fixed order and builds the binding
 * only when all of them are found. The first missing ID is turned into its resource name and
 * thrown as a NullPointerException. Fields are final and set once, so a binding always refers to
 * the views of a single inflated root.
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

/**
 * Binds top_tcmpp_new, the top bar of the herb editor: back, pharmacy, shortage banner, herb count
 * and the action buttons.
 */
public final class TopTcmppNewBinding implements ViewBinding {
  /**
   * The inflated root itself. getRoot returns it, and it is the view a caller adds to a parent.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgNoShortageClose;

  @NonNull
  public final RelativeLayout layoutNoShortage;

  @NonNull
  public final RelativeLayout layoutPharmacy;

  @NonNull
  public final ImageView popupMenu;

  @NonNull
  public final TextView tvBackConsult;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvHerbCount;

  @NonNull
  public final TextView tvImport;

  @NonNull
  public final TextView tvLookingInquiry;

  @NonNull
  public final TextView tvNoShortageChange;

  @NonNull
  public final TextView tvNoShortageContent;

  @NonNull
  public final TextView tvPharmacyName;

  /**
   * Stores the views exactly as given, with no checks. bind is the path that makes sure each one
   * is non-null and comes from the same root.
   */
  public TopTcmppNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgNoShortageClose, @NonNull RelativeLayout layoutNoShortage,
      @NonNull RelativeLayout layoutPharmacy, @NonNull ImageView popupMenu,
      @NonNull TextView tvBackConsult, @NonNull TextView tvClear, @NonNull TextView tvComplete,
      @NonNull TextView tvHerbCount, @NonNull TextView tvImport, @NonNull TextView tvLookingInquiry,
      @NonNull TextView tvNoShortageChange, @NonNull TextView tvNoShortageContent,
      @NonNull TextView tvPharmacyName) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgNoShortageClose = imgNoShortageClose;
    this.layoutNoShortage = layoutNoShortage;
    this.layoutPharmacy = layoutPharmacy;
    this.popupMenu = popupMenu;
    this.tvBackConsult = tvBackConsult;
    this.tvClear = tvClear;
    this.tvComplete = tvComplete;
    this.tvHerbCount = tvHerbCount;
    this.tvImport = tvImport;
    this.tvLookingInquiry = tvLookingInquiry;
    this.tvNoShortageChange = tvNoShortageChange;
    this.tvNoShortageContent = tvNoShortageContent;
    this.tvPharmacyName = tvPharmacyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopTcmppNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout params from the XML are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopTcmppNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and attaching is
    // done by hand below. That way bind receives the layout's own root rather than the parent,
    // which LayoutInflater.inflate returns when it attaches.
    View root = inflater.inflate(R.layout.top_tcmpp_new, parent, false);
    // A true attachToParent needs a non-null parent. The one-argument inflate always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopTcmppNewBinding bind(@NonNull View rootView) {
    // id holds the ID currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Labelled block: each break skips the return and lands on the throw below, giving all
    // fourteen lookups one error path.
    missingId: {
      id = R.id.img_back;
      // Lookups run in field order, so the error names the earliest absent view in that order. For
      // example, if img_back and img_no_shortage_close are found but layout_no_shortage is not, id
      // equals R.id.layout_no_shortage at the break and the message names it.
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_no_shortage_close;
      ImageView imgNoShortageClose = rootView.findViewById(id);
      if (imgNoShortageClose == null) {
        break missingId;
      }

      id = R.id.layout_no_shortage;
      RelativeLayout layoutNoShortage = rootView.findViewById(id);
      if (layoutNoShortage == null) {
        break missingId;
      }

      id = R.id.layout_pharmacy;
      RelativeLayout layoutPharmacy = rootView.findViewById(id);
      if (layoutPharmacy == null) {
        break missingId;
      }

      id = R.id.popup_menu;
      ImageView popupMenu = rootView.findViewById(id);
      if (popupMenu == null) {
        break missingId;
      }

      id = R.id.tv_back_consult;
      TextView tvBackConsult = rootView.findViewById(id);
      if (tvBackConsult == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_herb_count;
      TextView tvHerbCount = rootView.findViewById(id);
      if (tvHerbCount == null) {
        break missingId;
      }

      id = R.id.tv_import;
      TextView tvImport = rootView.findViewById(id);
      if (tvImport == null) {
        break missingId;
      }

      id = R.id.tv_looking_inquiry;
      TextView tvLookingInquiry = rootView.findViewById(id);
      if (tvLookingInquiry == null) {
        break missingId;
      }

      id = R.id.tv_no_shortage_change;
      TextView tvNoShortageChange = rootView.findViewById(id);
      if (tvNoShortageChange == null) {
        break missingId;
      }

      id = R.id.tv_no_shortage_content;
      TextView tvNoShortageContent = rootView.findViewById(id);
      if (tvNoShortageContent == null) {
        break missingId;
      }

      id = R.id.tv_pharmacy_name;
      TextView tvPharmacyName = rootView.findViewById(id);
      if (tvPharmacyName == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups have succeeded. A root that is not a LinearLayout
      // throws ClassCastException here, not the missing-ID error.
      return new TopTcmppNewBinding((LinearLayout) rootView, imgBack, imgNoShortageClose,
          layoutNoShortage, layoutPharmacy, popupMenu, tvBackConsult, tvClear, tvComplete,
          tvHerbCount, tvImport, tvLookingInquiry, tvNoShortageChange, tvNoShortageContent,
          tvPharmacyName);
    }
    // getResourceName turns the int ID into its package:type/entry form, so the message is
    // readable instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
