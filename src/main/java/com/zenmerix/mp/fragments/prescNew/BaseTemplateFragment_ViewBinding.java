/*
 * Fills BaseTemplateFragment's view fields from the fragment's root view and loads its colours and
 * strings. It is the first stage of a chain: CommonTemplateFragment_ViewBinding calls this
 * constructor before it attaches its own listeners and resources. Because that subclass
 * constructor starts with super(target, source), every field here is set before any listener
 * exists. In the other direction, the subclass unbind detaches its listeners and then calls this
 * unbind to clear the views. Both the fragment and its inflated root view must be ready on the
 * main thread when the constructor runs.
 */
package com.zenmerix.mp.fragments.prescNew;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mp.views.SameWidthViewGroup;
import com.zenmerix.mp.widgets.FlowLayout;
import com.zenmerix.mvp.widgets.FocusChangeEditText2;
import com.zenmerix.mvp.widgets.FocusChangeTextView2;

/**
 * Base binding of the prescription template fragments. Subclass bindings extend it, so these
 * views and resources are bound first.
 */
public class BaseTemplateFragment_ViewBinding implements Unbinder {
  /**
   * This is separate from the subclass's own target field. Each level nulls its own copy in its
   * unbind, so this one is cleared only when the chain reaches this class.
   */
  public BaseTemplateFragment target;

