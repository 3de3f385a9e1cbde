/*
 * Wires the four row views of an InquiryDialogAdapter.ViewHolder by looking each id up in the
 * row's view and storing it on the holder, and clears them again on unbind. The constructor must
 * run before unbind, and unbind may succeed only once.
 */
package com.zenmerix.mvp.adapter.inquiry;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class InquiryDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  public InquiryDialogAdapter.ViewHolder target;

  @UiThread
  public InquiryDialogAdapter$ViewHolder_ViewBinding(InquiryDialogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or its view has another type, and the
    // message names the holder field.
    target.tvInquiryTitle = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_title, "field 'tvInquiryTitle'", TextView.class);
    target.tvInquiryType = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_type, "field 'tvInquiryType'", TextView.class);
    target.tvInquirySub = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_sub, "field 'tvInquirySub'", TextView.class);
    target.viewSelected = Utils.findRequiredView(source, R.id.view_selected, "field 'viewSelected'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiryDialogAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInquiryTitle = null;
    target.tvInquiryType = null;
    target.tvInquirySub = null;
    target.viewSelected = null;
  }
}
