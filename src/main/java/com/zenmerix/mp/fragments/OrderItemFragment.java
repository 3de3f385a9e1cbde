/*
 * Renders one prescription order inside a scrollable fragment. On view creation it reads the
 * prescription type, the order and the prescription body from its arguments, then fills the herb
 * chips, dosage text, advice rows, fee breakdown and send or pay options for that type.
 * loadPrescription dispatches on the type to one fill method per prescription form, and each of
 * those calls showFeeDetails, which adds fee rows, the consultation fee line and the tips block.
 * The order field set in loadPrescription is shared state read by showFeeDetails,
 * updateSendOptions and showPatientInfo, so loadPrescription has to run first. Send-button taps
 * and the collapse action are published as MsgCenter events.
 */
package com.zenmerix.mp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenmerix.im.util.AgeUtil;
import com.zenmerix.im.util.DensityUtil;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.DetailTcmppAdapter;
import com.zenmerix.mp.adapter.StrStrAdapter;
import com.zenmerix.mp.models.CutCentra;
import com.zenmerix.mp.models.CutExternal;
import com.zenmerix.mp.models.CutHerbPaste;
import com.zenmerix.mp.models.CutHerbPresc;
import com.zenmerix.mp.models.CutParent;
import com.zenmerix.mp.models.CutPill;
import com.zenmerix.mp.models.CutPowder;
import com.zenmerix.mp.models.CutTcmpp;
import com.zenmerix.mp.models.OrderCommon;
import com.zenmerix.mp.models.StrStr;
import com.zenmerix.mp.utils.DoubleUtil;
import com.zenmerix.mp.utils.ZhongYiBangUtil;
import com.zenmerix.mp.widgets.FlowLayout;
import com.zenmerix.mp.widgets.ListViewForScrollView;
import com.zenmerix.mvp.bean.enumBean.ConcentratedMethodEnum;
import com.zenmerix.mvp.bean.enumBean.EnumUserType;
import com.zenmerix.mvp.bean.prescribe.ConsultInfo;
import com.zenmerix.mvp.single.DoctorInfoSingle;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import utils.SpannableStringUtils;

/**
 * mContext is not declared here and comes from the ScrollableFragment base, as does the onClick
 * this class extends. Every view, string and color field below is injected by ButterKnife in
 * onCreateView, so none of them may be touched before binding.
 */
public class OrderItemFragment extends ScrollableFragment {

    @BindView(R.id.tv_herb_pharmacy)
    public TextView tvHerbPharmacy;
    @BindView(R.id.tv_right_med)
    public TextView tvRightMed;
    @BindView(R.id.tv_advice)
    public TextView tvAdvice;
    @BindView(R.id.tv_decoction)
    public TextView tvDecoction;
    @BindView(R.id.tv_cant)
    public TextView tvCant;
    @BindView(R.id.tv_consult_fee)
    public TextView tvConsultFee;
    @BindView(R.id.tv_other_fee)
    public TextView tvOtherFee;
    @BindView(R.id.scroll_view_container)
    public ScrollView scrollViewContainer;
    @BindView(R.id.scroll_view_desc)
    public ListViewForScrollView scrollViewDesc;
    @BindView(R.id.list_view_med)
    public ListViewForScrollView listViewMed;
    @BindView(R.id.layout_optional)
    public LinearLayout layoutOptional;
    @BindView(R.id.layout_other_fee)
    public LinearLayout layoutOtherFee;
    @BindView(R.id.layout_fees)
    public LinearLayout layoutFees;
    @BindView(R.id.scroll_view_medicine)
    public ListViewForScrollView scrollViewMedicine;
    @BindView(R.id.layout_expand)
    public LinearLayout layoutExpand;
    @BindView(R.id.layout_collapse)
    public LinearLayout layoutCollapse;
    @BindView(R.id.layout_expand_bottom)
    public LinearLayout layoutExpandBottom;
    @BindView(R.id.layout_send_to)
    public LinearLayout layoutSendTo;
    @BindView(R.id.view_xu)
    public View viewXu;
    @BindView(R.id.tv_total_tip)
    public TextView tvTotalTip;
    @BindView(R.id.layout_tips)
    public LinearLayout layoutTips;
    @BindView(R.id.layout_dynamic_medicine)
    public LinearLayout layoutDynamicMedicine;
    @BindView(R.id.layout_flow_med)
    public LinearLayout layoutFlowMed;
    @BindView(R.id.flowLayout_medicine)
    public FlowLayout flowLayoutMedicine;
    @BindView(R.id.tv_price_total)
    public TextView tvPriceTotal;
    @BindView(R.id.tv_paste_accessoryRight)
    public TextView tvPasteAccessoryRight;
    @BindView(R.id.tv_tip1)
    public TextView tvTip1;
    @BindView(R.id.tv_tip2)
    public TextView tvTip2;
    /**
     * Labels for fee rows. addFeeRow compares its label argument to strMaking and strClinicFee by
     * string value, so those two rows are recognised only when passed exactly these field values.
     */
    @BindString(R.string.consult_fee_title)
    public String consultFeeStr;
    @BindString(R.string.additional_fee)
    public String strFujia;
    @BindString(R.string.clinicFee)
    public String strClinicFee;
    @BindString(R.string.making_fee)
    public String strMaking;
    @BindString(R.string.consult_fee)
    public String strConsultFee;
    @BindString(R.string.clinicTips)
    public String strClinicTips;
    @BindString(R.string.herbExternalPrice)
    public String strHerbExternalPrice;
    @BindString(R.string.herbFee)
    public String strYaofei;
    /**
     * The external strings are the fixed pieces of the external-use dosage sentence that
     * fillExternal splices around the total, daily and times numbers. The special-use sentence
     * uses externalTakeTwo3 and externalTakeThree2; the normal one uses externalTakeTwo and
     * externalTakeThree.
     */
    @BindString(R.string.externalOne)
    public String externalTakeOne;
    @BindString(R.string.externalNormalTwo)
    public String externalTakeTwo;
    @BindString(R.string.externalNormalThree)
    public String externalTakeThree;
    @BindString(R.string.externalSpecialTwo)
    public String externalTakeTwo2;
    @BindString(R.string.externalSpecialTwo)
    public String externalTakeTwo3;
    @BindString(R.string.externalSpecialThree)
    public String externalTakeThree2;
    @BindString(R.string.externalFour)
    public String externalTakeFour;
    /**
     * Span colors for the dosage sentences: gray for fixed wording, orange for the numbers taken
     * from the prescription.
     */
    @BindColor(R.color.slate_grey)
    public int gray;
    @BindColor(R.color.main_color_orange)
    public int orange;
    @BindString(R.string.no_see_yaofang)
    public String noSeeYaofangStr;
    @BindString(R.string.no_hide)
    public String noHide;
    @BindString(R.string.add_hide)
    public String addHide;
    @BindString(R.string.tipTotal)
    public String tipTotal;
    @BindString(R.string.tipTotal2)
    public String tipTotal2;


    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    public Unbinder unbinder;
    /**
     * Adapter over the advice rows (taboos, medication time, supplement) that the fill method for
     * the current type collects.
     */
    public StrStrAdapter medicineAdapter;
    public StrStrAdapter patientInfoAdapter;
    /**
     * Order deserialized from the "unPay" argument. showFeeDetails reads its hide-fee flag without
     * a null check, so any prescription type that reaches a fill method needs this argument
     * present.
     */
    public OrderCommon order;
    /**
     * Read from the "type" argument. The same string is also the argument key under which the
     * prescription body is stored.
     */
    public String prescType;
    /**
     * Read from the "withdraw" argument. When true, statuses other than the two send statuses get
     * no pay panel inflated.
     */
    public boolean withdrawn;

