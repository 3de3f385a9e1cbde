/*
 * Holds direct references to the root and ten child views of the consult_im_patient_info_meeting
 * layout, so callers reach each view through a final field instead of searching the tree again.
 * Both inflate overloads build the layout and pass its root to bind, which looks up every child by
 * id, stops at the first one it cannot find, and otherwise hands all of them to the constructor.
 * bind can also be called directly on a view that was inflated elsewhere. A binding keeps no state
 * beyond these references, which never change after construction.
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

public final class ConsultImPatientInfoMeetingBinding implements ViewBinding {
  /**
   * Outermost view of the layout, the same object that bind received and cast; that cast fails
   * with ClassCastException unless the layout's top element is a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout root;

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
   * The view found under tv_vip must be a SingleLineZoomTextView, because assigning the lookup
   * result to this type casts it.
   */
  @NonNull
  public final SingleLineZoomTextView tvVip;

  @NonNull
  public final TextView txtInfoPatient;

  @NonNull
  public final TextView txtRemark;

  public ConsultImPatientInfoMeetingBinding(@NonNull RelativeLayout root, @NonNull ImageView back,
      @NonNull LinearLayout layoutBtns, @NonNull RelativeLayout layoutPatientInfo,
      @NonNull TextView name, @NonNull TextView tvCheckInquiry, @NonNull TextView tvInfoDesc,
      @NonNull TextView tvOrderType, @NonNull SingleLineZoomTextView tvVip,
      @NonNull TextView txtInfoPatient, @NonNull TextView txtRemark) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static ConsultImPatientInfoMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the new root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsultImPatientInfoMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent still supplies layout
    // params while the layout's own root is returned; the root is then added by hand. Passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.consult_im_patient_info_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsultImPatientInfoMeetingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // missing. The check order decides which id is reported when several are absent: if both name
    // and txt_remark are missing, the message names name, since it is checked fourth and
    // txt_remark tenth.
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

      return new ConsultImPatientInfoMeetingBinding((RelativeLayout) rootView, back, layoutBtns,
          layoutPatientInfo, name, tvCheckInquiry, tvInfoDesc, tvOrderType, tvVip, txtInfoPatient,
          txtRemark);
    }
    // Reached only through a break; turns the numeric id into its package:type/entry resource name
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
