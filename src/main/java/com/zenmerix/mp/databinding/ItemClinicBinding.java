/*
 * Binds the item_clinic layout, whose root is a LinearLayout, and keeps typed references to five
 * child views found inside it. Both inflate methods end in bind, so a caller can inflate the
 * layout here or pass bind a view that was inflated elsewhere. bind looks up each child by id in a
 * fixed order and throws before it builds the object if any one is absent. Every field of a
 * constructed instance is therefore non-null.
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

public final class ItemClinicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutMedicals;

  @NonNull
  public final LinearLayout layoutProgram;

  @NonNull
  public final TextView tvMedicalsTitle;

  @NonNull
  public final TextView tvTitleClinic;

  @NonNull
  public final TextView tvViewClinicDiag;

  public ItemClinicBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutMedicals,
      @NonNull LinearLayout layoutProgram, @NonNull TextView tvMedicalsTitle,
      @NonNull TextView tvTitleClinic, @NonNull TextView tvViewClinicDiag) {
    this.rootView = rootView;
    this.layoutMedicals = layoutMedicals;
    this.layoutProgram = layoutProgram;
    this.tvMedicalsTitle = tvMedicalsTitle;
    this.tvTitleClinic = tvTitleClinic;
    this.tvViewClinicDiag = tvViewClinicDiag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes do not become LayoutParams. The caller
   * has to supply LayoutParams when it adds the view.
   */
  @NonNull
  public static ItemClinicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClinicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent only supplies LayoutParams for the
    // root, and attaching is done by hand below. With attachToParent true and a null parent,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_clinic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The bind step runs even when the view was attached, so a layout that lacks a required child
    // still fails after it has been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemClinicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_medicals;
      LinearLayout layoutMedicals = (LinearLayout) rootView.findViewById(id);
      if (layoutMedicals == null) {
        break missingId;
      }

      id = R.id.layout_program;
      LinearLayout layoutProgram = (LinearLayout) rootView.findViewById(id);
      if (layoutProgram == null) {
        break missingId;
      }

      id = R.id.tv_medicals_title;
      TextView tvMedicalsTitle = (TextView) rootView.findViewById(id);
      if (tvMedicalsTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_clinic;
      TextView tvTitleClinic = (TextView) rootView.findViewById(id);
      if (tvTitleClinic == null) {
        break missingId;
      }

      id = R.id.tv_view_clinic_diag;
      TextView tvViewClinicDiag = (TextView) rootView.findViewById(id);
      if (tvViewClinicDiag == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout. A view whose top element is another type throws
      // ClassCastException here, even when every child id was found.
      return new ItemClinicBinding((LinearLayout) rootView, layoutMedicals, layoutProgram,
          tvMedicalsTitle, tvTitleClinic, tvViewClinicDiag);
    }
    // id still holds the lookup that failed. For example, if only tv_title_clinic is absent, the
    // first three checks pass and the message ends with a name of the form
    // package:id/tv_title_clinic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