    /**
     * Writes the type into the caller's bundle under "type" and attaches that same bundle. The
     * caller must already have put the order under "unPay", the body under the type string itself,
     * and optionally the "withdraw" flag. Example: newInstance("herbPresc", b) expects b to hold a
     * CutHerbPresc under "herbPresc".
     */
    public static OrderItemFragment newInstance(String prescType, Bundle bundle) {
        OrderItemFragment fragment = new OrderItemFragment();
        bundle.putString("type", prescType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view returned by super is discarded. The fragment shows only the layout inflated on
        // the next line.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.layout_order_item, container, false);
        // Binding has to come before loadPrescription, because every fill method writes to bound
        // views and reads the bound strings and colors.
        unbinder = ButterKnife.bind(this, view);
        // loadPrescription sets order and showPatientInfo reads it, so these two calls must stay
        // in this order. If the type is empty, order stays null and the patient list comes out
        // empty.
        loadPrescription();
        showPatientInfo();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind sets the bound view fields to null, so the fill methods must not
        // run after this point.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View getScrollableView() {
        // Hands the base class the outer scroll container as the view it scrolls.
        return scrollViewContainer;
    }

    /**
     * Collapses the whole optional section only when all five of its parts are hidden; one visible
     * part keeps the section shown. loadPrescription hides tvCant just before calling this, so
     * tvCant alone never keeps the section open.
     */
    public final void hideOptionalLayout() {
        if (layoutOtherFee.getVisibility() == View.GONE
                && tvConsultFee.getVisibility() == View.GONE
                && tvCant.getVisibility() == View.GONE
                && tvDecoction.getVisibility() == View.GONE
                && tvAdvice.getVisibility() == View.GONE) {
            layoutOptional.setVisibility(View.GONE);
        }

    }

    /**
     * Inflates either the send-way panel or the pay-way panel into layoutSendTo, depending on the
     * prescription status. It then resets the expand/collapse pair and sets the selection state of
     * the send buttons. With no order or no status it returns without changing anything.
     */
    public final void updateSendOptions() {
        if (order == null || TextUtils.isEmpty(order.getPrescStatus())) return;
        View child = null;
        // "ToSend" and "ToSendWithdraw" hide the tips and show the send panel. Any other status
        // string shows the tips and, unless the order was withdrawn, the pay panel. Example: an
        // unmatched status with withdrawn true leaves child null, so only the expand controls
        // below are updated.
        switch (order.getPrescStatus()) {
            case "ToSend":
            case "ToSendWithdraw":
                layoutTips.setVisibility(View.GONE);
                layoutSendTo.setVisibility(View.VISIBLE);
                // With a non-null root, inflate attaches the layout to layoutSendTo and returns
                // layoutSendTo itself, so the lookups below search the whole container.
                child = LayoutInflater.from(mContext).inflate(R.layout.layout_choose_way_send, layoutSendTo);
                break;
            default:
                layoutTips.setVisibility(View.VISIBLE);
                layoutSendTo.setVisibility(View.VISIBLE);
                if (!withdrawn) child = LayoutInflater.from(mContext).inflate(R.layout.layout_choose_way_pay, layoutSendTo);
                break;
        }


        // Starts collapsed, with the expand handle visible and the bottom part hidden. This
        // fragment is the click listener for both handles.
        layoutExpand.setVisibility(View.VISIBLE);
        layoutExpandBottom.setVisibility(View.GONE);
        layoutExpand.setOnClickListener(this);
        layoutCollapse.setOnClickListener(this);

        if (child != null) {
            View tvChooseWay = child.findViewById(R.id.tv_choose_way);
            View tvSendWechat = child.findViewById(R.id.tv_send_wechat);
            View tvSendBuy = child.findViewById(R.id.tv_send_buy);
            View tvSendQRCode = child.findViewById(R.id.tv_send_qrcode);
            // Within this block the WeChat button is hidden, and only the buy and QR-code buttons
            // get click listeners.
            tvSendWechat.setVisibility(View.GONE);
            tvSendBuy.setOnClickListener(this);
            tvSendQRCode.setOnClickListener(this);

            // 纯诊疗或撤回的药方不可选择发送方式
            if (DoctorInfoSingle.getInstance(mContext.getApplicationContext()).getDoctorInfo().getOnlyConsult() == 1 //普通纯诊疗
                    || order.getPrescStatus().equals("Withdraw") || order.getPrescStatus().equals("ToSendWithdraw")) {//撤回药方
                tvSendWechat.setSelected(false);
                tvSendBuy.setSelected(false);
                tvSendQRCode.setSelected(false);
                tvChooseWay.setSelected(false);
            } else {//状态正常的药方
                // Patients from the four listed sources get all send buttons deselected, while
                // the choose-way header stays selected.
                if (order.getPatientInfo() != null && !TextUtils.isEmpty(order.getPatientInfo().getPatientSource())) {
                    if (order.getPatientInfo().getPatientSource().equals(EnumUserType.USER_ALIPAY.getSource())
                            || order.getPatientInfo().getPatientSource().equals(EnumUserType.USER_BAIDU.getSource())
                            || order.getPatientInfo().getPatientSource().equals(EnumUserType.USER_SNAIL.getSource())
                            || order.getPatientInfo().getPatientSource().equals(EnumUserType.USER_APP.getSource())) {
                        tvSendWechat.setSelected(false);
                        tvSendQRCode.setSelected(false);
                        tvSendBuy.setSelected(false);
                    } else {
                        // Any patient source outside the four listed selects all three send
                        // buttons.
                        tvSendWechat.setSelected(true);
                        tvSendQRCode.setSelected(true);
                        tvSendBuy.setSelected(true);
                    }
                } else {
                    // Missing patient info or an empty source is treated like an ordinary source,
                    // so all three send buttons are selected.
                    tvSendWechat.setSelected(true);
                    tvSendQRCode.setSelected(true);
                    tvSendBuy.setSelected(true);
                }
                // The header is selected whenever the doctor is not consult-only and the status is
                // neither "Withdraw" nor "ToSendWithdraw", whatever the patient source.
                tvChooseWay.setSelected(true);
            }
        }
    }

    /**
     * Builds the patient block as label/value pairs. When patient info exists, the name/sex/age
     * row and the diagnosis row are always added (the diagnosis even if empty), while phone and
     * thought rows appear only when non-empty. With no order or no patient info, the adapter gets
     * an empty list.
     */
    public final void showPatientInfo() {
        ArrayList<StrStr> list = new ArrayList<>();
        if (order != null) {
            if (order.getPatientInfo() != null) {
                list.add(new StrStr("【患者信息】", order.getPatientInfo().getPatientName() + " " + order.getPatientInfo().getPatientSex()
                        + " " + AgeUtil.convertAge(order.getPatientInfo().getPatientAge())));
                if (!TextUtils.isEmpty(order.getPatientInfo().getPatientPhoneNumber()))
                    list.add(new StrStr("【电话】", order.getPatientInfo().getPatientPhoneNumber()));
                list.add(new StrStr("【诊断】", order.getPatientInfo().getSymptom()));
                String thought = order.getPatientInfo().getThought();
                if (!TextUtils.isEmpty(thought))
                    list.add(new StrStr("【思路】", thought));
            }
        }
        patientInfoAdapter = new StrStrAdapter(list, mContext, R.layout.item_strs_line6);
        scrollViewDesc.setAdapter(patientInfoAdapter);
    }

    /**
     * Reads the arguments, stores the order and withdraw flag, then calls the fill method for the
     * type, which adds advice rows to list and fills the views. An unknown type falls through the
     * switch and still gets the shared steps at the end. A known type whose body is missing
     * returns early and skips those steps, including updateSendOptions.
     */
    public final void loadPrescription() {
        Bundle arguments = getArguments();
        prescType = arguments.getString("type");
        // An empty type stops before order is read, so order stays null for showPatientInfo.
        if (TextUtils.isEmpty(prescType)) return;
        ArrayList<StrStr> list = new ArrayList<>();
        order = (OrderCommon) arguments.getSerializable("unPay");
        withdrawn = arguments.getBoolean("withdraw");
        switch (prescType) {
            case "herbPresc":
                CutHerbPresc presc = (CutHerbPresc) arguments.getSerializable(prescType);
                if (presc == null) return;
                fillHerbPresc(list, presc);
                // Herb and external forms use tipTotal; paste, powder, pill and tcmpp forms use
                // tipTotal2. The concentrated form leaves tvTotalTip at its layout text.
                tvTotalTip.setText(tipTotal);
                break;
            case "herbalPastePresc":
                CutHerbPaste herbPaste = (CutHerbPaste) arguments.getSerializable(prescType);
                if (herbPaste == null) return;
                fillHerbPaste(list, herbPaste);
                tvTotalTip.setText(tipTotal2);
                break;
            case "concentratedPresc":
                CutCentra cutCentra = (CutCentra) arguments.getSerializable(prescType);
                if (cutCentra == null) return;
                fillConcentrated(list, cutCentra);
                break;
            case "powderPresc":
                CutPowder cutPowder = (CutPowder) arguments.getSerializable(prescType);
                if (cutPowder == null) return;
                fillPowder(list, cutPowder);
                tvTotalTip.setText(tipTotal2);
                break;
            case "externalPresc":
                CutExternal externalHerb = (CutExternal) arguments.getSerializable(prescType);
                if (externalHerb == null) return;
                fillExternal(list, externalHerb);
                tvTotalTip.setText(tipTotal);
                break;
            case "waterPresc":
            // The three pill forms share one body class and one fill method. The type string is
            // passed on so fillPill can vary the wording.
            case "littleHoneyPresc":
            case "honeyedPresc":
                CutPill waterPill = (CutPill) arguments.getSerializable(prescType);
                if (waterPill == null) return;
                fillPill(list, waterPill, prescType);
                tvTotalTip.setText(tipTotal2);
                break;
            case "tcmppPresc":
                CutTcmpp cutTcmpp = (CutTcmpp) arguments.getSerializable("tcmppPresc");
                if (cutTcmpp == null) return;
                fillTcmpp(list, cutTcmpp);
                tvTotalTip.setText(tipTotal2);
                break;
        }
        // The advice label shows only when the fill method added at least one taboo, time or
        // supplement row.
        tvAdvice.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
        medicineAdapter = new StrStrAdapter(list, mContext);
        scrollViewMedicine.setAdapter(medicineAdapter);
        // tcmpp keeps the flow area hidden, because fillTcmpp lists its medicines in listViewMed
        // instead.
        if (!prescType.equals("tcmppPresc"))
            layoutFlowMed.setVisibility(View.VISIBLE);
        layoutDynamicMedicine.setVisibility(View.VISIBLE);
        // Runs after the fill method so it sees the order set above. tvCant is then hidden before
        // the optional-section check.
        updateSendOptions();
        tvCant.setVisibility(View.GONE);
        hideOptionalLayout();
    }


    /**
     * Fills the decoction form: fees, herb chips, decoction note, advice rows, a colored dosage
     * sentence and the pharmacy line. The three count strings are compared with equals, so none of
     * them may be null.
     */
    public final void fillHerbPresc(ArrayList<StrStr> list, CutHerbPresc presc) {
        showFeeDetails(presc);
        fillHerbFlow(presc.getHerbInfos(), presc.getHerbUnit(), flowLayoutMedicine);
        if (!TextUtils.isEmpty(presc.getDecoction())) {
            tvDecoction.setVisibility(View.VISIBLE);
            tvDecoction.setText("【 煎药说明 】" + presc.getDecoction());
        }
        if (!TextUtils.isEmpty(presc.getTaboos()))
            list.add(new StrStr("用药禁忌", presc.getTaboos()));
        if (!TextUtils.isEmpty(presc.getWhen()))
            list.add(new StrStr("服药时间", presc.getWhen()));
        if (!TextUtils.isEmpty(presc.getSupplement()))
            list.add(new StrStr("补充说明", presc.getSupplement()));
        String total = presc.getTotalNum();
        String times = presc.getTimes();
        String daily = presc.getDailyNum();
        // Only all three being "0" counts as not filled. Any single non-zero value prints the full
        // sentence, zeros included.
        if (total.equals("0") && daily.equals("0") && times.equals("0")) {
            tvRightMed.setText("暂未填写");
        } else {
            // Example with total "7", daily "1", times "2". Special use reads 共 7 剂，共服 1 日，每日分 2
            // 次服用。, where daily becomes a day count. Normal use reads 共 7 剂，每日 1 剂，1剂分 2 次服用。.
            if (presc.isSpecialUse()) {
                SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder("共 ").setForegroundColor(gray)
                        .append(total).setForegroundColor(orange)
                        .append(" 剂，共服 ").setForegroundColor(gray)
                        .append(daily).setForegroundColor(orange)
                        .append(" 日，每日分 ").setForegroundColor(gray)
                        .append(times).setForegroundColor(orange).append(" 次服用。")
                        .setForegroundColor(gray);
                tvRightMed.setText(builder.create());
            } else {
                SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder("共 ").setForegroundColor(gray)
                        .append(total).setForegroundColor(orange)
                        .append(" 剂，每日 ").setForegroundColor(gray)
                        .append(daily).setForegroundColor(orange)
                        .append(" 剂，1剂分 ").setForegroundColor(gray)
                        .append(times).setForegroundColor(orange).append(" 次服用。")
                        .setForegroundColor(gray);
                tvRightMed.setText(builder.create());
            }
        }
        // Joins label and pharmacy name with a middle dot: label L and pharmacy P give "L · P".
        tvHerbPharmacy.setText(presc.getPrescLabel() + " · " + presc.getPharmacyName());
    }


    /**
     * The paste form replaces the single dosage line with a two-row list (dosage, packaging) plus
     * a separate accessory line. Advice rows are collected the same way as for decoctions.
     */
    public final void fillHerbPaste(ArrayList<StrStr> list, CutHerbPaste herbPaste) {
        showFeeDetails(herbPaste);
        fillHerbFlow(herbPaste.getHerbInfos(), herbPaste.getHerbUnit(), flowLayoutMedicine);
        if (!TextUtils.isEmpty(herbPaste.getDecoction())) {
            tvDecoction.setVisibility(View.VISIBLE);
            tvDecoction.setText("【煎药说明】" + herbPaste.getDecoction());
        }
        //处理用药禁忌
        if (!TextUtils.isEmpty(herbPaste.getTaboos()))
            list.add(new StrStr("用药禁忌", herbPaste.getTaboos()));
        if (!TextUtils.isEmpty(herbPaste.getWhen()))
            list.add(new StrStr("服药时间", herbPaste.getWhen()));
        if (!TextUtils.isEmpty(herbPaste.getSupplement()))
            list.add(new StrStr("补充说明", herbPaste.getSupplement()));
        // tvRightMed gives way to listViewMed for this form.
        tvRightMed.setVisibility(View.GONE);
        listViewMed.setVisibility(View.VISIBLE);
        ArrayList<StrStr> pasteMedicine = new ArrayList<>();
        // An empty packaging label drops that row. The dosage row is never dropped, because
        // getPasteDosageText falls back to 暂未填写 rather than returning empty.
        String dosage = getPasteDosageText(herbPaste);
        if (!TextUtils.isEmpty(dosage)) pasteMedicine.add(new StrStr("【用量】", dosage));
        if (!TextUtils.isEmpty(herbPaste.getPackageIdLabel()))
            pasteMedicine.add(new StrStr("【包装】", herbPaste.getPackageIdLabel()));
        listViewMed.setDivider(null);
        StrStrAdapter strStrAdapter = new StrStrAdapter(pasteMedicine, mContext, R.layout.item_strs);
        listViewMed.setAdapter(strStrAdapter);
        listViewMed.setPadding(DensityUtil.dip2px(mContext, mContext.getResources().getDimension(R.dimen.x3)), 0, 0, 0);
        // Accessories go in their own text view rather than the list.
        String accessoryText = buildAccessoryText(herbPaste);
        //辅料单独显示
        tvPasteAccessoryRight.setText(accessoryText);
        tvPasteAccessoryRight.setVisibility(View.VISIBLE);
        tvHerbPharmacy.setText(herbPaste.getPrescLabel() + " · " + herbPaste.getPharmacyName());
    }

    /**
     * Builds the paste dosage text with each number wrapped in # marks. Example: daily "2", gram
     * "15", course "30", ceiling "45" give 每日 #2# 次，每次 #15# 克，约服 #30-45# 天. If course, gram and
     * daily are all "0", the text is 暂未填写 instead.
     */
    public final String getPasteDosageText(CutHerbPaste herbPaste) {
        StringBuilder builder = new StringBuilder();
        String total = herbPaste.getCourseNum();
        String courseNumCeiling = herbPaste.getCourseNumCeiling();
        String onceWeight = herbPaste.getGramNum();
        String daily = herbPaste.getDailyNum();
        if (total.equals("0") && onceWeight.equals("0") && daily.equals("0")) {
            builder.append("暂未填写");
        } else {
            // Equal bounds print a single day count; differing bounds print lower-upper.
            if (!total.equals(courseNumCeiling)) total += "-" + courseNumCeiling;
            builder.append("每日 ").append("#").append(daily).append("#")
                    .append(" 次，每次 ").append("#").append(onceWeight).append("#")
                    .append(" 克，约服 ").append("#").append(total).append("#")
                    .append(" 天");
        }
        return builder.toString();
    }

    /**
     * Joins each addition as title（#weight g#）, with a full-width comma between items and none
     * after the last. A weight of "0" is replaced by the R.string.appropriate text and printed
     * without the g. Example: addition A with "10" and B with "0" give A（#10g#），B（#appropriate
     * text#）. The joined text goes through regular, and if that comes back empty the line reads
     * 辅料：暂未填写.
     */
    @NotNull
    public final String buildAccessoryText(CutHerbPaste herbPaste) {
        String accessoryText = "";
        String accessories = "";
        // getAddition is iterated directly, so the body must supply a list, which may be empty.
        List<CutHerbPaste.AdditionBean> addition = herbPaste.getAddition();
        for (int i = 0; i < addition.size(); i++) {
            CutHerbPaste.AdditionBean bean = addition.get(i);
            String weight = bean.getWeight();
            if (weight.equals("0")) {
                weight = mContext.getResources().getString(R.string.appropriate);
            }
            accessories = accessories.concat(bean.getTitle())
                    .concat("（#")
                    .concat(weight);
            // The suffix check compares against the same resource string, so a weight that was
            // literally that text also loses its g.
            accessories = accessories.concat(i == addition.size() - 1
                    ? (weight.equals(mContext.getResources().getString(R.string.appropriate)) ? "#）" : "g#）")
                    : (weight.equals(mContext.getResources().getString(R.string.appropriate)) ? "#），" : "g#），"));
        }
        SpannableStringBuilder accessoryBuilder = regular(accessories);
        if (!TextUtils.isEmpty(accessoryBuilder.toString())) {
            accessories = "辅料：" + accessoryBuilder;
            accessoryText = accessories;
        } else {
            accessoryText = "辅料：" + "暂未填写";
        }
        return accessoryText;
    }

    /**
     * The external form adds no advice rows to list, so tvAdvice is hidden for it. The dosage
     * sentence is built from the external strings, and the supplement is appended as a usage note.
     */
    public final void fillExternal(ArrayList<StrStr> list, CutExternal externalHerb) {
        showFeeDetails(externalHerb);
        fillHerbFlow(externalHerb.getHerbInfos(), externalHerb.getHerbUnit(), flowLayoutMedicine);
        if (!TextUtils.isEmpty(externalHerb.getDecoction())) {
            tvDecoction.setVisibility(View.VISIBLE);
            tvDecoction.setText("【 煎药说明 】" + externalHerb.getDecoction());
        }
        // Total and daily go through String.valueOf and are then compared as text. Only both equal
        // to "0" counts as not filled; times is not part of that test.
        String total = String.valueOf(externalHerb.getTotalNum());
        String daily = String.valueOf(externalHerb.getDailyNum());
        String supplement = externalHerb.getSupplement() == null ? "" : String.valueOf(externalHerb.getSupplement());
        String times = externalHerb.getTimes();
        if (total.equals("0") && daily.equals("0")) {
            tvRightMed.setText("暂未填写");
        } else {
            SpannableStringUtils.Builder take = null;
            // Special use always includes the times clause. Normal use ends with 剂。 when times is
            // empty and adds the times clause otherwise. Example, normal use with total 5, daily 1
            // and empty times: externalTakeOne, " 5 ", externalTakeTwo, " 1 ", 剂。.
            if (externalHerb.isSpecialUse()) {
                take = SpannableStringUtils.getBuilder(externalTakeOne)
                        .setForegroundColor(gray)
                        .append(" " + total + " ")
                        .setForegroundColor(orange)
                        .append(externalTakeTwo3)
                        .setForegroundColor(gray)
                        .append(" " + daily + " ")
                        .setForegroundColor(orange)
                        .append(externalTakeThree2)
                        .setForegroundColor(gray)
                        .append(" " + times + " ")
                        .setForegroundColor(orange)
                        .append(externalTakeFour)
                        .setForegroundColor(gray);
            } else {
                take = SpannableStringUtils.getBuilder(externalTakeOne)
                        .setForegroundColor(gray)
                        .append(" " + total + " ")
                        .setForegroundColor(orange)
                        .append(externalTakeTwo)
                        .setForegroundColor(gray)
                        .append(" " + daily + " ")
                        .setForegroundColor(orange);
                if (TextUtils.isEmpty(times)) {
                    take.append("剂。")
                            .setForegroundColor(gray);
                } else {
                    take.append(externalTakeThree)
                            .setForegroundColor(gray)
                            .append(" " + times + " ")
                            .setForegroundColor(orange)
                            .append(externalTakeFour)
                            .setForegroundColor(gray);
                }
            }
            // A non-empty supplement adds a second line prefixed 用药说明：; otherwise an empty string
            // is appended.
            String useMethod = TextUtils.isEmpty(supplement) ? "" : "\n用药说明：" + supplement;
            take.append(useMethod).setForegroundColor(gray);
            tvRightMed.setText(take.create());
        }
        tvHerbPharmacy.setText(externalHerb.getPrescLabel() + " · " + externalHerb.getPharmacyName());
    }


    /**
     * Pill forms share this layout, and type selects the unit wording. Example for "waterPresc"
     * with daily "2", gram "9", course "10", ceiling "15": 每日 2 次，每次 9 克，约服 10-15 天. For
     * "honeyedPresc" the first clause becomes 每日 2 丸，每丸 9 克, and a non-empty times adds 分 N 次服用
     * before the day count.
     */
    public final void fillPill(ArrayList<StrStr> list, CutPill waterPill, String type) {
        showFeeDetails(waterPill);
        fillHerbFlow(waterPill.getHerbInfos(), waterPill.getHerbUnit(), flowLayoutMedicine);
        if (!TextUtils.isEmpty(waterPill.getTaboos()))
            list.add(new StrStr("用药禁忌", waterPill.getTaboos()));
        if (!TextUtils.isEmpty(waterPill.getWhen()))
            list.add(new StrStr("服药时间", waterPill.getWhen()));
        if (!TextUtils.isEmpty(waterPill.getSupplement()))
            list.add(new StrStr("补充说明", waterPill.getSupplement()));
        String total = waterPill.getCourseNum();
        String courseNumCeiling = waterPill.getCourseNumCeiling();
        String onceWeight = waterPill.getGramNum();
        String daily = waterPill.getDailyNum();
        if (total.equals("0") && onceWeight.equals("0") && daily.equals("0")) {
            tvRightMed.setText("暂未填写");
        } else {
            // Resolves the colors from resources into locals that shadow the bound fields. They
            // name the same two color resources.
            int gray = getResources().getColor(R.color.slate_grey),
                    orange = getResources().getColor(R.color.main_color_orange);
            if (!total.equals(courseNumCeiling)) total += "-" + courseNumCeiling;
            SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder("每日 ")
                    .setForegroundColor(gray)
                    .append(daily)
                    .setForegroundColor(orange)
                    .append(type.equals("honeyedPresc") ? (" 丸，每丸 ") : (" 次，每次 "))
                    .setForegroundColor(gray)
                    .append(onceWeight)
                    .setForegroundColor(orange);
            // Branch order matters: powderPresc wording is checked first, honeyed with times
            // second. Everything else, including honeyed without times, gets 约服.
            if (type.equals("powderPresc")) {
                builder.append(" 克，约用 ");
            } else if (type.equals("honeyedPresc") && !TextUtils.isEmpty(waterPill.getTimes())) {
                builder.append(" 克，分 ").setForegroundColor(gray)
                        .append(String.valueOf(waterPill.getTimes())).setForegroundColor(orange)
                        .append(" 次服用，约服 ");
            } else {
                builder.append(" 克，约服 ");
            }
            builder.setForegroundColor(gray)
                    .append(total)
                    .setForegroundColor(orange)
                    .append(" 天")
                    .setForegroundColor(gray);
            tvRightMed.setText(builder.create());
        }
        tvHerbPharmacy.setText(waterPill.getPrescLabel() + " · " + waterPill.getPharmacyName());
    }

    /**
     * Powder form: rows for usage, preparation, packaging, and a dosage whose layout depends on
     * usageType. Unlike the other fill methods, it guards against a null body itself.
     */
    public final void fillPowder(ArrayList<StrStr> list, CutPowder cutPowder) {
        if (cutPowder == null) return;
        showFeeDetails(cutPowder);
        fillHerbFlow(cutPowder.getHerbInfos(), cutPowder.getHerbUnit(), flowLayoutMedicine);
        if (!TextUtils.isEmpty(cutPowder.getTaboos()))
            list.add(new StrStr("用药禁忌", cutPowder.getTaboos()));
        if (!TextUtils.isEmpty(cutPowder.getWhen()))
            list.add(new StrStr("服药时间", cutPowder.getWhen()));
        if (!TextUtils.isEmpty(cutPowder.getSupplement()))
            list.add(new StrStr("补充说明", cutPowder.getSupplement()));
        tvRightMed.setVisibility(View.GONE);
        tvHerbPharmacy.setText(cutPowder.getPrescLabel() + " · " + cutPowder.getPharmacyName());
        listViewMed.setVisibility(View.VISIBLE);
        ArrayList<StrStr> powderList = new ArrayList<>();
        String usage = "";
        if (!TextUtils.isEmpty(cutPowder.getUseMethod())) {
            // Only "external" and "orally" map to a usage text. Any other value leaves the usage
            // row out.
            switch (cutPowder.getUseMethod()) {
                case "external":
                    usage = ("#" + mContext.getResources().getString(R.string.usageExternal) + "#");
                    break;
                case "orally":
                    usage = ("#" + mContext.getResources().getString(R.string.usageOrally) + "#");
                    break;
            }
        }
        if (!TextUtils.isEmpty(usage)) {
            powderList.add(new StrStr("【用法】", usage));
        }
        // The preparation row appears only when there is a label. A mesh number adds ，N目 inside
        // the same # pair: label M with mesh "100" gives #M，100目#.
        if (!TextUtils.isEmpty(cutPowder.getMakeMethodLabel())) {
            String makeMethod = "#" + cutPowder.getMakeMethodLabel();
            if (!TextUtils.isEmpty(cutPowder.getMeshNumber()))
                makeMethod += ("，" + cutPowder.getMeshNumber() + "目#");
            else
                makeMethod += "#";
            powderList.add(new StrStr("【制法】", makeMethod));
        }
        if (!TextUtils.isEmpty(cutPowder.getPackageIdLabel()))
            powderList.add(new StrStr("【包装】", cutPowder.getPackageIdLabel()));
        StringBuilder builder = new StringBuilder();
        // usageType 1 is doses per day in grams; 2 is grams per pack with packs per dose; 3 is
        // pack weight only; 4 is doses per day counted in 粒. Any other value leaves the builder
        // empty, and an empty 【用量】 row is still added. Example, type 2 with gram 5, daily 3, times
        // 1, course and ceiling 7: 每包  #5#  克，每日  #3#  次，\n每次  #1#  包，约用  #7#  天.
        switch (cutPowder.getUsageType()) {
            case 1:
                builder.append("每日  ")
                        .append("#").append(cutPowder.getDailyNum()).append("#")
                        .append("  次，每次  ").append("#").append(cutPowder.getGramNum()).append("#")
                        .append("  克，\n约用  ").append("#").append(cutPowder.getCourseNum());
                // The range suffix needs a non-empty ceiling that differs from the course count.
                if (!TextUtils.isEmpty(cutPowder.getCourseNumCeiling()) && !cutPowder.getCourseNum().equals(cutPowder.getCourseNumCeiling()))
                    builder.append("-").append(cutPowder.getCourseNumCeiling());
                builder.append("#")
                        .append("  天");
                break;
            case 2:
                builder.append("每包  ")
                        .append("#").append(cutPowder.getGramNum())
                        .append("#  克，每日  ")
                        .append("#").append(cutPowder.getDailyNum())
                        .append("#  次，\n每次  ")
                        .append("#").append(cutPowder.getTimes())
                        .append("#  包，约用  ")
                        .append("#").append(cutPowder.getCourseNum());
                if (!TextUtils.isEmpty(cutPowder.getCourseNumCeiling()) && !cutPowder.getCourseNum().equals(cutPowder.getCourseNumCeiling()))
                    builder.append("-").append(cutPowder.getCourseNumCeiling());
                builder.append("#  天");
                break;
            case 3:
                builder.append("每包  ")
                        .append("#").append(cutPowder.getGramNum()).append("#")
                        .append("  克");
                break;
            case 4:
                builder.append("每日  ")
                        .append("#").append(cutPowder.getDailyNum()).append("#")
                        .append("  次，每次  ").append("#").append(cutPowder.getGramNum()).append("#")
                        .append("  粒，\n约用  ").append("#").append(cutPowder.getCourseNum());
                if (!TextUtils.isEmpty(cutPowder.getCourseNumCeiling()) && !cutPowder.getCourseNum().equals(cutPowder.getCourseNumCeiling()))
                    builder.append("-").append(cutPowder.getCourseNumCeiling());
                builder.append("#  天");
                break;
        }
        powderList.add(new StrStr("【用量】", builder.toString()));
        listViewMed.setDivider(null);
        StrStrAdapter strStrAdapter = new StrStrAdapter(powderList, mContext, R.layout.item_strs);
        listViewMed.setAdapter(strStrAdapter);
        listViewMed.setPadding(DensityUtil.dip2px(mContext, mContext.getResources().getDimension(R.dimen.x3)), 0, 0, 0);
    }

    /**
     * The concentrated form always adds the preparation, packaging and dosage rows, even when a
     * value is empty. The preparation text is wrapped in # marks here, and the packaging label is
     * used as given.
     */
    public final void fillConcentrated(ArrayList<StrStr> list, CutCentra cutCentra) {
        showFeeDetails(cutCentra);
        fillHerbFlow(cutCentra.getHerbInfos(), cutCentra.getHerbUnit(), flowLayoutMedicine);
        if (!TextUtils.isEmpty(cutCentra.getTaboos()))
            list.add(new StrStr("用药禁忌", cutCentra.getTaboos()));
        if (!TextUtils.isEmpty(cutCentra.getWhen()))
            list.add(new StrStr("服药时间", cutCentra.getWhen()));
        if (!TextUtils.isEmpty(cutCentra.getSupplement()))
            list.add(new StrStr("补充说明", cutCentra.getSupplement()));
        tvRightMed.setVisibility(View.GONE);
        listViewMed.setVisibility(View.VISIBLE);
        ArrayList<StrStr> concentratedList = new ArrayList<>();
        String method = getMakeMethodText(cutCentra);
        concentratedList.add(new StrStr("【制法】", "#" + method + "#"));
        concentratedList.add(new StrStr("【包装】", cutCentra.getPackageIdLabel()));
        String dosage = getConcentratedDosageText(cutCentra);
        concentratedList.add(new StrStr("【用量】", dosage));
        listViewMed.setDivider(null);
        StrStrAdapter concentratedListAdapter = new StrStrAdapter(concentratedList, mContext, R.layout.item_strs);
        listViewMed.setAdapter(concentratedListAdapter);
        listViewMed.setPadding(DensityUtil.dip2px(mContext, mContext.getResources().getDimension(R.dimen.x3)), 0, 0, 0);
        tvHerbPharmacy.setText(cutCentra.getPrescLabel() + " · " + cutCentra.getPharmacyName());
    }

    /**
     * Same layout as powder usageType 1. Example with daily "3", gram "6", course "14", ceiling
     * "21": 每日  #3#  次，每次  #6#  克，\n约用  #14-21#  天.
     */
    @NotNull
    public final String getConcentratedDosageText(CutCentra cutCentra) {
        StringBuilder builder = new StringBuilder();
        String gramNum = cutCentra.getGramNum();
        builder.append("每日  ")
                .append("#").append(cutCentra.getDailyNum()).append("#")
                .append("  次，每次  ").append("#").append(gramNum).append("#")
                .append("  克，\n约用  ").append("#").append(cutCentra.getCourseNum());
        if (!TextUtils.isEmpty(cutCentra.getCourseNumCeiling()) && !cutCentra.getCourseNum().equals(cutCentra.getCourseNumCeiling()))
            builder.append("-").append(cutCentra.getCourseNumCeiling());
        builder.append("#")
                .append("  天");
        return builder.toString();
    }

    /**
     * Maps the numeric make method to the enum's display text. A value matching neither WATER nor
     * HONEY gives "", which fillConcentrated still shows as ##.
     */
    @NotNull
    public final String getMakeMethodText(CutCentra cutCentra) {
        String method = "";
        if (cutCentra.getMakeMethod() == ConcentratedMethodEnum.WATER.getIdx()) {
            method = ConcentratedMethodEnum.WATER.getContent();
        } else if (cutCentra.getMakeMethod() == ConcentratedMethodEnum.HONEY.getIdx()) {
            method = ConcentratedMethodEnum.HONEY.getContent();
        }
        return method;
    }

    /**
     * tcmpp lists its medicines in listViewMed through DetailTcmppAdapter instead of chips, and it
     * sets no dosage sentence.
     */
    public final void fillTcmpp(ArrayList<StrStr> list, CutTcmpp cutTcmpp) {
        showFeeDetails(cutTcmpp);
        layoutFlowMed.setVisibility(View.GONE);
        listViewMed.setVisibility(View.VISIBLE);
        listViewMed.setAdapter(new DetailTcmppAdapter(cutTcmpp.getHerbInfos(), mContext));
        tvHerbPharmacy.setText(cutTcmpp.getPrescLabel() + " · " + cutTcmpp.getPharmacyName());
        //处理用药禁忌
        if (!TextUtils.isEmpty(cutTcmpp.getTaboos()))
            list.add(new StrStr("用药禁忌", cutTcmpp.getTaboos()));
        if (!TextUtils.isEmpty(cutTcmpp.getWhen()))
            list.add(new StrStr("服药时间", cutTcmpp.getWhen()));
        if (!TextUtils.isEmpty(cutTcmpp.getSupplement()))
            list.add(new StrStr("补充说明", cutTcmpp.getSupplement()));
    }

    //**********************************工具方法***************************************************

    public final void fillHerbFlow(List<CutHerbPresc.HerbInfosBean> herbInfos, String herbUnit, FlowLayout layoutFlow) {
        // Rebuilds the herb chips from scratch; a null or empty list hides the flow instead. Each
        // chip is tagged with the herb's warning, and its text comes from ZhongYiBangUtil.setUnit
        // with the shared unit.
        if (herbInfos == null || herbInfos.size() == 0) {
            layoutFlow.setVisibility(View.GONE);
            return;
        }
        layoutFlow.setVisibility(View.VISIBLE);
        StringBuilder builder = new StringBuilder();
        // Clearing first keeps repeated calls from stacking chips.
        layoutFlow.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (CutHerbPresc.HerbInfosBean herb : herbInfos) {
            // Inflated without attaching, so the chip gets layout params from the flow and is
            // added explicitly below.
            LinearLayout itemHerb = (LinearLayout) inflater.inflate(R.layout.item_flow_herb, layoutFlow, false);
            itemHerb.setTag(herb.getWarning());
            TextView tvHerbItem = (TextView) itemHerb.findViewById(R.id.tv_herb_flow);
            tvHerbItem.setSelected(true);
            tvHerbItem.setText(ZhongYiBangUtil.setUnit(herb, herbUnit));
            String warning = herb.getHint();
            if (!TextUtils.isEmpty(warning)) {
                builder.append(herb.getTitle()).append(":").append(warning).append(";");
            }
            layoutFlow.addView(itemHerb);
        }
    }

    /**
     * Hides the tips block when the title is empty and the content list has no entries. The
     * content list is read for that test only when the title is empty. Otherwise the title and the
     * content lines are shown.
     */
    public final void showTips(CutParent.MsgBean msgBean) {
        if (TextUtils.isEmpty(msgBean.getTitle()) && msgBean.getContent().size() == 0) {
            layoutTips.setVisibility(View.GONE);
        } else {
            layoutTips.setVisibility(View.VISIBLE);
            tvTip1.setText(msgBean.getTitle());
            tvTip2.setText(joinLines(msgBean.getContent()));
        }
    }

    /**
     * Joins with newlines and no trailing one: ["a","b","c"] gives "a\nb\nc". Null or empty input
     * gives "".
     */
    public final String joinLines(List<String> arr) {
        if (arr == null || arr.size() == 0) {
            return "";
        }

        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < arr.size() - 1; i++) {
            joined.append(arr.get(i));
            joined.append("\n");
        }
        joined.append(arr.get(arr.size() - 1));

        return joined.toString();
    }

