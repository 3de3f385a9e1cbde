/*
 * Connects ViewRecordActivity to its layout in one pass: the constructor finds each required view
 * under source by id and stores it in the activity's field, attaches debounced click listeners to
 * the title-right text and the back image, and reads two colours and seven strings from source's
 * context. The two clickable views are also kept here, because unbind needs them to detach their
 * listeners after it has nulled the activity's fields. The binder is meant to be unbound once;
 * target turning null is what marks it as spent.
 */
package com.zenmerix.mp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.CircleImageView;
import com.zenmerix.mp.widgets.GridViewForScrollview;

/**
 * Binds the read-only record screen: its views, fee strings and colours, and the back and
 * title-right clicks.
 */
public class ViewRecordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here makes a second unbind throw.
   */
  public ViewRecordActivity target;

  /**
   * Raw view of the title-right text, held only so unbind can remove its listener.
   */
  public View viewTvTitleRight;

  /**
   * Back image; it has a listener but no field in the activity.
   */
  public View viewImgBack;

  @UiThread
  public ViewRecordActivity_ViewBinding(ViewRecordActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewRecordActivity_ViewBinding(final ViewRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // under source or the view has another type, so a layout change fails here at bind time
    // instead of later.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOwn = Utils.findRequiredViewAsType(source, R.id.tv_own, "field 'tvOwn'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
    target.tvMain = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tvMain'", TextView.class);
    target.layoutPresentIllness = Utils.findRequiredViewAsType(source, R.id.layout_present_illness, "field 'layoutPresentIllness'", LinearLayout.class);
    target.tvPresentIllness = Utils.findRequiredViewAsType(source, R.id.tv_present_illness, "field 'tvPresentIllness'", TextView.class);
    target.layoutSickHis = Utils.findRequiredViewAsType(source, R.id.layout_sick_his, "field 'layoutSickHis'", LinearLayout.class);
    target.tvSickHis = Utils.findRequiredViewAsType(source, R.id.tv_sick_his, "field 'tvSickHis'", TextView.class);
    target.layoutDiagContent = Utils.findRequiredViewAsType(source, R.id.layout_diag_content, "field 'layoutDiagContent'", LinearLayout.class);
    target.tvDiagContent = Utils.findRequiredViewAsType(source, R.id.tv_diag_content, "field 'tvDiagContent'", TextView.class);
    target.tvRecognizeResult = Utils.findRequiredViewAsType(source, R.id.tv_recognize_result, "field 'tvRecognizeResult'", TextView.class);
    target.layoutThought = Utils.findRequiredViewAsType(source, R.id.layout_thought, "field 'layoutThought'", LinearLayout.class);
    target.tvThought = Utils.findRequiredViewAsType(source, R.id.tv_thought, "field 'tvThought'", TextView.class);
    target.layoutClinicOptional = Utils.findRequiredViewAsType(source, R.id.layout_clinic_optional, "field 'layoutClinicOptional'", LinearLayout.class);
    target.layoutAnimate = Utils.findRequiredViewAsType(source, R.id.layout_animate, "field 'layoutAnimate'", LinearLayout.class);
    target.tvPicTitle = Utils.findRequiredViewAsType(source, R.id.tv_pic_title, "field 'tvPicTitle'", TextView.class);
    target.gridviewPics = Utils.findRequiredViewAsType(source, R.id.gridview_pics, "field 'gridviewPics'", GridViewForScrollview.class);
    // This view is both a field and a click source, so it is looked up once, cast separately and
    // kept as a plain View for unbind.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    viewTvTitleRight = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap calls onViewClicked once; that method gets the
    // tapped view, the only way it can tell the back image from the title-right text.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrescDetails = Utils.findRequiredViewAsType(source, R.id.tv_presc_details, "field 'tvPrescDetails'", TextView.class);
    target.layoutPresc = Utils.findRequiredViewAsType(source, R.id.layout_presc, "field 'layoutPresc'", LinearLayout.class);
    target.tvFeeTitle = Utils.findRequiredViewAsType(source, R.id.tv_fee_title, "field 'tvFeeTitle'", TextView.class);
    target.layoutFees = Utils.findRequiredViewAsType(source, R.id.layout_fees, "field 'layoutFees'", LinearLayout.class);
    target.tvSickHisTitle = Utils.findRequiredViewAsType(source, R.id.tv_sick_his_title, "field 'tvSickHisTitle'", TextView.class);
    // Only a method binding: the back image is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // Colours and strings are resolved once, with the context of source, and stored as plain
    // values on the activity; unbind does not null them.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.slateGrey = ContextCompat.getColor(context, R.color.slate_grey);
    target.colorCoolGrey = ContextCompat.getColor(context, R.color.cool_grey);
    target.strConsultFee = res.getString(R.string.consult_fee);
    target.strClinicFee = res.getString(R.string.clinicFee);
    target.costTotal = res.getString(R.string.costTotal);
    target.strFujia = res.getString(R.string.additional_fee);
    target.tipTotal = res.getString(R.string.tipTotalNo);
    target.strYaofei = res.getString(R.string.herbFee);
    target.strMaking = res.getString(R.string.making_fee);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewRecordActivity target = this.target;
    // A second call throws here instead of failing on the already-null click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any of its code that reads them after
    // unbind gets null.
    target.imgHead = null;
    target.tvName = null;
    target.tvOwn = null;
    target.tvTime = null;
    target.tvAge = null;
    target.layoutMain = null;
    target.tvMain = null;
    target.layoutPresentIllness = null;
    target.tvPresentIllness = null;
    target.layoutSickHis = null;
    target.tvSickHis = null;
    target.layoutDiagContent = null;
    target.tvDiagContent = null;
    target.tvRecognizeResult = null;
    target.layoutThought = null;
    target.tvThought = null;
    target.layoutClinicOptional = null;
    target.layoutAnimate = null;
    target.tvPicTitle = null;
    target.gridviewPics = null;
    target.tvTitleRight = null;
    target.tvPrescDetails = null;
    target.layoutPresc = null;
    target.tvFeeTitle = null;
    target.layoutFees = null;
    target.tvSickHisTitle = null;

    // Listeners are detached before the references are dropped, so these views no longer call into
    // the activity.
    viewTvTitleRight.setOnClickListener(null);
    viewTvTitleRight = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