  /**
   * Every lookup throws IllegalStateException naming the field if its id is missing or the view
   * has another class, so any template fragment's layout must contain all of these ids. Several
   * views stored here, such as edit_presc_fee and et_doctor_advice, are looked up again by the
   * subclass binding to attach listeners. Both stages get the same view instance.
   */
  @UiThread
  public BaseTemplateFragment_ViewBinding(BaseTemplateFragment target, View source) {
    this.target = target;

    target.editBuyLimit = Utils.findRequiredViewAsType(source, R.id.edit_buy_limit, "field 'editBuyLimit'", FocusChangeTextView2.class);
    target.layoutBuyLimit = Utils.findRequiredViewAsType(source, R.id.layout_buy_limit, "field 'layoutBuyLimit'", LinearLayout.class);
    target.editSupplement = Utils.findRequiredViewAsType(source, R.id.edit_supplement, "field 'editSupplement'", FocusChangeEditText2.class);
    target.layoutSupplement = Utils.findRequiredViewAsType(source, R.id.layout_supplement, "field 'layoutSupplement'", RelativeLayout.class);
    target.editConsultFee = Utils.findRequiredViewAsType(source, R.id.edit_consult_fee, "field 'editConsultFee'", FocusChangeEditText2.class);
    target.layoutConsultFee = Utils.findRequiredViewAsType(source, R.id.layout_consult_fee, "field 'layoutConsultFee'", LinearLayout.class);
    target.editPrescFee = Utils.findRequiredViewAsType(source, R.id.edit_presc_fee, "field 'editPrescFee'", FocusChangeEditText2.class);
    target.layoutPrescFee = Utils.findRequiredViewAsType(source, R.id.layout_presc_fee, "field 'layoutPrescFee'", LinearLayout.class);
    target.editSeeBeforeBuy = Utils.findRequiredViewAsType(source, R.id.edit_see_before_buy, "field 'editSeeBeforeBuy'", FocusChangeEditText2.class);
    target.layoutSeeBeforeBuy = Utils.findRequiredViewAsType(source, R.id.layout_see_before_buy, "field 'layoutSeeBeforeBuy'", LinearLayout.class);
    target.editShowOnDetail = Utils.findRequiredViewAsType(source, R.id.edit_show_on_detail, "field 'editShowOnDetail'", FocusChangeEditText2.class);
    // layoutShowOnDetail is checked as a ConstraintLayout while its sibling containers are
    // LinearLayout or RelativeLayout. Changing that container's type in the layout means changing
    // the class passed here, or the lookup throws.
    target.layoutShowOnDetail = Utils.findRequiredViewAsType(source, R.id.layout_show_on_detail, "field 'layoutShowOnDetail'", ConstraintLayout.class);
    target.layoutOptional = Utils.findRequiredViewAsType(source, R.id.layout_optional, "field 'layoutOptional'", LinearLayout.class);
    target.layoutDoctorAdvice = Utils.findRequiredViewAsType(source, R.id.layout_doctor_advice, "field 'layoutDoctorAdvice'", LinearLayout.class);
    target.etDoctorAdvice = Utils.findRequiredViewAsType(source, R.id.et_doctor_advice, "field 'etDoctorAdvice'", FocusChangeEditText2.class);
    target.layoutDecoction = Utils.findRequiredViewAsType(source, R.id.layout_decoction, "field 'layoutDecoction'", RelativeLayout.class);
    target.flowDecoctionTab = Utils.findRequiredViewAsType(source, R.id.flow_decoction_tab, "field 'flowDecoctionTab'", FlowLayout.class);
    target.flowSpecifications = Utils.findRequiredViewAsType(source, R.id.flow_specifications, "field 'flowSpecifications'", SameWidthViewGroup.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.imgPharmacy = Utils.findRequiredViewAsType(source, R.id.img_pharmacy, "field 'imgPharmacy'", ImageView.class);
    target.layoutHerbTake = Utils.findRequiredViewAsType(source, R.id.layout_herb_take, "field 'layoutHerbTake'", LinearLayout.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.tvSaveTemplateTitle = Utils.findRequiredViewAsType(source, R.id.tv_save_template_title, "field 'tvSaveTemplateTitle'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
    target.tvPharmacy = Utils.findRequiredViewAsType(source, R.id.tv_pharmacy, "field 'tvPharmacy'", TextView.class);
    target.tvSurplusPharmacy = Utils.findRequiredViewAsType(source, R.id.tv_surplus_pharmacy, "field 'tvSurplusPharmacy'", TextView.class);
    // The field tvMultiple is bound from the id tv_multiple_change, the same id the subclass
    // binding wires to viewClick.
    target.tvMultiple = Utils.findRequiredViewAsType(source, R.id.tv_multiple_change, "field 'tvMultiple'", TextView.class);
    target.tvClearHerb = Utils.findRequiredViewAsType(source, R.id.tv_clear_herb, "field 'tvClearHerb'", TextView.class);
    target.tvKangmeiDecoctNo = Utils.findRequiredViewAsType(source, R.id.tv_kangmei_decoct_no, "field 'tvKangmeiDecoctNo'", TextView.class);
    target.tvBaiduDecoctNo = Utils.findRequiredViewAsType(source, R.id.tv_baidu_decoct_no, "field 'tvBaiduDecoctNo'", TextView.class);
    target.tvDetailed = Utils.findRequiredViewAsType(source, R.id.tv_detailed, "field 'tvDetailed'", TextView.class);
    target.layoutPresc = Utils.findRequiredViewAsType(source, R.id.layout_presc, "field 'layoutPresc'", LinearLayout.class);
    target.tvViewShowOn = Utils.findRequiredViewAsType(source, R.id.tv_view_show_on, "field 'tvViewShowOn'", TextView.class);

    // Colours and strings are read through the root view's context, so they reflect the
    // configuration and theme the fragment's views were inflated with.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a packed ARGB int, not a resource id, so the fragment can
    // pass colorSlate and mainOrange straight to methods such as setTextColor.
    target.colorSlate = ContextCompat.getColor(context, R.color.slate_grey);
    target.mainOrange = ContextCompat.getColor(context, R.color.main_color_orange);
    target.strFujia = res.getString(R.string.additional_fee);
    target.strRMB = res.getString(R.string.RMB);
    target.strUnitPrice = res.getString(R.string.unitPrice);
    target.strHerbTotalPrice = res.getString(R.string.herbTotalPrice);
    target.strNoHerbPrice = res.getString(R.string.no_herb_price);
    // CommonTemplateFragment_ViewBinding writes strIKnow again from the same resource id after
    // this constructor returns, so the value is the same either way.
    target.strIKnow = res.getString(R.string.IKnow);
    target.strNoHerbsNotSupport = res.getString(R.string.noHerbsNotSupport);
    target.strSpecificUnit = res.getString(R.string.specificUnit);
    target.herbTextOne = res.getString(R.string.herbTextOne);
    target.herbTextTwo = res.getString(R.string.herbTextTwo);
    target.herbTextThree = res.getString(R.string.herbTextThree);
    target.strPharmacyAndType = res.getString(R.string.pharmacyAndType);
    target.strHerbHint = res.getString(R.string.herbHint);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTemplateFragment target = this.target;
    // Throws on a second call, so each constructed binding can be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared. The colour ints and strings hold no view references and
    // stay set.
    target.editBuyLimit = null;
    target.layoutBuyLimit = null;
    target.editSupplement = null;
    target.layoutSupplement = null;
    target.editConsultFee = null;
    target.layoutConsultFee = null;
    target.editPrescFee = null;
    target.layoutPrescFee = null;
    target.editSeeBeforeBuy = null;
    target.layoutSeeBeforeBuy = null;
    target.editShowOnDetail = null;
    target.layoutShowOnDetail = null;
    target.layoutOptional = null;
    target.layoutDoctorAdvice = null;
    target.etDoctorAdvice = null;
    target.layoutDecoction = null;
    target.flowDecoctionTab = null;
    target.flowSpecifications = null;
    target.imgLogo = null;
    target.imgPharmacy = null;
    target.layoutHerbTake = null;
    target.tvRegion = null;
    target.tvSaveTemplateTitle = null;
    target.tvUnitPrice = null;
    target.tvPharmacy = null;
    target.tvSurplusPharmacy = null;
    target.tvMultiple = null;
    target.tvClearHerb = null;
    target.tvKangmeiDecoctNo = null;
    target.tvBaiduDecoctNo = null;
    target.tvDetailed = null;
    target.layoutPresc = null;
    target.tvViewShowOn = null;
  }
}
