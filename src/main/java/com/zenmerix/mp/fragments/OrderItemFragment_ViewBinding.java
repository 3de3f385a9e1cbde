/*
 * Looks up every view OrderItemFragment needs from the fragment's root view and stores each one in
 * a field of the fragment. It then reads the colours and strings the fragment uses from that same
 * view's resources. The constructor must run on the main thread after the layout is inflated.
 * unbind later nulls the view fields so the fragment no longer holds the view tree. Colours and
 * strings stay set after unbind, and a second unbind throws instead of clearing again.
 */
package com.zenmerix.mp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.FlowLayout;
import com.zenmerix.mp.widgets.ListViewForScrollView;

/**
 * Binds OrderItemFragment's views, colours and strings from the fragment's root view.
 */
public class OrderItemFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this binding fills. It is non-null from construction until unbind,
   * which sets it to null and uses that null to detect a repeated call.
   */
  public OrderItemFragment target;

  /**
   * Each lookup below throws IllegalStateException if the id is absent from source or the view
   * found is not of the requested class. A layout missing any one of these ids therefore fails
   * here, not later with a NullPointerException. The quoted text only names the field in that
   * error. Lookups search source and its descendants, so source must be the root that contains all
   * of them.
   */
  @UiThread
  public OrderItemFragment_ViewBinding(OrderItemFragment target, View source) {
    this.target = target;

    target.tvHerbPharmacy = Utils.findRequiredViewAsType(source, R.id.tv_herb_pharmacy, "field 'tvHerbPharmacy'", TextView.class);
    target.tvRightMed = Utils.findRequiredViewAsType(source, R.id.tv_right_med, "field 'tvRightMed'", TextView.class);
    target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tvAdvice'", TextView.class);
    target.tvDecoction = Utils.findRequiredViewAsType(source, R.id.tv_decoction, "field 'tvDecoction'", TextView.class);
    target.tvCant = Utils.findRequiredViewAsType(source, R.id.tv_cant, "field 'tvCant'", TextView.class);
    target.tvConsultFee = Utils.findRequiredViewAsType(source, R.id.tv_consult_fee, "field 'tvConsultFee'", TextView.class);
    target.tvOtherFee = Utils.findRequiredViewAsType(source, R.id.tv_other_fee, "field 'tvOtherFee'", TextView.class);
    target.scrollViewContainer = Utils.findRequiredViewAsType(source, R.id.scroll_view_container, "field 'scrollViewContainer'", ScrollView.class);
    target.scrollViewDesc = Utils.findRequiredViewAsType(source, R.id.scroll_view_desc, "field 'scrollViewDesc'", ListViewForScrollView.class);
    target.listViewMed = Utils.findRequiredViewAsType(source, R.id.list_view_med, "field 'listViewMed'", ListViewForScrollView.class);
    target.layoutOptional = Utils.findRequiredViewAsType(source, R.id.layout_optional, "field 'layoutOptional'", LinearLayout.class);
    target.layoutOtherFee = Utils.findRequiredViewAsType(source, R.id.layout_other_fee, "field 'layoutOtherFee'", LinearLayout.class);
    target.layoutFees = Utils.findRequiredViewAsType(source, R.id.layout_fees, "field 'layoutFees'", LinearLayout.class);
    target.scrollViewMedicine = Utils.findRequiredViewAsType(source, R.id.scroll_view_medicine, "field 'scrollViewMedicine'", ListViewForScrollView.class);
    target.layoutExpand = Utils.findRequiredViewAsType(source, R.id.layout_expand, "field 'layoutExpand'", LinearLayout.class);
    target.layoutCollapse = Utils.findRequiredViewAsType(source, R.id.layout_collapse, "field 'layoutCollapse'", LinearLayout.class);
    target.layoutExpandBottom = Utils.findRequiredViewAsType(source, R.id.layout_expand_bottom, "field 'layoutExpandBottom'", LinearLayout.class);
    target.layoutSendTo = Utils.findRequiredViewAsType(source, R.id.layout_send_to, "field 'layoutSendTo'", LinearLayout.class);
    // viewXu is requested as a plain View, so any widget with this id passes the type check.
    target.viewXu = Utils.findRequiredViewAsType(source, R.id.view_xu, "field 'viewXu'", View.class);
    target.tvTotalTip = Utils.findRequiredViewAsType(source, R.id.tv_total_tip, "field 'tvTotalTip'", TextView.class);
    target.layoutTips = Utils.findRequiredViewAsType(source, R.id.layout_tips, "field 'layoutTips'", LinearLayout.class);
    target.layoutDynamicMedicine = Utils.findRequiredViewAsType(source, R.id.layout_dynamic_medicine, "field 'layoutDynamicMedicine'", LinearLayout.class);
    target.layoutFlowMed = Utils.findRequiredViewAsType(source, R.id.layout_flow_med, "field 'layoutFlowMed'", LinearLayout.class);
    target.flowLayoutMedicine = Utils.findRequiredViewAsType(source, R.id.flowLayout_medicine, "field 'flowLayoutMedicine'", FlowLayout.class);
    target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'tvPriceTotal'", TextView.class);
    target.tvPasteAccessoryRight = Utils.findRequiredViewAsType(source, R.id.tv_paste_accessoryRight, "field 'tvPasteAccessoryRight'", TextView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);

    // Resources come from the source view's context, so colours and strings follow that context's
    // theme and configuration. ContextCompat.getColor uses the theme-aware lookup on API levels
    // that have one and the plain resource lookup on older ones.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.gray = ContextCompat.getColor(context, R.color.slate_grey);
    target.orange = ContextCompat.getColor(context, R.color.main_color_orange);
    // Each getString throws Resources.NotFoundException if the id has no value for the current
    // configuration, and that aborts the constructor after the views are already bound.
    target.consultFeeStr = res.getString(R.string.consult_fee_title);
    target.strFujia = res.getString(R.string.additional_fee);
    target.strClinicFee = res.getString(R.string.clinicFee);
    target.strMaking = res.getString(R.string.making_fee);
    target.strConsultFee = res.getString(R.string.consult_fee);
    target.strClinicTips = res.getString(R.string.clinicTips);
    target.strHerbExternalPrice = res.getString(R.string.herbExternalPrice);
    target.strYaofei = res.getString(R.string.herbFee);
    target.externalTakeOne = res.getString(R.string.externalOne);
    target.externalTakeTwo = res.getString(R.string.externalNormalTwo);
    target.externalTakeThree = res.getString(R.string.externalNormalThree);
    target.externalTakeTwo2 = res.getString(R.string.externalSpecialTwo);
    target.externalTakeTwo3 = res.getString(R.string.externalSpecialTwo);
    target.externalTakeThree2 = res.getString(R.string.externalSpecialThree);
    target.externalTakeFour = res.getString(R.string.externalFour);
    target.noSeeYaofangStr = res.getString(R.string.no_see_yaofang);
    target.noHide = res.getString(R.string.no_hide);
    target.addHide = res.getString(R.string.add_hide);
    target.tipTotal = res.getString(R.string.tipTotal);
    target.tipTotal2 = res.getString(R.string.tipTotal2);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy is taken before this.target is nulled so the lines below can still write to
    // the fragment.
    OrderItemFragment target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field first makes the binding unusable, while the clearing below still works
    // through the local reference.
    this.target = null;

    // Only view fields are cleared. The int colours and String values stay on the fragment because
    // they hold no reference to the view tree.
    target.tvHerbPharmacy = null;
    target.tvRightMed = null;
    target.tvAdvice = null;
    target.tvDecoction = null;
    target.tvCant = null;
    target.tvConsultFee = null;
    target.tvOtherFee = null;
    target.scrollViewContainer = null;
    target.scrollViewDesc = null;
    target.listViewMed = null;
    target.layoutOptional = null;
    target.layoutOtherFee = null;
    target.layoutFees = null;
    target.scrollViewMedicine = null;
    target.layoutExpand = null;
    target.layoutCollapse = null;
    target.layoutExpandBottom = null;
    target.layoutSendTo = null;
    target.viewXu = null;
    target.tvTotalTip = null;
    target.layoutTips = null;
    target.layoutDynamicMedicine = null;
    target.layoutFlowMed = null;
    target.flowLayoutMedicine = null;
    target.tvPriceTotal = null;
    target.tvPasteAccessoryRight = null;
    target.tvTip1 = null;
    target.tvTip2 = null;
  }
}