    /**
     * Hides the other-fee row whatever the arguments are.
     */
    public final void hideOtherFee(String otherFee, ConsultInfo.FollowupTreatDetailBean detailBean) {
        layoutOtherFee.setVisibility(View.GONE);
    }


    /**
     * Appends one fee row to layoutFees: label, optional bracketed tip, and "¥ " plus the amount.
     * The making-fee row is skipped at zero and the clinic-fee row at empty or zero. Both checks
     * parse with Double.valueOf, which throws NumberFormatException on non-numeric text. Example:
     * strMaking with "0.00" parses to 0.0 and is skipped; tip "T" with amount "12" shows "(T)" and
     * "¥ 12".
     */
    public final void addFeeRow(String txtLeftStr, String txtLeftTipStr, String txtRightStr) {
        if (txtLeftStr.equals(strMaking) && Double.valueOf(txtRightStr) == 0) return;
        if (txtLeftStr.equals(strClinicFee) && (TextUtils.isEmpty(txtRightStr) || Double.valueOf(txtRightStr) == 0))
            return;
        // With a null parent, the row takes default layout params when it is added to layoutFees.
        View child = LayoutInflater.from(mContext).inflate(R.layout.item_preview_fee, null);
        TextView txtLeft = (TextView) child.findViewById(R.id.tv_left);
        TextView txtLeftTip = (TextView) child.findViewById(R.id.tv_left_tip);
        TextView txtRight = (TextView) child.findViewById(R.id.tv_fee);
        txtLeft.setText(txtLeftStr);
        if (!TextUtils.isEmpty(txtLeftTipStr)) {
            txtLeftTipStr = "(" + txtLeftTipStr + ")";
            txtLeftTip.setText(txtLeftTipStr);
            txtLeftTip.setVisibility(View.VISIBLE);
        } else {
            txtLeftTip.setVisibility(View.GONE);
        }
        txtRight.setText("¥ " + txtRightStr);
        layoutFees.addView(child);
    }

