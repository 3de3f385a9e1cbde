package com.lollipop.basemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lollipop.basemodule.R;

/**
 * Holds the three texts of view_patient_name_remark: name, remark and the cancelled label. All
 * three are required.
 */
public final class ViewPatientNameRemarkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvPatientCancellation;

  @NonNull
  public final TextView tvPatientName;

  @NonNull
  public final TextView tvPatientRemark;

  public ViewPatientNameRemarkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPatientCancellation, @NonNull TextView tvPatientName,
      @NonNull TextView tvPatientRemark) {
    this.rootView = rootView;
    this.tvPatientCancellation = tvPatientCancellation;
    this.tvPatientName = tvPatientName;
    this.tvPatientRemark = tvPatientRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPatientNameRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPatientNameRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_patient_name_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPatientNameRemarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_patient_cancellation;
      TextView tvPatientCancellation = rootView.findViewById(id);
      if (tvPatientCancellation == null) {
        break missingId;
      }

      id = R.id.tv_patient_name;
      TextView tvPatientName = rootView.findViewById(id);
      if (tvPatientName == null) {
        break missingId;
      }

      id = R.id.tv_patient_remark;
      TextView tvPatientRemark = rootView.findViewById(id);
      if (tvPatientRemark == null) {
        break missingId;
      }

      return new ViewPatientNameRemarkBinding((LinearLayout) rootView, tvPatientCancellation,
          tvPatientName, tvPatientRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
