/*
 * Wraps the consult_im_patient_info layout in typed fields: a RelativeLayout root and ten child
 * views. inflate creates the tree, attaches it only on request, and passes the root to bind. bind
 * finds each child by id in constructor order and stops at the first gap, reporting that id by
 * name. The fields are final, so a binding always reflects the one tree it was made from. One
 * field uses the app's SingleLineZoomTextView class, so the layout has to declare that exact
 * widget under tv_vip.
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
import com.zenmerix.mp.widgets.SingleLineZoomTextView;

public final class ConsultImPatientInfoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout layoutBtns;

  @NonNull
  public final RelativeLayout layoutPatientInfo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tvCheckInquiry;

  @NonNull
  public final TextView tvInfoDesc;

  @NonNull
  public final TextView tvOrderType;

  /**
   * This is the only field typed with the app's own widget class. bind fails with
   * ClassCastException if the view under tv_vip is a plain TextView.
   */
  @NonNull
  public final SingleLineZoomTextView tvVip;

  @NonNull
  public final TextView txtInfoPatient;

  @NonNull
  public final TextView txtRemark;

  /**
   * Copies the references without null checks; bind is the route that guarantees each argument is
   * present.
   */
  public ConsultImPatientInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout layoutBtns, @NonNull RelativeLayout layoutPatientInfo,
      @NonNull TextView name, @NonNull TextView tvCheckInquiry, @NonNull TextView tvInfoDesc,
      @NonNull TextView tvOrderType, @NonNull SingleLineZoomTextView tvVip,
      @NonNull TextView txtInfoPatient, @NonNull TextView txtRemark) {
    this.rootView = rootView;
    this.back = back;
    this.layoutBtns = layoutBtns;
    this.layoutPatientInfo = layoutPatientInfo;
    this.name = name;
    this.tvCheckInquiry = tvCheckInquiry;
    this.tvInfoDesc = tvInfoDesc;
    this.tvOrderType = tvOrderType;
    this.tvVip = tvVip;
    this.txtInfoPatient = txtInfoPatient;
    this.txtRemark = txtRemark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsultImPatientInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsultImPatientInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the view is added at most once, by the addView
    // step below.
    View root = inflater.inflate(R.layout.consult_im_patient_info, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsultImPatientInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported below.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.layout_btns;
      LinearLayout layoutBtns = rootView.findViewById(id);
      if (layoutBtns == null) {
        break missingId;
      }

      // This id mixes an underscore with camel case, layout_patientInfo, so it must match the
      // layout exactly.
      id = R.id.layout_patientInfo;
      RelativeLayout layoutPatientInfo = rootView.findViewById(id);
      if (layoutPatientInfo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_check_inquiry;
      TextView tvCheckInquiry = rootView.findViewById(id);
      if (tvCheckInquiry == null) {
        break missingId;
      }

      id = R.id.tv_info_desc;
      TextView tvInfoDesc = rootView.findViewById(id);
      if (tvInfoDesc == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = rootView.findViewById(id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      SingleLineZoomTextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.txt_info_patient;
      TextView txtInfoPatient = rootView.findViewById(id);
      if (txtInfoPatient == null) {
        break missingId;
      }

      id = R.id.txt_remark;
      TextView txtRemark = rootView.findViewById(id);
      if (txtRemark == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ConsultImPatientInfoBinding((RelativeLayout) rootView, back, layoutBtns,
          layoutPatientInfo, name, tvCheckInquiry, tvInfoDesc, tvOrderType, tvVip, txtInfoPatient,
          txtRemark);
    }
    // For example, if the name view is absent, id is R.id.name at the break, the message gives its
    // full resource name, and the six lookups after it are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
