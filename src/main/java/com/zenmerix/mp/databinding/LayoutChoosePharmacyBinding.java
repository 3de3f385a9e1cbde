/*
 * Gives typed access to the layout_choose_pharmacy view tree: a LinearLayout root holding a back
 * image, an ExpandableListView and two text views. Both inflate overloads pass the inflated root
 * to bind. bind finds the four views in a fixed order and stores them with the root in final
 * fields. If one is missing, it throws a NullPointerException naming the first id it could not
 * find.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

public final class LayoutChoosePharmacyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ExpandableListView listViewChoosePharmacy;

  @NonNull
  public final TextView tvDialogSure;

  @NonNull
  public final TextView tvPatientArea;

  public LayoutChoosePharmacyBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull ExpandableListView listViewChoosePharmacy, @NonNull TextView tvDialogSure,
      @NonNull TextView tvPatientArea) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.listViewChoosePharmacy = listViewChoosePharmacy;
    this.tvDialogSure = tvDialogSure;
    this.tvPatientArea = tvPatientArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChoosePharmacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChoosePharmacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false yields the layout root for bind, while parent shapes its
    // layout params. Adding it to the parent below requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_choose_pharmacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChoosePharmacyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. For example, if the expandable list is missing,
    // tv_dialogSure and tv_patient_area are never searched, and the message names
    // listView_choosePharmacy.
    missingId: {
      ImageView imgBack = rootView.findViewById(R.id.img_back);
      if (imgBack == null) {
        id = R.id.img_back;
        break missingId;
      }
      // findViewById infers the return type from the assignment. A view with this id that is not
      // an ExpandableListView throws ClassCastException instead of returning null.
      ExpandableListView listViewChoosePharmacy = rootView.findViewById(R.id.listView_choosePharmacy);
      if (listViewChoosePharmacy == null) {
        id = R.id.listView_choosePharmacy;
        break missingId;
      }
      TextView tvDialogSure = rootView.findViewById(R.id.tv_dialogSure);
      if (tvDialogSure == null) {
        id = R.id.tv_dialogSure;
        break missingId;
      }
      TextView tvPatientArea = rootView.findViewById(R.id.tv_patient_area);
      if (tvPatientArea == null) {
        id = R.id.tv_patient_area;
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed. Every stored view is known to be
      // non-null at this point.
      return new LayoutChoosePharmacyBinding((LinearLayout) rootView, imgBack,
          listViewChoosePharmacy, tvDialogSure, tvPatientArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
