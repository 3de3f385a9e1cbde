/*
 * Binds the twelve view fields of a contact-row holder to views looked up by id in that row's
 * layout, and clears them again on unbind. The constructor resolves each id under source with
 * Utils.findRequiredViewAsType, which throws an exception naming the field if the view is missing
 * or has the wrong type. unbind must run at most once per binding, because it nulls the stored
 * target and every field.
 */
package com.zenmerix.mp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.CircleImageView;

public class ContactItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; a null value marks this binding as already cleared.
   */
  public ContactItemAdapter.ViewHolder target;

  @UiThread
  public ContactItemAdapter$ViewHolder_ViewBinding(ContactItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.imgRead = Utils.findRequiredViewAsType(source, R.id.img_read, "field 'imgRead'", ImageView.class);
    target.tvHasNote = Utils.findRequiredViewAsType(source, R.id.tv_has_note, "field 'tvHasNote'", TextView.class);
    target.tvPatientType = Utils.findRequiredViewAsType(source, R.id.tv_patient_type, "field 'tvPatientType'", TextView.class);
    target.tvLast4Phone = Utils.findRequiredViewAsType(source, R.id.tv_last4_phone, "field 'tvLast4Phone'", TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The imgSex field is looked up by the id R.id.tv_sex, whose name differs from the field name;
    // that id must still resolve to an ImageView or the lookup throws.
    target.imgSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'imgSex'", ImageView.class);
    target.imgReject = Utils.findRequiredViewAsType(source, R.id.img_reject, "field 'imgReject'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactItemAdapter.ViewHolder target = this.target;
    // A second call to unbind throws instead of silently doing nothing, so a double unbind shows
    // up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means that if any later step were to fail, this binding would
    // still count as cleared.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.imgHead = null;
    target.imgRead = null;
    target.tvHasNote = null;
    target.tvPatientType = null;
    target.tvLast4Phone = null;
    target.tvPatientName = null;
    target.tvRemark = null;
    target.tvTime = null;
    target.imgSex = null;
    target.imgReject = null;
    target.tvAge = null;
    target.tvVip = null;
  }
}
