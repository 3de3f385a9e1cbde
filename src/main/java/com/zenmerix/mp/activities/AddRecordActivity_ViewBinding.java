/*
 * Wires the record editor activity to its layout: one pass over the source view fills the
 * activity's view fields, then its colour and string fields, and hooks click handling onto six of
 * the views. Every lookup goes through Butter Knife's Utils, so the layout must hold each id with
 * a matching view type, or binding stops with an exception whose message names the field. The
 * activity's onViewClicked is the single click entry point. unbind reverses the binding once: it
 * drops the target, nulls the view fields and detaches the listeners kept in this object.
 */
package com.zenmerix.mp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
 * Binds the record editor's views, colours and strings, and sends its six clickable views to
 * onViewClicked, which tells them apart by id.
 */
public class AddRecordActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind, and null afterwards marks
   * the binding as cleared.
   */
  public AddRecordActivity target;

  /**
   * This and the five fields below hold the clickable views themselves, so unbind can still remove
   * their listeners after the activity's view fields have been nulled.
   */
  public View viewImgBack;

  public View viewTvEditTime;

  public View viewImgEdit;

  public View viewImgDel;

  public View viewTvGoEdit;

  public View viewTvSave;

  @UiThread
  public AddRecordActivity_ViewBinding(AddRecordActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. It can be any view that contains the whole layout,
   * such as the decor view passed by the one-argument constructor.
   */
  @UiThread
  public AddRecordActivity_ViewBinding(final AddRecordActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing img_back fails with
    // a message pointing at both uses.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageButton before the field is assigned; a
    // different widget type under this id fails here instead of later at a cast.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageButton.class);
    // The shared local view is reused for each clickable id, so it is copied into its own field
    // before the next lookup overwrites it.
    viewImgBack = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier one is still
    // pending, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so onViewClicked can tell the six sources apart only by its id.
        target.onViewClicked(p0);
      }
    });
    // Views with no click method are found and type-checked in one call; they go straight into the
    // activity.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_time, "field 'tvEditTime' and method 'onViewClicked'");
    target.tvEditTime = Utils.castView(view, R.id.tv_edit_time, "field 'tvEditTime'", TextView.class);
    viewTvEditTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMain = Utils.findRequiredViewAsType(source, R.id.et_main, "field 'etMain'", EditText.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.etSickHis = Utils.findRequiredViewAsType(source, R.id.et_sick_his, "field 'etSickHis'", EditText.class);
    target.tvRecognizeTitle = Utils.findRequiredViewAsType(source, R.id.tv_recognize_title, "field 'tvRecognizeTitle'", TextView.class);
    target.tvRecognizeResult = Utils.findRequiredViewAsType(source, R.id.tv_recognize_result, "field 'tvRecognizeResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onViewClicked'");
    target.imgEdit = Utils.castView(view, R.id.img_edit, "field 'imgEdit'", ImageView.class);
    viewImgEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_del, "field 'imgDel' and method 'onViewClicked'");
    target.imgDel = Utils.castView(view, R.id.img_del, "field 'imgDel'", ImageView.class);
    viewImgDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRecognizeHint = Utils.findRequiredViewAsType(source, R.id.tv_recognize_hint, "field 'tvRecognizeHint'", TextView.class);
    target.layoutRecognize = Utils.findRequiredViewAsType(source, R.id.layout_recognize, "field 'layoutRecognize'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_edit, "field 'tvGoEdit' and method 'onViewClicked'");
    target.tvGoEdit = Utils.castView(view, R.id.tv_go_edit, "field 'tvGoEdit'", TextView.class);
    viewTvGoEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPresentIllness = Utils.findRequiredViewAsType(source, R.id.et_present_illness, "field 'etPresentIllness'", EditText.class);
    target.tvPresentIllnessTitle = Utils.findRequiredViewAsType(source, R.id.tv_present_illness_title, "field 'tvPresentIllnessTitle'", TextView.class);
    target.etDiagContent = Utils.findRequiredViewAsType(source, R.id.et_diag_content, "field 'etDiagContent'", EditText.class);
    target.tvDiagContent = Utils.findRequiredViewAsType(source, R.id.tv_diag_content, "field 'tvDiagContent'", TextView.class);
    target.tvSickHisTitle = Utils.findRequiredViewAsType(source, R.id.tv_sick_his_title, "field 'tvSickHisTitle'", TextView.class);
    target.etOwnPrescContent = Utils.findRequiredViewAsType(source, R.id.et_own_presc_content, "field 'etOwnPrescContent'", EditText.class);
    target.tvOwnPrescTitle = Utils.findRequiredViewAsType(source, R.id.tv_own_presc_title, "field 'tvOwnPrescTitle'", TextView.class);
    target.layoutPresc = Utils.findRequiredViewAsType(source, R.id.layout_presc, "field 'layoutPresc'", LinearLayout.class);
    target.layoutOwnPresc = Utils.findRequiredViewAsType(source, R.id.layout_own_presc, "field 'layoutOwnPresc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gridviewPics = Utils.findRequiredViewAsType(source, R.id.gridview_pics, "field 'gridviewPics'", GridViewForScrollview.class);
    target.layoutFees = Utils.findRequiredViewAsType(source, R.id.layout_fees, "field 'layoutFees'", LinearLayout.class);
    target.layoutDoctorAdvice = Utils.findRequiredViewAsType(source, R.id.layout_doctor_advice, "field 'layoutDoctorAdvice'", LinearLayout.class);
    target.tvPrescDetails = Utils.findRequiredViewAsType(source, R.id.tv_presc_details, "field 'tvPrescDetails'", TextView.class);
    target.tvFeeTitle = Utils.findRequiredViewAsType(source, R.id.tv_fee_title, "field 'tvFeeTitle'", TextView.class);

    // Colours and strings come from the source view's context, so they follow that context's
    // configuration and theme at bind time. They are read once and not refreshed later.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the colour on both old and new API levels; the field
    // receives the main_color_orange resource.
    target.colorRed = ContextCompat.getColor(context, R.color.main_color_orange);
    target.colorDarkBlue = ContextCompat.getColor(context, R.color.dark_sky_blue);
    target.colorCoolGrey = ContextCompat.getColor(context, R.color.cool_grey);
    target.slateGrey = ContextCompat.getColor(context, R.color.slate_grey);
    // This reads the same cool_grey resource as colorCoolGrey, so both fields hold the same value.
    target.coolGrey = ContextCompat.getColor(context, R.color.cool_grey);
    // Fee labels come first, then the photo picker's options and upload messages, each copied into
    // a plain String field on the activity.
    target.costTotal = res.getString(R.string.costTotal);
    target.tipTotal = res.getString(R.string.tipTotalNo);
    target.strYaofei = res.getString(R.string.herbFee);
    target.strMaking = res.getString(R.string.making_fee);
    target.strConsultFee = res.getString(R.string.consult_fee);
    target.strFujia = res.getString(R.string.additional_fee);
    target.strClinicFee = res.getString(R.string.clinicFee);
    target.strPhoto = res.getString(R.string.photo);
    target.strCamera = res.getString(R.string.camera);
    target.strCancel = res.getString(R.string.cancel);
    target.strUploadingPhoto = res.getString(R.string.uploadingPhoto);
    target.strUploadPhotoSuccess = res.getString(R.string.uploadPhotoSuccess);
    target.strUploadPhotoFail = res.getString(R.string.uploadPhotoFail);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRecordActivity target = this.target;
    // A second unbind, or one after a failed clear, throws here instead of touching views that are
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is moved to a local first, so the guard above sees null on any later call even
    // though the clearing below still uses the activity.
    this.target = null;

    // Only view fields are nulled. The colour and string fields set in the constructor keep their
    // values on the activity.
    target.imgBack = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvAge = null;
    target.tvTime = null;
    target.tvEditTime = null;
    target.etMain = null;
    target.tvMainTitle = null;
    target.etSickHis = null;
    target.tvRecognizeTitle = null;
    target.tvRecognizeResult = null;
    target.imgEdit = null;
    target.imgDel = null;
    target.tvRecognizeHint = null;
    target.layoutRecognize = null;
    target.scrollView = null;
    target.tvGoEdit = null;
    target.etPresentIllness = null;
    target.tvPresentIllnessTitle = null;
    target.etDiagContent = null;
    target.tvDiagContent = null;
    target.tvSickHisTitle = null;
    target.etOwnPrescContent = null;
    target.tvOwnPrescTitle = null;
    target.layoutPresc = null;
    target.layoutOwnPresc = null;
    target.tvSave = null;
    target.gridviewPics = null;
    target.layoutFees = null;
    target.layoutDoctorAdvice = null;
    target.tvPrescDetails = null;
    target.tvFeeTitle = null;

    // Listeners are removed through the saved views, because the activity's own fields are already
    // null. Each reference is then dropped so this binding holds no views.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvEditTime.setOnClickListener(null);
    viewTvEditTime = null;
    viewImgEdit.setOnClickListener(null);
    viewImgEdit = null;
    viewImgDel.setOnClickListener(null);
    viewImgDel = null;
    viewTvGoEdit.setOnClickListener(null);
    viewTvGoEdit = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