    /**
     * When getHideDetailFee is not 0, neither fee rows nor the viewXu separator appear, only the
     * total. Otherwise rows are appended in this order: herb, making, additional, consultation,
     * clinic. Either branch of the first check ends with the other-fee row hidden.
     */
    public final void showFeeDetails(CutParent parent) {
        if (order.getHideDetailFee() == 0 && (order.getPatientInfo() == null || !EnumUserType.USER_BAIDU.getSource().equals(order.getPatientInfo().getPatientSource()))) {
            hideOtherFee(parent.getPrescFee(), parent.getFollowupTreatDetail());
        } else {
            layoutOtherFee.setVisibility(View.GONE);
        }
        showConsultFee(parent);
        showTips(parent.getMsg());
        CutParent.CostDetailBean costDetailBean = parent.getCostDetail();
        if (order.getHideDetailFee() == 0) {
            // A hidden but positive processing cost is folded into the herb row through
            // DoubleUtil.add, so herb 30 and processing 5 give one herb row instead of two.
            // Processing cost must parse as a number here.
            if (costDetailBean.isHideProcessingCost() && Double.valueOf(costDetailBean.getProcessingCost()) > 0) {
                addFeeRow(strYaofei, "", String.valueOf(DoubleUtil.add(costDetailBean.getHerbCost(),costDetailBean.getProcessingCost())));
            } else {
                addFeeRow(strYaofei, "", costDetailBean.getHerbCost());
            }
            if (!costDetailBean.isHideProcessingCost()) {
                addFeeRow(strMaking, costDetailBean.getProcessingCostTip(), costDetailBean.getProcessingCost());
            }
            //随访处方不需要显示处方费下的附加诊疗费
            if (order.isPrescCanAddFee() && (parent.getFollowupTreatDetail() == null || parent.getFollowupTreatDetail().getLevelId() != 0)) {
                addFeeRow(strFujia, "", costDetailBean.getPrescFeeX());
            }
            if (parent.isConsultFeeShow()) {
                addFeeRow(strConsultFee, "", costDetailBean.getConsultFee());
            }
            // The clinic row is always passed to addFeeRow, which drops it when the amount is
            // empty or zero.
            addFeeRow(strClinicFee, strClinicTips, costDetailBean.getClinicCost());
            viewXu.setVisibility(View.VISIBLE);
        } else {
            viewXu.setVisibility(View.GONE);
        }
        // The total shows regardless of the hide flag.
        tvPriceTotal.setText("¥" + costDetailBean.getTotalCost());
    }

