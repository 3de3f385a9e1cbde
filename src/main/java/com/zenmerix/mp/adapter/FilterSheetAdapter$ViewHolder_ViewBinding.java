/*
 * Connects a FilterSheetAdapter.ViewHolder to the views of one inflated row, and later releases
 * them. The constructor looks up each of fifteen ids in the source view and assigns the cast
 * result to the matching holder field. unbind clears the same fields so the holder stops
 * referencing the row's views. The binding must be constructed before any holder field is read,
 * and unbind may run only once.
 */
package com.zenmerix.mp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.CircleImageView;
import com.zenmerix.mp.widgets.groupview.GroupView;

public class FilterSheetAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  public FilterSheetAdapter.ViewHolder target;

  @UiThread
  public FilterSheetAdapter$ViewHolder_ViewBinding(FilterSheetAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or its view is not of the requested
    // class. A layout missing any of these views therefore fails here rather than at first use,
    // and the quoted field name appears in the error.
    target.imgPatientIcon = Utils.findRequiredViewAsType(source, R.id.img_patient_icon, "field 'imgPatientIcon'", CircleImageView.class);
    target.tvUnReadNum = Utils.findRequiredViewAsType(source, R.id.tv_unRead_num, "field 'tvUnReadNum'", TextView.class);
    target.tvDocTag = Utils.findRequiredViewAsType(source, R.id.tv_doc_tag, "field 'tvDocTag'", TextView.class);
    target.tvExpert = Utils.findRequiredViewAsType(source, R.id.tv_expert, "field 'tvExpert'", TextView.class);
    target.layoutUnRead = Utils.findRequiredViewAsType(source, R.id.view_unRead, "field 'layoutUnRead'", LinearLayout.class);
    target.layoutSexAge = Utils.findRequiredViewAsType(source, R.id.layout_sex_age, "field 'layoutSexAge'", LinearLayout.class);
    target.imgPatientSex = Utils.findRequiredViewAsType(source, R.id.img_patient_sex, "field 'imgPatientSex'", ImageView.class);
    target.tvPatientAge = Utils.findRequiredViewAsType(source, R.id.tv_patient_age, "field 'tvPatientAge'", TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvMsgDesc = Utils.findRequiredViewAsType(source, R.id.tv_msg_desc, "field 'tvMsgDesc'", TextView.class);
    target.tvAbstract = Utils.findRequiredViewAsType(source, R.id.tv_abstract, "field 'tvAbstract'", TextView.class);
    target.imgMsgStatus = Utils.findRequiredViewAsType(source, R.id.img_msg_status, "field 'imgMsgStatus'", ImageView.class);
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tvMsgTime'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.imgGroupView = Utils.findRequiredViewAsType(source, R.id.img_group_view, "field 'imgGroupView'", GroupView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local and the field is nulled before the view fields are cleared,
    // so a repeated call reaches the exception instead of clearing again.
    FilterSheetAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPatientIcon = null;
    target.tvUnReadNum = null;
    target.tvDocTag = null;
    target.tvExpert = null;
    target.layoutUnRead = null;
    target.layoutSexAge = null;
    target.imgPatientSex = null;
    target.tvPatientAge = null;
    target.tvPatientName = null;
    target.tvMsgDesc = null;
    target.tvAbstract = null;
    target.imgMsgStatus = null;
    target.tvMsgTime = null;
    target.tvOrderType = null;
    target.imgGroupView = null;
  }
}
