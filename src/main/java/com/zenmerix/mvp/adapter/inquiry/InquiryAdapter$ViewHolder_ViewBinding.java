/*
 * Looks up the title, default-type and description TextViews of one InquiryAdapter row and stores
 * them on its ViewHolder. unbind nulls those three fields and throws if the binding was already
 * cleared, which it detects from target being null.
 */
package com.zenmerix.mvp.adapter.inquiry;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class InquiryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public InquiryAdapter.ViewHolder target;

  @UiThread
  public InquiryAdapter$ViewHolder_ViewBinding(InquiryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not a TextView.
    target.tvInquiryTitle = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_title, "field 'tvInquiryTitle'", TextView.class);
    target.tvDefaultType = Utils.findRequiredViewAsType(source, R.id.tv_default_type, "field 'tvDefaultType'", TextView.class);
    target.tvInquiryDescription = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_description, "field 'tvInquiryDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInquiryTitle = null;
    target.tvDefaultType = null;
    target.tvInquiryDescription = null;
  }
}
