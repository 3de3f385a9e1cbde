/*
 * Holds direct references to the fifteen child views of the item_prescription layout and to its
 * RelativeLayout root, so callers skip repeated lookups. Both inflate overloads end in bind, which
 * looks up each child by id in a fixed order and builds the binding only once every one is found.
 * The first absent id ends the search with a NullPointerException naming that resource. The
 * constructor stores whatever it is handed, so bind is the route that ensures the fields are
 * non-null.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

public final class ItemPrescriptionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView tvComplaintsPharmacy;

  @NonNull
  public final TextView tvDiagAgain;

  @NonNull
  public final TextView tvIsAllBought;

  @NonNull
  public final TextView tvLookDetail;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNoSendTime;

  @NonNull
  public final TextView tvPatientAge;

  @NonNull
  public final TextView tvPatientName;

  @NonNull
  public final TextView tvPatientSex;

  @NonNull
  public final TextView tvPayByDoctor;

  @NonNull
  public final TextView tvPrescriptionStatus;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRecall;

  @NonNull
  public final View viewSplit;

  public ItemPrescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutTitle, @NonNull TextView tvComplaintsPharmacy,
      @NonNull TextView tvDiagAgain, @NonNull TextView tvIsAllBought, @NonNull TextView tvLookDetail,
      @NonNull TextView tvMore, @NonNull TextView tvNoSendTime, @NonNull TextView tvPatientAge,
      @NonNull TextView tvPatientName, @NonNull TextView tvPatientSex,
      @NonNull TextView tvPayByDoctor, @NonNull TextView tvPrescriptionStatus,
      @NonNull TextView tvPrice, @NonNull TextView tvRecall, @NonNull View viewSplit) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.tvComplaintsPharmacy = tvComplaintsPharmacy;
    this.tvDiagAgain = tvDiagAgain;
    this.tvIsAllBought = tvIsAllBought;
    this.tvLookDetail = tvLookDetail;
    this.tvMore = tvMore;
    this.tvNoSendTime = tvNoSendTime;
    this.tvPatientAge = tvPatientAge;
    this.tvPatientName = tvPatientName;
    this.tvPatientSex = tvPatientSex;
    this.tvPayByDoctor = tvPayByDoctor;
    this.tvPrescriptionStatus = tvPrescriptionStatus;
    this.tvPrice = tvPrice;
    this.tvRecall = tvRecall;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ItemPrescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build the root's layout
    // parameters from parent without adding it; the addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.item_prescription, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrescriptionBinding bind(@NonNull View rootView) {
    // id is written before each lookup so that, after a break out of the block, it still holds the
    // id that could not be found.
    int id;
    // Lookups stop at the first miss: if layout_title exists but tv_diag_again does not, the break
    // skips every later lookup and the error names tv_diag_again, even when later views are absent
    // too.
    missingId: {
      id = R.id.layout_title;
      RelativeLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_complaints_pharmacy;
      TextView tvComplaintsPharmacy = rootView.findViewById(id);
      if (tvComplaintsPharmacy == null) {
        break missingId;
      }

      id = R.id.tv_diag_again;
      TextView tvDiagAgain = rootView.findViewById(id);
      if (tvDiagAgain == null) {
        break missingId;
      }

      id = R.id.tv_isAllBought;
      TextView tvIsAllBought = rootView.findViewById(id);
      if (tvIsAllBought == null) {
        break missingId;
      }

      id = R.id.tv_lookDetail;
      TextView tvLookDetail = rootView.findViewById(id);
      if (tvLookDetail == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_noSend_time;
      TextView tvNoSendTime = rootView.findViewById(id);
      if (tvNoSendTime == null) {
        break missingId;
      }

      id = R.id.tv_patient_age;
      TextView tvPatientAge = rootView.findViewById(id);
      if (tvPatientAge == null) {
        break missingId;
      }

      id = R.id.tv_patientName;
      TextView tvPatientName = rootView.findViewById(id);
      if (tvPatientName == null) {
        break missingId;
      }

      id = R.id.tv_patient_sex;
      TextView tvPatientSex = rootView.findViewById(id);
      if (tvPatientSex == null) {
        break missingId;
      }

      id = R.id.tv_payByDoctor;
      TextView tvPayByDoctor = rootView.findViewById(id);
      if (tvPayByDoctor == null) {
        break missingId;
      }

      id = R.id.tv_prescriptionStatus;
      TextView tvPrescriptionStatus = rootView.findViewById(id);
      if (tvPrescriptionStatus == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_recall;
      TextView tvRecall = rootView.findViewById(id);
      if (tvRecall == null) {
        break missingId;
      }

      id = R.id.view_split;
      // viewSplit is typed as a plain View, so a view of any type with this id satisfies the
      // lookup.
      View viewSplit = rootView.findViewById(id);
      if (viewSplit == null) {
        break missingId;
      }

      // The cast needs the root itself to be a RelativeLayout; any other root type fails here with
      // a ClassCastException instead of the missing-view error.
      return new ItemPrescriptionBinding((RelativeLayout) rootView, layoutTitle,
          tvComplaintsPharmacy, tvDiagAgain, tvIsAllBought, tvLookDetail, tvMore, tvNoSendTime,
          tvPatientAge, tvPatientName, tvPatientSex, tvPayByDoctor, tvPrescriptionStatus, tvPrice,
          tvRecall, viewSplit);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
