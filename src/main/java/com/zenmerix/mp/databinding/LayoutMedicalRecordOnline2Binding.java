/*
 * Wraps layout_medical_record_online2 in a holder of its root LinearLayout, an inner LinearLayout,
 * a RecyclerView and two text views. bind searches the tree for these four ids and throws on the
 * first one absent. The inflate overloads create the tree from the layout resource and then call
 * bind.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

/**
 * Binds layout_medical_record_online2, included in layout_diag_desc_new as record. No view is found
 * by the root's id, which the include replaces.
 */
public final class LayoutMedicalRecordOnline2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutRecord;

  /**
   * The RecyclerView is handed over as found; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerRecord;

  @NonNull
  public final TextView tvAlertPatient;

  @NonNull
  public final TextView tvViewAll;

  public LayoutMedicalRecordOnline2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRecord, @NonNull RecyclerView recyclerRecord,
      @NonNull TextView tvAlertPatient, @NonNull TextView tvViewAll) {
    this.rootView = rootView;
    this.layoutRecord = layoutRecord;
    this.recyclerRecord = recyclerRecord;
    this.tvAlertPatient = tvAlertPatient;
    this.tvViewAll = tvViewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMedicalRecordOnline2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMedicalRecordOnline2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view returned here is the layout's own LinearLayout because attachToRoot is false; with
    // true the inflater would return the parent, and the cast in bind would depend on the parent's
    // type.
    View root = inflater.inflate(R.layout.layout_medical_record_online2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMedicalRecordOnline2Binding bind(@NonNull View rootView) {
    // Children are looked up in the order layout_record, recycler_record, tv_alert_patient,
    // tv_view_all, and each found view is passed to the constructor in that order.
    int id;
    missingId: {
      id = R.id.layout_record;
      LinearLayout layoutRecord = rootView.findViewById(id);
      if (layoutRecord == null) {
        break missingId;
      }

      id = R.id.recycler_record;
      RecyclerView recyclerRecord = rootView.findViewById(id);
      if (recyclerRecord == null) {
        break missingId;
      }

      id = R.id.tv_alert_patient;
      TextView tvAlertPatient = rootView.findViewById(id);
      if (tvAlertPatient == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      TextView tvViewAll = rootView.findViewById(id);
      if (tvViewAll == null) {
        break missingId;
      }

      return new LayoutMedicalRecordOnline2Binding((LinearLayout) rootView, layoutRecord,
          recyclerRecord, tvAlertPatient, tvViewAll);
    }
    // Reached only through a break, so the exception carries the resource name of the one view
    // that was null, and the views after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
