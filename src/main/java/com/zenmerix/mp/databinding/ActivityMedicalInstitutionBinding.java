/*
 * Binds the medical-institution layout R.layout.activity_medical_institution, rooted at a
 * LinearLayout, to an EditText, five TextView fields and two plain View fields. inflate builds the
 * tree and calls bind, which resolves the eight child ids in order and constructs the binding only
 * when every one is present, otherwise throwing with the first absent id's name.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

/**
 * 医疗机构
 */
public final class ActivityMedicalInstitutionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editAddress;

  @NonNull
  public final TextView tvMedicalCity;

  @NonNull
  public final TextView tvMedicalName;

  @NonNull
  public final TextView tvTitleAddress;

  @NonNull
  public final TextView tvTitleCity;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Typed as plain View, so bind accepts any view type under view_Line1 and callers get only View
   * methods.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Stores the nine references without checks; bind is what ensures all are non-null.
   */
  public ActivityMedicalInstitutionBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editAddress, @NonNull TextView tvMedicalCity,
      @NonNull TextView tvMedicalName, @NonNull TextView tvTitleAddress,
      @NonNull TextView tvTitleCity, @NonNull TextView tvTitleName, @NonNull View viewLine1,
      @NonNull View viewLine2) {
    this.rootView = rootView;
    this.editAddress = editAddress;
    this.tvMedicalCity = tvMedicalCity;
    this.tvMedicalName = tvMedicalName;
    this.tvTitleAddress = tvTitleAddress;
    this.tvTitleCity = tvTitleCity;
    this.tvTitleName = tvTitleName;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedicalInstitutionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedicalInstitutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the root is added by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_medical_institution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedicalInstitutionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // The ids mix styles (editAddress, tv_medicalName, view_Line1), and each lookup uses its
      // exact R.id constant, so these must match the layout's ids exactly, case included.
      id = R.id.editAddress;
      EditText editAddress = rootView.findViewById(id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.tv_medical_city;
      TextView tvMedicalCity = rootView.findViewById(id);
      if (tvMedicalCity == null) {
        break missingId;
      }

      id = R.id.tv_medicalName;
      TextView tvMedicalName = rootView.findViewById(id);
      if (tvMedicalName == null) {
        break missingId;
      }

      id = R.id.tv_titleAddress;
      TextView tvTitleAddress = rootView.findViewById(id);
      if (tvTitleAddress == null) {
        break missingId;
      }

      id = R.id.tv_titleCity;
      TextView tvTitleCity = rootView.findViewById(id);
      if (tvTitleCity == null) {
        break missingId;
      }

      id = R.id.tv_titleName;
      TextView tvTitleName = rootView.findViewById(id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.view_Line1;
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_Line2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups, so a non-LinearLayout root fails with
      // ClassCastException here.
      return new ActivityMedicalInstitutionBinding((LinearLayout) rootView, editAddress,
          tvMedicalCity, tvMedicalName, tvTitleAddress, tvTitleCity, tvTitleName, viewLine1,
          viewLine2);
    }
    // For example, if view_Line1 is found but view_Line2 is not, id stays R.id.view_Line2 and
    // getResourceName supplies its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
