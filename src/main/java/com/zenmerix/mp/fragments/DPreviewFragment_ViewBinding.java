/*
 * Connects a DPreviewFragment to the view it inflated. The constructor fills the fragment's view
 * fields by ID with a type check on each. It then resolves three colours and a set of strings from
 * the same context into plain fields. No click listener is set here, so unbind only has to clear
 * references. unbind nulls the view fields and leaves the colour and string fields as they are; a
 * second call throws.
 */
package com.zenmerix.mp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.FlowLayout;
import com.zenmerix.mp.widgets.GridViewForScrollview;
import com.zenmerix.mp.widgets.ListViewForScrollView;
import com.zenmerix.mp.widgets.XLOrderStatus;

/**
 * Binds DPreviewFragment's views, colours and strings from the view the fragment inflated.
 */
public class DPreviewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its "already cleared" marker.
   */
  public DPreviewFragment target;

  /**
   * Touches views, so it must run on the main thread. source and its descendants are searched for
   * every ID below.
   */
  @UiThread
  public DPreviewFragment_ViewBinding(DPreviewFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws an IllegalStateException if the ID is absent under source
    // or the view is not of the given class. The quoted field description appears in that message,
    // so a failure points at the fragment field, not just at a numeric ID.
    target.radioGroupPicture = Utils.findRequiredViewAsType(source, R.id.radioGroup_picture, "field 'radioGroupPicture'", RadioGroup.class);
    target.tvNextStep = Utils.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    target.headerGenerated = Utils.findRequiredViewAsType(source, R.id.header_generated, "field 'headerGenerated'", LinearLayout.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvCurrentDay = Utils.findRequiredViewAsType(source, R.id.tv_current_day, "field 'tvCurrentDay'", TextView.class);
    target.layoutSignTime = Utils.findRequiredViewAsType(source, R.id.layout_sign_time, "field 'layoutSignTime'", LinearLayout.class);
    target.tvHerbPharmacy = Utils.findRequiredViewAsType(source, R.id.tv_herb_pharmacy, "field 'tvHerbPharmacy'", TextView.class);
    // Typed to the widget classes of this app. If the layout element changes to another class, the
    // type check fails at bind time rather than at first use.
    target.flowLayoutMedicine = Utils.findRequiredViewAsType(source, R.id.flowLayout_medicine, "field 'flowLayoutMedicine'", FlowLayout.class);
    target.tvRightMed = Utils.findRequiredViewAsType(source, R.id.tv_right_med, "field 'tvRightMed'", TextView.class);
    target.scrollViewMedicine = Utils.findRequiredViewAsType(source, R.id.scroll_view_medicine, "field 'scrollViewMedicine'", ListViewForScrollView.class);
    target.layoutFlowMed = Utils.findRequiredViewAsType(source, R.id.layout_flow_med, "field 'layoutFlowMed'", LinearLayout.class);
    target.layoutDynamicMedicine = Utils.findRequiredViewAsType(source, R.id.layout_dynamic_medicine, "field 'layoutDynamicMedicine'", LinearLayout.class);
    target.layoutFees = Utils.findRequiredViewAsType(source, R.id.layout_fees, "field 'layoutFees'", LinearLayout.class);
    target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'tvPriceTotal'", TextView.class);
    target.tvTotalTip = Utils.findRequiredViewAsType(source, R.id.tv_total_tip, "field 'tvTotalTip'", TextView.class);
    target.scrollViewDesc = Utils.findRequiredViewAsType(source, R.id.scroll_view_desc, "field 'scrollViewDesc'", ListViewForScrollView.class);
    target.tvCant = Utils.findRequiredViewAsType(source, R.id.tv_cant, "field 'tvCant'", TextView.class);
    target.tvModifyDiag = Utils.findRequiredViewAsType(source, R.id.tv_modify_diag, "field 'tvModifyDiag'", TextView.class);
    target.tvDecoction = Utils.findRequiredViewAsType(source, R.id.tv_decoction, "field 'tvDecoction'", TextView.class);
    // The field name does not follow the ID: layoutBottom is looked up by R.id.bottom, so renaming
    // that ID in the layout must change this line.
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'layoutBottom'", LinearLayout.class);
    // Typed as plain View, so any view class under view_xu passes the type check.
    target.viewXu = Utils.findRequiredViewAsType(source, R.id.view_xu, "field 'viewXu'", View.class);
    target.layoutPhotos = Utils.findRequiredViewAsType(source, R.id.layout_photos, "field 'layoutPhotos'", LinearLayout.class);
    target.layoutBigPicture = Utils.findRequiredViewAsType(source, R.id.layout_big_picture, "field 'layoutBigPicture'", RelativeLayout.class);
    target.tvPhotoTime = Utils.findRequiredViewAsType(source, R.id.tv_photo_time, "field 'tvPhotoTime'", TextView.class);
    target.tvPasteAccessoryRight = Utils.findRequiredViewAsType(source, R.id.tv_paste_accessoryRight, "field 'tvPasteAccessoryRight'", TextView.class);
    target.tvPharmacist = Utils.findRequiredViewAsType(source, R.id.tv_pharmacist, "field 'tvPharmacist'", TextView.class);
    target.tvPharmacistAlert = Utils.findRequiredViewAsType(source, R.id.tv_pharmacist_alert, "field 'tvPharmacistAlert'", TextView.class);
    target.tvOtherFee = Utils.findRequiredViewAsType(source, R.id.tv_other_fee, "field 'tvOtherFee'", TextView.class);
    target.tvConsultFee = Utils.findRequiredViewAsType(source, R.id.tv_consult_fee, "field 'tvConsultFee'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.listViewMed = Utils.findRequiredViewAsType(source, R.id.list_view_med, "field 'listViewMed'", ListViewForScrollView.class);
    target.layoutOtherFee = Utils.findRequiredViewAsType(source, R.id.layout_other_fee, "field 'layoutOtherFee'", LinearLayout.class);
    target.layoutOptional = Utils.findRequiredViewAsType(source, R.id.layout_optional, "field 'layoutOptional'", LinearLayout.class);
    target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tvAdvice'", TextView.class);
    // Looked up by R.id.order_status, not by a name matching the field.
    target.xlOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'xlOrderStatus'", XLOrderStatus.class);
    target.imgDoctorSign = Utils.findRequiredViewAsType(source, R.id.img_doctor_sign, "field 'imgDoctorSign'", ImageView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridViewForScrollview.class);
    // Looked up by R.id.viewPager_picture, so the field and ID names differ here too.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_picture, "field 'viewPager'", ViewPager.class);
    target.tvDelDiag = Utils.findRequiredViewAsType(source, R.id.tv_del_diag, "field 'tvDelDiag'", TextView.class);

    // Colours and strings are resolved once from the source view's context, using its
    // configuration at bind time. They are not refreshed later, so a configuration change needs a
    // new binding.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns the resolved ARGB int and also works below API 23, where
    // Context.getColor(int) does not exist.
    target.gray = ContextCompat.getColor(context, R.color.slate_grey);
    target.orange = ContextCompat.getColor(context, R.color.main_color_orange);
    target.lightBg = ContextCompat.getColor(context, R.color.light_bg);
    // getString(int) returns the raw text with no format arguments applied, so any placeholders in
    // these strings are still present for the fragment to fill.
    target.pickerFeeHint = res.getString(R.string.hint_add_fee);
    target.pickerHint = res.getString(R.string.price_picker_hint);
    target.strYaofei = res.getString(R.string.herbFee);
    target.strMaking = res.getString(R.string.making_fee);
    target.strFujia = res.getString(R.string.additional_fee);
    target.strConsultFee = res.getString(R.string.consult_fee);
    target.strConsultFeeTitle = res.getString(R.string.consult_fee_title);
    target.strClinicFee = res.getString(R.string.clinicFee);
    target.strHerbExternalPrice = res.getString(R.string.herbExternalPrice);
    target.strClinicTips = res.getString(R.string.clinicTips);
    target.tipTotal = res.getString(R.string.tipTotal);
    target.tipTotal2 = res.getString(R.string.tipTotal2);
    target.callYaoshi = res.getString(R.string.call_yaoshi);
    target.strCancel = res.getString(R.string.cancel);
    target.strDial = res.getString(R.string.dial);
    target.sendPrescribe = res.getString(R.string.sendPrescribe);
    target.noSendAtMoment = res.getString(R.string.noSendAtMoment);
    target.externalTakeOne = res.getString(R.string.externalOne);
    // externalTakeTwo and externalTakeThree read the "Normal" strings, while the two lines after
    // them read the "Special" ones. Match fields to resources by these lines, not by the field
    // names.
    target.externalTakeTwo = res.getString(R.string.externalNormalTwo);
    target.externalTakeThree = res.getString(R.string.externalNormalThree);
    // externalTakeTwo3 holds externalSpecialTwo and externalTakeThree2 holds externalSpecialThree:
    // the digits in the field names do not track the resource names.
    target.externalTakeTwo3 = res.getString(R.string.externalSpecialTwo);
    target.externalTakeThree2 = res.getString(R.string.externalSpecialThree);
    target.externalTakeFour = res.getString(R.string.externalFour);
    // noContent is filled from R.string.noWrite. The field and resource names differ.
    target.noContent = res.getString(R.string.noWrite);
    target.strModifyHerb = res.getString(R.string.modifyHerb);
    target.strSureHerb = res.getString(R.string.sureHerb);
    target.strSpeakLatter = res.getString(R.string.speakLatter);
    target.contactService = res.getString(R.string.contactService);
    target.contactPharmacist = res.getString(R.string.contactPharmacist);
    target.addHide = res.getString(R.string.add_hide);
    target.noHide = res.getString(R.string.no_hide);
    target.noSeeYaofangStr = res.getString(R.string.no_see_yaofang);
    target.backToEdit = res.getString(R.string.backToEdit);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field and clears it before anything else. A repeat call then fails at the check,
    // instead of running over fields that are already null.
    DPreviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field set in the constructor, so the fragment keeps no reference to a view
    // hierarchy that is gone. Any view field added to the constructor must also be added to this
    // list.
    target.radioGroupPicture = null;
    target.tvNextStep = null;
    target.headerGenerated = null;
    target.tvDoctorName = null;
    target.tvCurrentDay = null;
    target.layoutSignTime = null;
    target.tvHerbPharmacy = null;
    target.flowLayoutMedicine = null;
    target.tvRightMed = null;
    target.scrollViewMedicine = null;
    target.layoutFlowMed = null;
    target.layoutDynamicMedicine = null;
    target.layoutFees = null;
    target.tvPriceTotal = null;
    target.tvTotalTip = null;
    target.scrollViewDesc = null;
    target.tvCant = null;
    target.tvModifyDiag = null;
    target.tvDecoction = null;
    target.layoutBottom = null;
    target.viewXu = null;
    target.layoutPhotos = null;
    target.layoutBigPicture = null;
    target.tvPhotoTime = null;
    target.tvPasteAccessoryRight = null;
    target.tvPharmacist = null;
    target.tvPharmacistAlert = null;
    target.tvOtherFee = null;
    target.tvConsultFee = null;
    target.tvContact = null;
    target.listViewMed = null;
    target.layoutOtherFee = null;
    target.layoutOptional = null;
    target.tvAdvice = null;
    target.xlOrderStatus = null;
    target.imgDoctorSign = null;
    target.gridview = null;
    target.viewPager = null;
    target.tvDelDiag = null;
  }
}
