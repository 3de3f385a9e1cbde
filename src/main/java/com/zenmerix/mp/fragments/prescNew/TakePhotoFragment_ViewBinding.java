/*
 * Fills TakePhotoFragment's view fields from its root view and sends debounced clicks on six text
 * views to one choose method, which tells them apart by the view it receives. It then loads the
 * fragment's colours, two grid spacings in pixels and a large set of strings. The binding keeps
 * its own reference to each clickable view, so unbind can still remove those listeners after it
 * has nulled the fragment's matching fields. It implements Unbinder directly and shares nothing
 * with the template binding chain. unbind may run only once, on the main thread, and throws on a
 * repeat.
 */
package com.zenmerix.mp.fragments.prescNew;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.im.view.PhotoView;
import com.zenmerix.mp.R;
import com.zenmerix.mvp.widgets.RecyclerViewPhoto;

/**
 * Binds TakePhotoFragment's views and resources, and sends its six option views to choose.
 */
public class TakePhotoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value marks a binding that has already
   * been released.
   */
  public TakePhotoFragment target;

  /**
   * These six fields mirror the clickable views so unbind can detach their listeners even after
   * the fragment's own fields are null.
   */
  public View viewTvChoosePhoto;

  public View viewTvContactConfirm;

  public View viewTvSelfOptional;

  public View viewTvSettingPrescSpecial;

  public View viewTvCheckOthers;

  public View viewTvAlertPatient;

  /**
   * Lookups run in field order, with plain fields and clickable ones interleaved. A missing id or
   * wrong class throws IllegalStateException naming the field and stops the constructor there,
   * leaving earlier fields set, later ones null and no binding returned.
   */
  @UiThread
  public TakePhotoFragment_ViewBinding(final TakePhotoFragment target, View source) {
    this.target = target;

    View view;
    target.imgAddPhoto = Utils.findRequiredViewAsType(source, R.id.img_addPhoto, "field 'imgAddPhoto'", ImageView.class);
    target.tvCant = Utils.findRequiredViewAsType(source, R.id.tv_cant, "field 'tvCant'", TextView.class);
    target.tvPhotoContain = Utils.findRequiredViewAsType(source, R.id.tv_photo_contain, "field 'tvPhotoContain'", TextView.class);
    // The class check casts to the type given, so recycler_record must be a RecyclerViewPhoto and
    // img_big a PhotoView, or a subclass of either. A plain RecyclerView or ImageView is rejected.
    target.recyclerRecord = Utils.findRequiredViewAsType(source, R.id.recycler_record, "field 'recyclerRecord'", RecyclerViewPhoto.class);
    target.layoutUploadedHerb = Utils.findRequiredViewAsType(source, R.id.layout_uploaded_herb, "field 'layoutUploadedHerb'", LinearLayout.class);
    target.imgBig = Utils.findRequiredViewAsType(source, R.id.img_big, "field 'imgBig'", PhotoView.class);
    target.imgHowToTake = Utils.findRequiredViewAsType(source, R.id.img_howToTake, "field 'imgHowToTake'", ImageView.class);
    // For a view that is both a field and a click target, findRequiredView fetches it once and
    // castView then checks its class. The field and the listener therefore share one view
    // instance, and a non-TextView at this id throws from castView.
    view = Utils.findRequiredView(source, R.id.tv_choose_photo, "field 'tvChoosePhoto' and method 'choose'");
    target.tvChoosePhoto = Utils.castView(view, R.id.tv_choose_photo, "field 'tvChoosePhoto'", TextView.class);
    viewTvChoosePhoto = view;
    // The click is debounced so a fast double tap reaches choose once. All six clickable views
    // here call the same choose(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose(p0);
      }
    });
    target.layoutAdd = Utils.findRequiredViewAsType(source, R.id.layout_add, "field 'layoutAdd'", LinearLayout.class);
    target.tvChooseStatePharmacy = Utils.findRequiredViewAsType(source, R.id.tv_chooseStatePharmacy, "field 'tvChooseStatePharmacy'", TextView.class);
    target.editPhotoSupplement = Utils.findRequiredViewAsType(source, R.id.edit_photo_supplement, "field 'editPhotoSupplement'", EditText.class);
    target.tvUploadAlertTitle = Utils.findRequiredViewAsType(source, R.id.tv_uploadAlertTitle, "field 'tvUploadAlertTitle'", TextView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    target.tvSupplementTitle = Utils.findRequiredViewAsType(source, R.id.tv_supplement_title, "field 'tvSupplementTitle'", TextView.class);
    target.tvUploadTitle = Utils.findRequiredViewAsType(source, R.id.tv_upload_title, "field 'tvUploadTitle'", TextView.class);
    target.tvToxicityAlert = Utils.findRequiredViewAsType(source, R.id.tv_toxicityAlert, "field 'tvToxicityAlert'", TextView.class);
    target.layoutStatement = Utils.findRequiredViewAsType(source, R.id.layout_statement, "field 'layoutStatement'", LinearLayout.class);
    target.tvRuleDesc = Utils.findRequiredViewAsType(source, R.id.tv_rule_desc, "field 'tvRuleDesc'", TextView.class);
    target.tvToastAlert = Utils.findRequiredViewAsType(source, R.id.tv_toast_alert, "field 'tvToastAlert'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contact_confirm, "field 'tvContactConfirm' and method 'choose'");
    target.tvContactConfirm = Utils.castView(view, R.id.tv_contact_confirm, "field 'tvContactConfirm'", TextView.class);
    viewTvContactConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_self_optional, "field 'tvSelfOptional' and method 'choose'");
    target.tvSelfOptional = Utils.castView(view, R.id.tv_self_optional, "field 'tvSelfOptional'", TextView.class);
    viewTvSelfOptional = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose(p0);
      }
    });
    target.layoutPrescFee = Utils.findRequiredViewAsType(source, R.id.layout_presc_fee, "field 'layoutPrescFee'", LinearLayout.class);
    target.layoutPrescFeeSpecial = Utils.findRequiredViewAsType(source, R.id.layout_presc_fee_special, "field 'layoutPrescFeeSpecial'", LinearLayout.class);
    target.tvFeeTitle = Utils.findRequiredViewAsType(source, R.id.tv_fee_title, "field 'tvFeeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting_presc_special, "field 'tvSettingPrescSpecial' and method 'choose'");
    target.tvSettingPrescSpecial = Utils.castView(view, R.id.tv_setting_presc_special, "field 'tvSettingPrescSpecial'", TextView.class);
    viewTvSettingPrescSpecial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_others, "field 'tvCheckOthers' and method 'choose'");
    target.tvCheckOthers = Utils.castView(view, R.id.tv_check_others, "field 'tvCheckOthers'", TextView.class);
    viewTvCheckOthers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose(p0);
      }
    });
    // layoutConsultFee is checked as a RelativeLayout, while the template binding checks
    // layout_consult_fee as a LinearLayout. Each binding validates against its own layout's
    // widget, so the two cannot be swapped.
    target.layoutConsultFee = Utils.findRequiredViewAsType(source, R.id.layout_consult_fee, "field 'layoutConsultFee'", RelativeLayout.class);
    target.tvConsultFee = Utils.findRequiredViewAsType(source, R.id.tv_consult_fee, "field 'tvConsultFee'", TextView.class);
    target.tvConsultFeeTitle = Utils.findRequiredViewAsType(source, R.id.tv_consult_fee_title, "field 'tvConsultFeeTitle'", TextView.class);
    target.layoutRecord = Utils.findRequiredViewAsType(source, R.id.layout_record, "field 'layoutRecord'", RelativeLayout.class);
    target.tvTitleRecord = Utils.findRequiredViewAsType(source, R.id.tv_title_record, "field 'tvTitleRecord'", TextView.class);
    target.layoutPrescContainer = Utils.findRequiredViewAsType(source, R.id.layout_presc_container, "field 'layoutPrescContainer'", LinearLayout.class);
    // tvAlertPatient is the last clickable lookup. If any earlier lookup throws, this view never
    // gets its listener.
    view = Utils.findRequiredView(source, R.id.tv_alert_patient, "field 'tvAlertPatient' and method 'choose'");
    target.tvAlertPatient = Utils.castView(view, R.id.tv_alert_patient, "field 'tvAlertPatient'", TextView.class);
    viewTvAlertPatient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose(p0);
      }
    });

    // Colours are packed ARGB ints read through the view's context, ready for methods such as
    // setTextColor.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.slateGrey = ContextCompat.getColor(context, R.color.slate_grey);
    target.coolGrey = ContextCompat.getColor(context, R.color.cool_grey);
    target.mainOrange = ContextCompat.getColor(context, R.color.main_color_orange);
    target.greyishBrown = ContextCompat.getColor(context, R.color.greyish_brown);
    // gridSpacingLarge and gridSpacingSmall are the x10 and x5 dimensions in whole pixels for this
    // density, rounded so a non-zero size gives at least one pixel.
    target.gridSpacingLarge = res.getDimensionPixelSize(R.dimen.x10);
    target.gridSpacingSmall = res.getDimensionPixelSize(R.dimen.x5);
    // Each getString throws Resources.NotFoundException if the id has no value in the current
    // configuration, which aborts the constructor after the views and listeners are already set.
    target.strCamera = res.getString(R.string.camera);
    target.strPhoto = res.getString(R.string.photo);
    target.strCancel = res.getString(R.string.cancel);
    target.strContinueSend = res.getString(R.string.continueSend);
    target.strNoSend = res.getString(R.string.noSend);
    target.toastUploadingRecord = res.getString(R.string.toastUploadingRecord);
    target.strToConfirm = res.getString(R.string.waitPatientConfirm);
    target.noSaveExit = res.getString(R.string.noSaveExit);
    target.saveExit = res.getString(R.string.saveExit);
    target.contentPhoto = res.getString(R.string.contentPhoto);
    target.strChoosePharmacyFirst = res.getString(R.string.choosePharmacyFirst);
    target.strOnClickAlert = res.getString(R.string.onClickAlert);
    target.strUploadPhotoFail = res.getString(R.string.uploadPhotoFail);
    target.strUploadPhotoSuccess = res.getString(R.string.uploadPhotoSuccess);
    target.titleUploadPhoto = res.getString(R.string.titleUploadPhoto);
    // Several fields here are named differently from their resource ids: uploadAlertTitle reads
    // photoUploadTitle, statementFace reads statementClinic, toastGuideCantUpload reads
    // guideCantUpload and strUnlimited reads UnlimitedPharmacy. Search by the field name when
    // tracing which text the fragment shows.
    target.uploadAlertTitle = res.getString(R.string.photoUploadTitle);
    target.strPhotoUploadContent = res.getString(R.string.photoUploadContent);
    target.strRMB = res.getString(R.string.RMB);
    target.strPrescMedicine = res.getString(R.string.medicine);
    target.strPrescPaste = res.getString(R.string.paste);
    target.strPrescExternal = res.getString(R.string.external);
    target.strUnlimited = res.getString(R.string.UnlimitedPharmacy);
    target.patientIsDiabetes = res.getString(R.string.patientIsDiabetes);
    target.toastPatientUpload = res.getString(R.string.toastPatientUpload);
    target.toastGuideCantUpload = res.getString(R.string.guideCantUpload);
    target.waitForPatientUpload = res.getString(R.string.waitForPatientUpload);
    target.strHoneyedAlert = res.getString(R.string.honeyedAlert);
    target.statementZero = res.getString(R.string.statementZero);
    target.statementOne = res.getString(R.string.statementOne);
    target.statementTwo = res.getString(R.string.statementTwo);
    target.statementThree = res.getString(R.string.statementThree);
    target.statementFace = res.getString(R.string.statementClinic);
    target.statementFour = res.getString(R.string.statementFour);
    target.toastRecordUploadFail = res.getString(R.string.recordUploadFail);
    target.settingFollowup = res.getString(R.string.settingFollowup);
    target.strFollowupClose = res.getString(R.string.followupClose);
    target.uploadType = res.getString(R.string.uploadType);
    target.pleaseUpload = res.getString(R.string.pleaseUploadPhoto);
  }

  /**
   * Nulls the fragment's view fields first, then removes the listeners through this binding's own
   * references. Colours, spacings and strings stay on the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    TakePhotoFragment target = this.target;
    // A second call throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the fragment drop the view tree. The clickable views stay
    // reachable through this binding until the lines below release them.
    target.imgAddPhoto = null;
    target.tvCant = null;
    target.tvPhotoContain = null;
    target.recyclerRecord = null;
    target.layoutUploadedHerb = null;
    target.imgBig = null;
    target.imgHowToTake = null;
    target.tvChoosePhoto = null;
    target.layoutAdd = null;
    target.tvChooseStatePharmacy = null;
    target.editPhotoSupplement = null;
    target.tvUploadAlertTitle = null;
    target.tvComplete = null;
    target.tvSupplementTitle = null;
    target.tvUploadTitle = null;
    target.tvToxicityAlert = null;
    target.layoutStatement = null;
    target.tvRuleDesc = null;
    target.tvToastAlert = null;
    target.tvContactConfirm = null;
    target.tvSelfOptional = null;
    target.layoutPrescFee = null;
    target.layoutPrescFeeSpecial = null;
    target.tvFeeTitle = null;
    target.tvSettingPrescSpecial = null;
    target.tvCheckOthers = null;
    target.layoutConsultFee = null;
    target.tvConsultFee = null;
    target.tvConsultFeeTitle = null;
    target.layoutRecord = null;
    target.tvTitleRecord = null;
    target.layoutPrescContainer = null;
    target.tvAlertPatient = null;

    // Removing each listener drops the anonymous class that captured the fragment, so the views no
    // longer keep the fragment reachable.
    viewTvChoosePhoto.setOnClickListener(null);
    viewTvChoosePhoto = null;
    viewTvContactConfirm.setOnClickListener(null);
    viewTvContactConfirm = null;
    viewTvSelfOptional.setOnClickListener(null);
    viewTvSelfOptional = null;
    viewTvSettingPrescSpecial.setOnClickListener(null);
    viewTvSettingPrescSpecial = null;
    viewTvCheckOthers.setOnClickListener(null);
    viewTvCheckOthers = null;
    viewTvAlertPatient.setOnClickListener(null);
    viewTvAlertPatient = null;
  }
}
