/*
 * Binds the consult_member layout: a RelativeLayout root plus nineteen child views, among them the
 * app's own GroupView, CircleImageView and SingleLineZoomTextView. Either inflate overload creates
 * the layout and forwards its root to bind, and bind can also take a view inflated elsewhere. bind
 * finds every child by id in a fixed sequence and builds the binding only when all of them are
 * present. If any child is absent, it throws a NullPointerException naming the first missing id.
 * The resulting fields are final, so a binding always points at the view tree it was built from.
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
import com.zenmerix.mp.widgets.CircleImageView;
import com.zenmerix.mp.widgets.SingleLineZoomTextView;
import com.zenmerix.mp.widgets.groupview.GroupView;

public final class ConsultMemberBinding implements ViewBinding {
  /**
   * Root of the row; bind casts its argument to RelativeLayout, so a root of any other type fails
   * with ClassCastException.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Declared as the custom GroupView; the view behind img_group_view must be of that type or the
   * assignment in bind fails its cast.
   */
  @NonNull
  public final GroupView imgGroupView;

  @NonNull
  public final ImageView imgMsgStatus;

  /**
   * Likewise typed as CircleImageView, so the layout must use that widget for img_patient_icon.
   */
  @NonNull
  public final CircleImageView imgPatientIcon;

  @NonNull
  public final ImageView imgPatientSex;

  @NonNull
  public final RelativeLayout layoutHead;

  @NonNull
  public final RelativeLayout layoutPatientIcon;

  @NonNull
  public final LinearLayout layoutSexAge;

  @NonNull
  public final LinearLayout memberTitle;

  @NonNull
  public final TextView tvAbstract;

  @NonNull
  public final TextView tvDocTag;

  @NonNull
  public final TextView tvExpert;

  @NonNull
  public final TextView tvMsgDesc;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvPatientAge;

  @NonNull
  public final TextView tvPatientName;

  @NonNull
  public final TextView tvUnReadNum;

  @NonNull
  public final SingleLineZoomTextView tvVip;

  @NonNull
  public final LinearLayout viewUnRead;

  public ConsultMemberBinding(@NonNull RelativeLayout root, @NonNull GroupView imgGroupView,
      @NonNull ImageView imgMsgStatus, @NonNull CircleImageView imgPatientIcon,
      @NonNull ImageView imgPatientSex, @NonNull RelativeLayout layoutHead,
      @NonNull RelativeLayout layoutPatientIcon, @NonNull LinearLayout layoutSexAge,
      @NonNull LinearLayout memberTitle, @NonNull TextView tvAbstract, @NonNull TextView tvDocTag,
      @NonNull TextView tvExpert, @NonNull TextView tvMsgDesc, @NonNull TextView tvMsgTime,
      @NonNull TextView tvOrderType, @NonNull TextView tvPatientAge,
      @NonNull TextView tvPatientName, @NonNull TextView tvUnReadNum,
      @NonNull SingleLineZoomTextView tvVip, @NonNull LinearLayout viewUnRead) {
    this.root = root;
    this.imgGroupView = imgGroupView;
    this.imgMsgStatus = imgMsgStatus;
    this.imgPatientIcon = imgPatientIcon;
    this.imgPatientSex = imgPatientSex;
    this.layoutHead = layoutHead;
    this.layoutPatientIcon = layoutPatientIcon;
    this.layoutSexAge = layoutSexAge;
    this.memberTitle = memberTitle;
    this.tvAbstract = tvAbstract;
    this.tvDocTag = tvDocTag;
    this.tvExpert = tvExpert;
    this.tvMsgDesc = tvMsgDesc;
    this.tvMsgTime = tvMsgTime;
    this.tvOrderType = tvOrderType;
    this.tvPatientAge = tvPatientAge;
    this.tvPatientName = tvPatientName;
    this.tvUnReadNum = tvUnReadNum;
    this.tvVip = tvVip;
    this.viewUnRead = viewUnRead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConsultMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root has no parent layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsultMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false on purpose. The parent is used only to build layout params,
    // and the root is added separately, so the method returns the row itself rather than the
    // parent. attachToParent true with a null parent ends in NullPointerException at addView.
    View root = inflater.inflate(R.layout.consult_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsultMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labelled block lets any failed lookup jump to the shared error path. Since id is set
    // before each search, it holds the last id tried: if tv_doc_tag and view_unRead were both
    // missing, the error reports tv_doc_tag, checked tenth, not view_unRead, checked nineteenth.
    missingId: {
      id = R.id.img_group_view;
      GroupView imgGroupView = rootView.findViewById(id);
      if (imgGroupView == null) {
        break missingId;
      }

      id = R.id.img_msg_status;
      ImageView imgMsgStatus = rootView.findViewById(id);
      if (imgMsgStatus == null) {
        break missingId;
      }

      id = R.id.img_patient_icon;
      CircleImageView imgPatientIcon = rootView.findViewById(id);
      if (imgPatientIcon == null) {
        break missingId;
      }

      id = R.id.img_patient_sex;
      ImageView imgPatientSex = rootView.findViewById(id);
      if (imgPatientSex == null) {
        break missingId;
      }

      id = R.id.layout_head;
      RelativeLayout layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.layout_patient_icon;
      RelativeLayout layoutPatientIcon = rootView.findViewById(id);
      if (layoutPatientIcon == null) {
        break missingId;
      }

      id = R.id.layout_sex_age;
      LinearLayout layoutSexAge = rootView.findViewById(id);
      if (layoutSexAge == null) {
        break missingId;
      }

      id = R.id.member_title;
      LinearLayout memberTitle = rootView.findViewById(id);
      if (memberTitle == null) {
        break missingId;
      }

      id = R.id.tv_abstract;
      TextView tvAbstract = rootView.findViewById(id);
      if (tvAbstract == null) {
        break missingId;
      }

      id = R.id.tv_doc_tag;
      TextView tvDocTag = rootView.findViewById(id);
      if (tvDocTag == null) {
        break missingId;
      }

      id = R.id.tv_expert;
      TextView tvExpert = rootView.findViewById(id);
      if (tvExpert == null) {
        break missingId;
      }

      id = R.id.tv_msg_desc;
      TextView tvMsgDesc = rootView.findViewById(id);
      if (tvMsgDesc == null) {
        break missingId;
      }

      id = R.id.tv_msg_time;
      TextView tvMsgTime = rootView.findViewById(id);
      if (tvMsgTime == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = rootView.findViewById(id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_patient_age;
      TextView tvPatientAge = rootView.findViewById(id);
      if (tvPatientAge == null) {
        break missingId;
      }

      id = R.id.tv_patient_name;
      TextView tvPatientName = rootView.findViewById(id);
      if (tvPatientName == null) {
        break missingId;
      }

      // The id here keeps its mixed case, as does view_unRead below; the names must match the
      // layout exactly.
      id = R.id.tv_unRead_num;
      TextView tvUnReadNum = rootView.findViewById(id);
      if (tvUnReadNum == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      SingleLineZoomTextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.view_unRead;
      LinearLayout viewUnRead = rootView.findViewById(id);
      if (viewUnRead == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null views; the cast assumes the root
      // is a RelativeLayout.
      return new ConsultMemberBinding((RelativeLayout) rootView, imgGroupView, imgMsgStatus,
          imgPatientIcon, imgPatientSex, layoutHead, layoutPatientIcon, layoutSexAge, memberTitle,
          tvAbstract, tvDocTag, tvExpert, tvMsgDesc, tvMsgTime, tvOrderType, tvPatientAge,
          tvPatientName, tvUnReadNum, tvVip, viewUnRead);
    }
    // getResourceName yields a full package:id/name string; this runs only after a break, so id is
    // always one that was looked up and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
