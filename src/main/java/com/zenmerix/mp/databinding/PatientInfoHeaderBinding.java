/*
 * Holds the 26 child views of the patient_info_header layout under its LinearLayout root. They are
 * typed as the project's FlowLayout and RecyclerViewPhoto widgets, one RelativeLayout, nine
 * LinearLayouts, eleven TextViews and three plain Views. Callers either inflate the layout through
 * one of the inflate overloads or bind an existing view tree, and both paths end in bind. bind
 * resolves the children one after another in field declaration order and gives up at the first
 * missing one, so a binding object exists only when all 26 were found. The fields are final and
 * set once in the constructor.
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
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.FlowLayout;
import com.zenmerix.mvp.widgets.RecyclerViewPhoto;

/**
 * Implementing ViewBinding lets generic holders call getRoot, which returns the same LinearLayout
 * that bind received.
 */
public final class PatientInfoHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FlowLayout flowGroup;

  @NonNull
  public final LinearLayout layoutAllergic;

  @NonNull
  public final LinearLayout layoutAnamnesis;

  @NonNull
  public final RelativeLayout layoutGroupTag;

  @NonNull
  public final LinearLayout layoutHeight;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutNoResult;

  @NonNull
  public final LinearLayout layoutPersonalHistory;

  @NonNull
  public final LinearLayout layoutShitiOrgan;

  @NonNull
  public final LinearLayout layoutSpecialTime;

  @NonNull
  public final LinearLayout layoutWeight;

  /**
   * line1 and line2 are typed only as View, so bind asks nothing of them beyond a view with that
   * id.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final RecyclerViewPhoto recyclerRecord;

  @NonNull
  public final TextView tvAddHistory;

  @NonNull
  public final TextView tvAddTag;

  @NonNull
  public final TextView tvAlertPatient;

  @NonNull
  public final TextView tvAllergicHis;

  @NonNull
  public final TextView tvAnamnesis;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvPersonalHistory;

  @NonNull
  public final TextView tvSpecialTime;

  @NonNull
  public final TextView tvTitleGroup;

  @NonNull
  public final TextView tvTitleHis;

  @NonNull
  public final TextView tvWeight;

  /**
   * viewTag is likewise a plain View, so only its presence is checked.
   */
  @NonNull
  public final View viewTag;

  /**
   * Takes the views in field declaration order. Swapping two arguments of the same type here or in
   * bind's call, such as two TextViews, would still compile, so both lists must stay aligned.
   */
  public PatientInfoHeaderBinding(@NonNull LinearLayout rootView, @NonNull FlowLayout flowGroup,
      @NonNull LinearLayout layoutAllergic, @NonNull LinearLayout layoutAnamnesis,
      @NonNull RelativeLayout layoutGroupTag, @NonNull LinearLayout layoutHeight,
      @NonNull LinearLayout layoutInfo, @NonNull LinearLayout layoutNoResult,
      @NonNull LinearLayout layoutPersonalHistory, @NonNull LinearLayout layoutShitiOrgan,
      @NonNull LinearLayout layoutSpecialTime, @NonNull LinearLayout layoutWeight,
      @NonNull View line1, @NonNull View line2, @NonNull RecyclerViewPhoto recyclerRecord,
      @NonNull TextView tvAddHistory, @NonNull TextView tvAddTag, @NonNull TextView tvAlertPatient,
      @NonNull TextView tvAllergicHis, @NonNull TextView tvAnamnesis, @NonNull TextView tvHeight,
      @NonNull TextView tvPersonalHistory, @NonNull TextView tvSpecialTime,
      @NonNull TextView tvTitleGroup, @NonNull TextView tvTitleHis, @NonNull TextView tvWeight,
      @NonNull View viewTag) {
    this.rootView = rootView;
    this.flowGroup = flowGroup;
    this.layoutAllergic = layoutAllergic;
    this.layoutAnamnesis = layoutAnamnesis;
    this.layoutGroupTag = layoutGroupTag;
    this.layoutHeight = layoutHeight;
    this.layoutInfo = layoutInfo;
    this.layoutNoResult = layoutNoResult;
    this.layoutPersonalHistory = layoutPersonalHistory;
    this.layoutShitiOrgan = layoutShitiOrgan;
    this.layoutSpecialTime = layoutSpecialTime;
    this.layoutWeight = layoutWeight;
    this.line1 = line1;
    this.line2 = line2;
    this.recyclerRecord = recyclerRecord;
    this.tvAddHistory = tvAddHistory;
    this.tvAddTag = tvAddTag;
    this.tvAlertPatient = tvAlertPatient;
    this.tvAllergicHis = tvAllergicHis;
    this.tvAnamnesis = tvAnamnesis;
    this.tvHeight = tvHeight;
    this.tvPersonalHistory = tvPersonalHistory;
    this.tvSpecialTime = tvSpecialTime;
    this.tvTitleGroup = tvTitleGroup;
    this.tvTitleHis = tvTitleHis;
    this.tvWeight = tvWeight;
    this.viewTag = viewTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout params. The root is added by hand below when
    // attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.patient_info_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind gives inflated views and views supplied from outside the same
    // required-id checks.
    return bind(root);
  }

  @NonNull
  public static PatientInfoHeaderBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that the code after the block can still read the
    // id that failed.
    int id;
    // Each step sets id, searches rootView and its descendants, and leaves the block on null.
    // Falling out of the block is possible only through a break.
    missingId: {
      id = R.id.flow_group;
      FlowLayout flowGroup = rootView.findViewById(id);
      if (flowGroup == null) {
        break missingId;
      }

      id = R.id.layout_allergic;
      LinearLayout layoutAllergic = rootView.findViewById(id);
      if (layoutAllergic == null) {
        break missingId;
      }

      id = R.id.layout_anamnesis;
      LinearLayout layoutAnamnesis = rootView.findViewById(id);
      if (layoutAnamnesis == null) {
        break missingId;
      }

      id = R.id.layout_group_tag;
      // layout_group_tag is the only child expected as a RelativeLayout. findViewById's generic
      // result is cast to the declared type on assignment, so a view of another class under that
      // id throws ClassCastException.
      RelativeLayout layoutGroupTag = rootView.findViewById(id);
      if (layoutGroupTag == null) {
        break missingId;
      }

      id = R.id.layout_height;
      LinearLayout layoutHeight = rootView.findViewById(id);
      if (layoutHeight == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = rootView.findViewById(id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_no_result;
      LinearLayout layoutNoResult = rootView.findViewById(id);
      if (layoutNoResult == null) {
        break missingId;
      }

      id = R.id.layout_personal_history;
      LinearLayout layoutPersonalHistory = rootView.findViewById(id);
      if (layoutPersonalHistory == null) {
        break missingId;
      }

      id = R.id.layout_shiti_organ;
      LinearLayout layoutShitiOrgan = rootView.findViewById(id);
      if (layoutShitiOrgan == null) {
        break missingId;
      }

      id = R.id.layout_special_time;
      LinearLayout layoutSpecialTime = rootView.findViewById(id);
      if (layoutSpecialTime == null) {
        break missingId;
      }

      id = R.id.layout_weight;
      LinearLayout layoutWeight = rootView.findViewById(id);
      if (layoutWeight == null) {
        break missingId;
      }

      id = R.id.line_1;
      // A plain View lookup can fail only on absence, never on type.
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.recycler_record;
      // recycler_record must be a RecyclerViewPhoto instance for the implicit cast here to
      // succeed.
      RecyclerViewPhoto recyclerRecord = rootView.findViewById(id);
      if (recyclerRecord == null) {
        break missingId;
      }

      id = R.id.tv_add_history;
      TextView tvAddHistory = rootView.findViewById(id);
      if (tvAddHistory == null) {
        break missingId;
      }

      id = R.id.tv_add_tag;
      TextView tvAddTag = rootView.findViewById(id);
      if (tvAddTag == null) {
        break missingId;
      }

      id = R.id.tv_alert_patient;
      TextView tvAlertPatient = rootView.findViewById(id);
      if (tvAlertPatient == null) {
        break missingId;
      }

      id = R.id.tv_allergic_his;
      TextView tvAllergicHis = rootView.findViewById(id);
      if (tvAllergicHis == null) {
        break missingId;
      }

      id = R.id.tv_anamnesis;
      TextView tvAnamnesis = rootView.findViewById(id);
      if (tvAnamnesis == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = rootView.findViewById(id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_personal_history;
      TextView tvPersonalHistory = rootView.findViewById(id);
      if (tvPersonalHistory == null) {
        break missingId;
      }

      id = R.id.tv_special_time;
      TextView tvSpecialTime = rootView.findViewById(id);
      if (tvSpecialTime == null) {
        break missingId;
      }

      id = R.id.tv_title_group;
      TextView tvTitleGroup = rootView.findViewById(id);
      if (tvTitleGroup == null) {
        break missingId;
      }

      id = R.id.tv_title_his;
      TextView tvTitleHis = rootView.findViewById(id);
      if (tvTitleHis == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.view_tag;
      View viewTag = rootView.findViewById(id);
      if (viewTag == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so bind accepts only a view tree whose top view
      // is one. The arguments follow the constructor's parameter order.
      return new PatientInfoHeaderBinding((LinearLayout) rootView, flowGroup, layoutAllergic,
          layoutAnamnesis, layoutGroupTag, layoutHeight, layoutInfo, layoutNoResult,
          layoutPersonalHistory, layoutShitiOrgan, layoutSpecialTime, layoutWeight, line1, line2,
          recyclerRecord, tvAddHistory, tvAddTag, tvAlertPatient, tvAllergicHis, tvAnamnesis,
          tvHeight, tvPersonalHistory, tvSpecialTime, tvTitleGroup, tvTitleHis, tvWeight, viewTag);
    }
    // For example, if every view up to tv_height is found but tv_personal_history is absent, id
    // still holds R.id.tv_personal_history. getResourceName then turns it into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException reports only the first missing id, even when later ones are absent
    // too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