    /**
     * Shows consultFeeStr followed by ¥ and the amount when the body asks for it, and hides the
     * line otherwise. That visibility then feeds hideOptionalLayout.
     */
    public final void showConsultFee(CutParent parent) {
        if (parent.isConsultFeeShow()) {
            tvConsultFee.setText(consultFeeStr + "¥ " + parent.getConsultFee());
            tvConsultFee.setVisibility(View.VISIBLE);
        } else {
            tvConsultFee.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Base handling runs before the cases below.
        super.onClick(v);
        switch (v.getId()) {
            // Expand shows the bottom part and the collapse handle. Collapse reverses that and
            // fires "move_to_top" through MsgCenter.
            case R.id.layout_expand:
                layoutExpand.setVisibility(View.GONE);
                layoutExpandBottom.setVisibility(View.VISIBLE);
                layoutCollapse.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_collapse:
                layoutCollapse.setVisibility(View.GONE);
                layoutExpandBottom.setVisibility(View.GONE);
                layoutExpand.setVisibility(View.VISIBLE);
                MsgCenter.fireNull("move_to_top");
                break;
            // The BUY_FOR_PATIENT argument identifies the button: 0 for WeChat, 1 for buy, 2 for
            // QR code.
            case R.id.tv_send_wechat:
                MsgCenter.fireNull("BUY_FOR_PATIENT", 0);
                break;
            case R.id.tv_send_buy:
                MsgCenter.fireNull("BUY_FOR_PATIENT", 1);
                break;
            case R.id.tv_send_qrcode:
                MsgCenter.fireNull("BUY_FOR_PATIENT", 2);
                break;
        }
    }
}
