/*
 * Fills an InquiryDefaultAdapter.ViewHolder from one row view: the avatar, the type label, the
 * type layout, the title, the change-inquiry button and the introduction text. unbind clears these
 * six references and refuses a second call by checking whether target is already null.
 */
package com.zenmerix.mvp.adapter.inquiry;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.CircleImageView;

public class InquiryDefaultAdapter$ViewHolder_ViewBinding implements Unbinder {
  public InquiryDefaultAdapter.ViewHolder target;

  @UiThread
  public InquiryDefaultAdapter$ViewHolder_ViewBinding(InquiryDefaultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another class. Here imgHead must be
    // a CircleImageView and layoutType a LinearLayout.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvInquiryType = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_type, "field 'tvInquiryType'", TextView.class);
    target.layoutType = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layoutType'", LinearLayout.class);
    target.tvInquiryTitle = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_title, "field 'tvInquiryTitle'", TextView.class);
    target.tvChangeInquiry = Utils.findRequiredViewAsType(source, R.id.tv_change_inquiry, "field 'tvChangeInquiry'", TextView.class);
    target.tvInquiryIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_introduction, "field 'tvInquiryIntroduction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiryDefaultAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind call reaches the exception above.
    this.target = null;

    target.imgHead = null;
    target.tvInquiryType = null;
    target.layoutType = null;
    target.tvInquiryTitle = null;
    target.tvChangeInquiry = null;
    target.tvInquiryIntroduction = null;
  }
}
