/*
 * Binds the layout_presc_optional_new layout, a LinearLayout root with twenty-nine further view
 * references of several types, to public final fields. inflate creates the tree and passes its
 * root to bind. bind resolves each view by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find, so a binding returned by bind has every field non-null. The
 * root is stored both as rootView and as layoutOptional. bind only stores the custom widgets
 * FocusChangeTextView2, FocusChangeEditText2, FlowLayout and SameWidthViewGroup and calls no
 * methods on them.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;
import com.zenmerix.mp.views.SameWidthViewGroup;
import com.zenmerix.mp.widgets.FlowLayout;
import com.zenmerix.mvp.widgets.FocusChangeEditText2;
import com.zenmerix.mvp.widgets.FocusChangeTextView2;

public final class LayoutPrescOptionalNewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Unlike the other edit-prefixed fields, this one is a FocusChangeTextView2 rather than a
   * FocusChangeEditText2. A layout change that swaps the widget type must update this field, the
   * constructor parameter and the lookup in bind together.
   */
  @NonNull
  public final FocusChangeTextView2 editBuyLimit;

  /**
   * This field and the next five are all FocusChangeEditText2. findViewById in bind returns them
   * through a generic cast, so a widget of a different class at that id fails with
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final FocusChangeEditText2 editConsultFee;

  @NonNull
  public final FocusChangeEditText2 editPrescFee;

  @NonNull
  public final FocusChangeEditText2 editSeeBeforeBuy;

  @NonNull
  public final FocusChangeEditText2 editShowOnDetail;

  @NonNull
  public final FocusChangeEditText2 editSupplement;

  @NonNull
  public final FocusChangeEditText2 etDoctorAdvice;

  @NonNull
  public final FlowLayout flowDecoctionTab;

  @NonNull
  public final SameWidthViewGroup flowSpecifications;

  /**
   * Ten container fields start here. Three of them, layoutDecoction, layoutShowOnDetail and
   * layoutSupplement, are RelativeLayout or ConstraintLayout rather than LinearLayout, and each
   * declared type must match the widget in the layout for bind's casts to succeed.
   */
  @NonNull
  public final LinearLayout layoutBuyLimit;

  @NonNull
  public final LinearLayout layoutConsultFee;

  @NonNull
  public final RelativeLayout layoutDecoction;

  @NonNull
  public final LinearLayout layoutDoctorAdvice;

  @NonNull
  public final LinearLayout layoutErrorTip;

  /**
   * Refers to the same LinearLayout as rootView; bind reuses the root for it instead of searching.
   */
  @NonNull
  public final LinearLayout layoutOptional;

  @NonNull
  public final LinearLayout layoutPrescFee;

  @NonNull
  public final LinearLayout layoutSeeBeforeBuy;

  @NonNull
  public final ConstraintLayout layoutShowOnDetail;

  @NonNull
  public final RelativeLayout layoutSupplement;

  /**
   * The remaining ten fields are plain TextViews. findViewById searches the root's whole subtree,
   * so they may sit at any depth inside the containers above.
   */
  @NonNull
  public final TextView tvBaiduDecoctNo;

  @NonNull
  public final TextView tvConsultFeeTitle;

  @NonNull
  public final TextView tvDecoctionTitle;

  @NonNull
  public final TextView tvKangmeiDecoctNo;

  @NonNull
  public final TextView tvLeftShow;

  @NonNull
  public final TextView tvOptionalTitle;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvShowOnTitle;

  @NonNull
  public final TextView tvStSupplement;

  @NonNull
  public final TextView tvViewShowOn;

  /**
   * Arguments follow the field order, and bind passes them in that same order. Many arguments
   * share a type, so swapping two of the same type still compiles but binds the wrong views
   * silently.
   */
  public LayoutPrescOptionalNewBinding(@NonNull LinearLayout rootView,
      @NonNull FocusChangeTextView2 editBuyLimit, @NonNull FocusChangeEditText2 editConsultFee,
      @NonNull FocusChangeEditText2 editPrescFee, @NonNull FocusChangeEditText2 editSeeBeforeBuy,
      @NonNull FocusChangeEditText2 editShowOnDetail, @NonNull FocusChangeEditText2 editSupplement,
      @NonNull FocusChangeEditText2 etDoctorAdvice, @NonNull FlowLayout flowDecoctionTab,
      @NonNull SameWidthViewGroup flowSpecifications, @NonNull LinearLayout layoutBuyLimit,
      @NonNull LinearLayout layoutConsultFee, @NonNull RelativeLayout layoutDecoction,
      @NonNull LinearLayout layoutDoctorAdvice, @NonNull LinearLayout layoutErrorTip,
      @NonNull LinearLayout layoutOptional, @NonNull LinearLayout layoutPrescFee,
      @NonNull LinearLayout layoutSeeBeforeBuy, @NonNull ConstraintLayout layoutShowOnDetail,
      @NonNull RelativeLayout layoutSupplement, @NonNull TextView tvBaiduDecoctNo,
      @NonNull TextView tvConsultFeeTitle, @NonNull TextView tvDecoctionTitle,
      @NonNull TextView tvKangmeiDecoctNo, @NonNull TextView tvLeftShow,
      @NonNull TextView tvOptionalTitle, @NonNull TextView tvRegion,
      @NonNull TextView tvShowOnTitle, @NonNull TextView tvStSupplement,
      @NonNull TextView tvViewShowOn) {
    this.rootView = rootView;
    this.editBuyLimit = editBuyLimit;
    this.editConsultFee = editConsultFee;
    this.editPrescFee = editPrescFee;
    this.editSeeBeforeBuy = editSeeBeforeBuy;
    this.editShowOnDetail = editShowOnDetail;
    this.editSupplement = editSupplement;
    this.etDoctorAdvice = etDoctorAdvice;
    this.flowDecoctionTab = flowDecoctionTab;
    this.flowSpecifications = flowSpecifications;
    this.layoutBuyLimit = layoutBuyLimit;
    this.layoutConsultFee = layoutConsultFee;
    this.layoutDecoction = layoutDecoction;
    this.layoutDoctorAdvice = layoutDoctorAdvice;
    this.layoutErrorTip = layoutErrorTip;
    this.layoutOptional = layoutOptional;
    this.layoutPrescFee = layoutPrescFee;
    this.layoutSeeBeforeBuy = layoutSeeBeforeBuy;
    this.layoutShowOnDetail = layoutShowOnDetail;
    this.layoutSupplement = layoutSupplement;
    this.tvBaiduDecoctNo = tvBaiduDecoctNo;
    this.tvConsultFeeTitle = tvConsultFeeTitle;
    this.tvDecoctionTitle = tvDecoctionTitle;
    this.tvKangmeiDecoctNo = tvKangmeiDecoctNo;
    this.tvLeftShow = tvLeftShow;
    this.tvOptionalTitle = tvOptionalTitle;
    this.tvRegion = tvRegion;
    this.tvShowOnTitle = tvShowOnTitle;
    this.tvStSupplement = tvStSupplement;
    this.tvViewShowOn = tvViewShowOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrescOptionalNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrescOptionalNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns this layout's root rather than the
    // parent, and bind needs that root; the parent still supplies layout parameters. With
    // attachToParent true, the parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.layout_presc_optional_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrescOptionalNewBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup. A break jumps past the return, so the code
    // after this block runs only when a view was missing.
    int id;
    missingId: {
      // Views are checked in the alphabetical order of their id names, and that order decides
      // which id is reported when several are absent. For example, if both edit_presc_fee and
      // tv_region are missing, the message names edit_presc_fee, because its check comes first and
      // the block ends there.
      id = R.id.edit_buy_limit;
      FocusChangeTextView2 editBuyLimit = rootView.findViewById(id);
      if (editBuyLimit == null) {
        break missingId;
      }

      id = R.id.edit_consult_fee;
      FocusChangeEditText2 editConsultFee = rootView.findViewById(id);
      if (editConsultFee == null) {
        break missingId;
      }

      id = R.id.edit_presc_fee;
      FocusChangeEditText2 editPrescFee = rootView.findViewById(id);
      if (editPrescFee == null) {
        break missingId;
      }

      id = R.id.edit_see_before_buy;
      FocusChangeEditText2 editSeeBeforeBuy = rootView.findViewById(id);
      if (editSeeBeforeBuy == null) {
        break missingId;
      }

      id = R.id.edit_show_on_detail;
      FocusChangeEditText2 editShowOnDetail = rootView.findViewById(id);
      if (editShowOnDetail == null) {
        break missingId;
      }

      id = R.id.edit_supplement;
      FocusChangeEditText2 editSupplement = rootView.findViewById(id);
      if (editSupplement == null) {
        break missingId;
      }

      id = R.id.et_doctor_advice;
      FocusChangeEditText2 etDoctorAdvice = rootView.findViewById(id);
      if (etDoctorAdvice == null) {
        break missingId;
      }

      id = R.id.flow_decoction_tab;
      FlowLayout flowDecoctionTab = rootView.findViewById(id);
      if (flowDecoctionTab == null) {
        break missingId;
      }

      id = R.id.flow_specifications;
      SameWidthViewGroup flowSpecifications = rootView.findViewById(id);
      if (flowSpecifications == null) {
        break missingId;
      }

      id = R.id.layout_buy_limit;
      LinearLayout layoutBuyLimit = rootView.findViewById(id);
      if (layoutBuyLimit == null) {
        break missingId;
      }

      id = R.id.layout_consult_fee;
      LinearLayout layoutConsultFee = rootView.findViewById(id);
      if (layoutConsultFee == null) {
        break missingId;
      }

      id = R.id.layout_decoction;
      RelativeLayout layoutDecoction = rootView.findViewById(id);
      if (layoutDecoction == null) {
        break missingId;
      }

      id = R.id.layout_doctor_advice;
      LinearLayout layoutDoctorAdvice = rootView.findViewById(id);
      if (layoutDoctorAdvice == null) {
        break missingId;
      }

      id = R.id.layout_error_tip;
      LinearLayout layoutErrorTip = rootView.findViewById(id);
      if (layoutErrorTip == null) {
        break missingId;
      }

      // Taken from the root without a lookup. If the root is not a LinearLayout, the cast throws
      // ClassCastException at this point, before the remaining fourteen lookups run.
      LinearLayout layoutOptional = (LinearLayout) rootView;

      id = R.id.layout_presc_fee;
      LinearLayout layoutPrescFee = rootView.findViewById(id);
      if (layoutPrescFee == null) {
        break missingId;
      }

      id = R.id.layout_see_before_buy;
      LinearLayout layoutSeeBeforeBuy = rootView.findViewById(id);
      if (layoutSeeBeforeBuy == null) {
        break missingId;
      }

      id = R.id.layout_show_on_detail;
      ConstraintLayout layoutShowOnDetail = rootView.findViewById(id);
      if (layoutShowOnDetail == null) {
        break missingId;
      }

      id = R.id.layout_supplement;
      RelativeLayout layoutSupplement = rootView.findViewById(id);
      if (layoutSupplement == null) {
        break missingId;
      }

      id = R.id.tv_baidu_decoct_no;
      TextView tvBaiduDecoctNo = rootView.findViewById(id);
      if (tvBaiduDecoctNo == null) {
        break missingId;
      }

      id = R.id.tv_consult_fee_title;
      TextView tvConsultFeeTitle = rootView.findViewById(id);
      if (tvConsultFeeTitle == null) {
        break missingId;
      }

      id = R.id.tv_decoction_title;
      TextView tvDecoctionTitle = rootView.findViewById(id);
      if (tvDecoctionTitle == null) {
        break missingId;
      }

      id = R.id.tv_kangmei_decoct_no;
      TextView tvKangmeiDecoctNo = rootView.findViewById(id);
      if (tvKangmeiDecoctNo == null) {
        break missingId;
      }

      id = R.id.tv_left_show;
      TextView tvLeftShow = rootView.findViewById(id);
      if (tvLeftShow == null) {
        break missingId;
      }

      id = R.id.tv_optional_title;
      TextView tvOptionalTitle = rootView.findViewById(id);
      if (tvOptionalTitle == null) {
        break missingId;
      }

      id = R.id.tv_region;
      TextView tvRegion = rootView.findViewById(id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tv_show_on_title;
      TextView tvShowOnTitle = rootView.findViewById(id);
      if (tvShowOnTitle == null) {
        break missingId;
      }

      id = R.id.tv_st_supplement;
      TextView tvStSupplement = rootView.findViewById(id);
      if (tvStSupplement == null) {
        break missingId;
      }

      id = R.id.tv_view_show_on;
      TextView tvViewShowOn = rootView.findViewById(id);
      if (tvViewShowOn == null) {
        break missingId;
      }

      // Reached only after all twenty-eight lookups return non-null views; rootView and
      // layoutOptional receive the same object.
      return new LayoutPrescOptionalNewBinding((LinearLayout) rootView, editBuyLimit,
          editConsultFee, editPrescFee, editSeeBeforeBuy, editShowOnDetail, editSupplement,
          etDoctorAdvice, flowDecoctionTab, flowSpecifications, layoutBuyLimit, layoutConsultFee,
          layoutDecoction, layoutDoctorAdvice, layoutErrorTip, layoutOptional, layoutPrescFee,
          layoutSeeBeforeBuy, layoutShowOnDetail, layoutSupplement, tvBaiduDecoctNo,
          tvConsultFeeTitle, tvDecoctionTitle, tvKangmeiDecoctNo, tvLeftShow, tvOptionalTitle,
          tvRegion, tvShowOnTitle, tvStSupplement, tvViewShowOn);
    }
    // getResourceName converts the id left by the failing lookup to a package:type/name string.
    // For example, when tv_region was not found, the message becomes "Missing required view with
    // ID: <package>:id/tv_region".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
