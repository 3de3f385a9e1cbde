/*
 * Connects an OnlineServiceFragment to its inflated view. The constructor looks up each view field
 * by ID with a type check and reads one string. It also sets a debounced click listener on
 * tv_switch_online that calls the fragment's changeSwitch. unbind nulls the fragment's view
 * fields, then removes that listener through a reference this binding keeps; a second call throws.
 */
package com.zenmerix.mp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

/**
 * Binds OnlineServiceFragment's views and strings, and sends clicks on tv_switch_online to
 * changeSwitch.
 */
public class OnlineServiceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. null means the bindings are already cleared.
   */
  public OnlineServiceFragment target;

  /**
   * Holds the clickable view separately from target.tvSwitchOnline, so the listener can still be
   * removed after the fragment's field has been nulled.
   */
  public View viewTvSwitchOnline;

  /**
   * target is final so the anonymous listener below can capture it and call changeSwitch.
   */
  @UiThread
  public OnlineServiceFragment_ViewBinding(final OnlineServiceFragment target, View source) {
    this.target = target;

    View view;
    target.txtInfoContent = Utils.findRequiredViewAsType(source, R.id.txt_info_content, "field 'txtInfoContent'", TextView.class);
    target.txtHosTime = Utils.findRequiredViewAsType(source, R.id.txt_hos_time, "field 'txtHosTime'", TextView.class);
    // Fetched as a plain View first, with a description naming both the field and the method, so a
    // missing ID reports that both depend on it. The cast to TextView is checked separately on the
    // next line.
    view = Utils.findRequiredView(source, R.id.tv_switch_online, "field 'tvSwitchOnline' and method 'changeSwitch'");
    // castView throws an IllegalStateException if the view under tv_switch_online is not a
    // TextView.
    target.tvSwitchOnline = Utils.castView(view, R.id.tv_switch_online, "field 'tvSwitchOnline'", TextView.class);
    viewTvSwitchOnline = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable it posts after the previous click. A quick double tap therefore calls changeSwitch
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // changeSwitch takes no argument, so the clicked view p0 is not passed on.
        target.changeSwitch();
      }
    });
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    // These underscore names are the fragment's own field names. They must stay exactly as
    // declared there, or the assignment will not compile.
    target.layout_price = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layout_price'", LinearLayout.class);
    target.txt_price_consult = Utils.findRequiredViewAsType(source, R.id.txt_price_consult, "field 'txt_price_consult'", TextView.class);
    target.txt_maxTime_consult = Utils.findRequiredViewAsType(source, R.id.txt_maxTime_consult, "field 'txt_maxTime_consult'", TextView.class);
    target.txtTuwen = Utils.findRequiredViewAsType(source, R.id.txt_tuwen, "field 'txtTuwen'", TextView.class);
    target.tvServiceInfoPic = Utils.findRequiredViewAsType(source, R.id.tv_service_info_pic, "field 'tvServiceInfoPic'", TextView.class);
    target.tvConsultHint = Utils.findRequiredViewAsType(source, R.id.tv_consult_hint, "field 'tvConsultHint'", TextView.class);
    target.tvLeftPic = Utils.findRequiredViewAsType(source, R.id.tv_left_pic, "field 'tvLeftPic'", TextView.class);
    target.tvPicInstruction = Utils.findRequiredViewAsType(source, R.id.tv_pic_instruction, "field 'tvPicInstruction'", TextView.class);
    target.tvPicReviewPrice = Utils.findRequiredViewAsType(source, R.id.tv_pic_review_price, "field 'tvPicReviewPrice'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.tvLabelPic = Utils.findRequiredViewAsType(source, R.id.tv_label_pic, "field 'tvLabelPic'", TextView.class);
    target.tvLabelPicReview = Utils.findRequiredViewAsType(source, R.id.tv_label_pic_review, "field 'tvLabelPicReview'", TextView.class);
    target.tvLabelCall = Utils.findRequiredViewAsType(source, R.id.tv_label_call, "field 'tvLabelCall'", TextView.class);
    target.tvLabelCallReview = Utils.findRequiredViewAsType(source, R.id.tv_label_call_review, "field 'tvLabelCallReview'", TextView.class);
    target.tvCallInstruction = Utils.findRequiredViewAsType(source, R.id.tv_call_instruction, "field 'tvCallInstruction'", TextView.class);
    target.tvLimitLabelCall = Utils.findRequiredViewAsType(source, R.id.tv_limit_label_call, "field 'tvLimitLabelCall'", TextView.class);
    target.tvCallPrice = Utils.findRequiredViewAsType(source, R.id.tv_call_price, "field 'tvCallPrice'", TextView.class);
    target.tvCallReviewPrice = Utils.findRequiredViewAsType(source, R.id.tv_call_review_price, "field 'tvCallReviewPrice'", TextView.class);
    target.tvLimitLabelPic = Utils.findRequiredViewAsType(source, R.id.tv_limit_label_pic, "field 'tvLimitLabelPic'", TextView.class);
    target.imgCall = Utils.findRequiredViewAsType(source, R.id.img_call, "field 'imgCall'", ImageView.class);
    target.tvTimesCall = Utils.findRequiredViewAsType(source, R.id.tv_times_call, "field 'tvTimesCall'", TextView.class);
    target.layoutCallPrice = Utils.findRequiredViewAsType(source, R.id.layout_call_price, "field 'layoutCallPrice'", LinearLayout.class);
    target.layoutCallLimit = Utils.findRequiredViewAsType(source, R.id.layout_call_limit, "field 'layoutCallLimit'", LinearLayout.class);
    target.tvCallHint = Utils.findRequiredViewAsType(source, R.id.tv_call_hint, "field 'tvCallHint'", TextView.class);
    target.tvLeftCall = Utils.findRequiredViewAsType(source, R.id.tv_left_call, "field 'tvLeftCall'", TextView.class);
    target.tvCallTitle = Utils.findRequiredViewAsType(source, R.id.tv_call_title, "field 'tvCallTitle'", TextView.class);
    target.tvServiceInfoCall = Utils.findRequiredViewAsType(source, R.id.tv_service_info_call, "field 'tvServiceInfoCall'", TextView.class);
    target.layoutReviewPic = Utils.findRequiredViewAsType(source, R.id.layout_review_pic, "field 'layoutReviewPic'", LinearLayout.class);
    target.layoutReviewCall = Utils.findRequiredViewAsType(source, R.id.layout_review_call, "field 'layoutReviewCall'", LinearLayout.class);
    target.layoutNoExecute = Utils.findRequiredViewAsType(source, R.id.layout_noExecute, "field 'layoutNoExecute'", LinearLayout.class);
    target.layoutCount = Utils.findRequiredViewAsType(source, R.id.layout_count, "field 'layoutCount'", LinearLayout.class);

    // Only one string is read. It is resolved once from the source view's context and is left in
    // place by unbind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strCancel = res.getString(R.string.cancel);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call fails at the check above and does not reach
    // viewTvSwitchOnline after it has been nulled.
    this.target = null;

    // Every view field set in the constructor is nulled, tvSwitchOnline included. The listener is
    // reached through viewTvSwitchOnline below, not through this field.
    target.txtInfoContent = null;
    target.txtHosTime = null;
    target.tvSwitchOnline = null;
    target.imgPic = null;
    target.layout_price = null;
    target.txt_price_consult = null;
    target.txt_maxTime_consult = null;
    target.txtTuwen = null;
    target.tvServiceInfoPic = null;
    target.tvConsultHint = null;
    target.tvLeftPic = null;
    target.tvPicInstruction = null;
    target.tvPicReviewPrice = null;
    target.tvError = null;
    target.tvLabelPic = null;
    target.tvLabelPicReview = null;
    target.tvLabelCall = null;
    target.tvLabelCallReview = null;
    target.tvCallInstruction = null;
    target.tvLimitLabelCall = null;
    target.tvCallPrice = null;
    target.tvCallReviewPrice = null;
    target.tvLimitLabelPic = null;
    target.imgCall = null;
    target.tvTimesCall = null;
    target.layoutCallPrice = null;
    target.layoutCallLimit = null;
    target.tvCallHint = null;
    target.tvLeftCall = null;
    target.tvCallTitle = null;
    target.tvServiceInfoCall = null;
    target.layoutReviewPic = null;
    target.layoutReviewCall = null;
    target.layoutNoExecute = null;
    target.layoutCount = null;

    // Removing the listener drops the anonymous class's hold on target, so the view no longer
    // keeps the fragment reachable.
    viewTvSwitchOnline.setOnClickListener(null);
    viewTvSwitchOnline = null;
  }
}
