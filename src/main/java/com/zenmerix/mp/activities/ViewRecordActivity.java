/*
 * Shows one medical record. It reads the patient, diagnosis and order ids from the launching
 * intent and requests the record. When a response for the getMedicalRecord path arrives, it parses
 * the data object with Gson into recordDetail and fills the bound views from it. showRecord shows
 * or hides each text section depending on whether it is empty, then branches on the record's
 * medicalType to show either the plain prescription text, a list of prescription and treatment
 * cards with a fee list, or a single diagnosis card with a fee breakdown. Pictures fill a grid
 * that opens a viewer. loadRecord must set isOwn before showRecord runs, and every rendering
 * helper reads the shared recordDetail.
 */
package com.zenmerix.mp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenmerix.im.util.AgeUtil;
import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.MPApi;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.Observer.MsgListener;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.ImageAdapter;
import com.zenmerix.mp.models.RecordDetail;
import com.zenmerix.mp.utils.ActivityTaskUtil;
import com.zenmerix.mp.utils.DiagRouter;
import com.zenmerix.mp.utils.DoubleUtil;
import com.zenmerix.mp.utils.ZhongYiBangUtil;
import com.zenmerix.mp.widgets.CircleImageView;
import com.zenmerix.mp.widgets.GridViewForScrollview;
import com.zenmerix.mvp.single.DoctorInfoSingle;

import java.util.List;

import org.json.JSONObject;

import utils.SpannableStringUtils;

public class ViewRecordActivity extends BaseActivity {
    /**
     * Null until onSuccess parses a response; showRecord and every helper it calls dereference it,
     * so they may only run after a successful parse.
     */
    public RecordDetail recordDetail;

    /**
     * diagnosisId and orderId are replaced with "" by loadRecord when missing. isOwn holds the
     * string "true" or "false" taken from the IS_OWN extra.
     */
    public String diagnosisId;
    public String isOwn;
    public String patientId;
    public String orderId;
    public Gson gson = new Gson();

    @BindView(R.id.img_head)
    public CircleImageView imgHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_own)
    public TextView tvOwn;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_age)
    public TextView tvAge;
    @BindView(R.id.layout_main)
    public LinearLayout layoutMain;
    @BindView(R.id.tv_main)
    public TextView tvMain;

    @BindView(R.id.layout_present_illness)
    public LinearLayout layoutPresentIllness;
    @BindView(R.id.tv_present_illness)
    public TextView tvPresentIllness;

    @BindView(R.id.layout_sick_his)
    public LinearLayout layoutSickHis;
    @BindView(R.id.tv_sick_his)
    public TextView tvSickHis;

    @BindView(R.id.layout_diag_content)
    public LinearLayout layoutDiagContent;
    @BindView(R.id.tv_diag_content)
    public TextView tvDiagContent;
    @BindView(R.id.tv_recognize_result)
    public TextView tvRecognizeResult;

    @BindView(R.id.layout_thought)
    public LinearLayout layoutThought;
    @BindView(R.id.tv_thought)
    public TextView tvThought;

    @BindView(R.id.layout_clinic_optional)
    public LinearLayout layoutClinicOptional;

    @BindView(R.id.layout_animate)
    public LinearLayout layoutAnimate;

    @BindView(R.id.tv_pic_title)
    public TextView tvPicTitle;
    @BindView(R.id.gridview_pics)
    public GridViewForScrollview gridviewPics;

    @BindView(R.id.tv_title_right)
    public TextView tvTitleRight;
    @BindView(R.id.tv_presc_details)
    public TextView tvPrescDetails;
    @BindView(R.id.layout_presc)
    public LinearLayout layoutPresc;

    @BindView(R.id.tv_fee_title)
    public TextView tvFeeTitle;
    @BindView(R.id.layout_fees)
    public LinearLayout layoutFees;

    @BindView(R.id.tv_sick_his_title)
    public TextView tvSickHisTitle;

    @BindString(R.string.consult_fee)
    public String strConsultFee;
    @BindString(R.string.clinicFee)
    public String strClinicFee;
    @BindString(R.string.costTotal)
    public String costTotal;
    @BindString(R.string.additional_fee)
    public String strFujia;
    @BindString(R.string.tipTotalNo)
    public String tipTotal;
    @BindString(R.string.herbFee)
    public String strYaofei;
    @BindString(R.string.making_fee)
    public String strMaking;
    @BindColor(R.color.slate_grey)
    public int slateGrey;

    @BindColor(R.color.cool_grey)
    public int colorCoolGrey;

    /**
     * Kept in a final field so that the same listener reference passed to addListener in onCreate
     * can be passed to remove in onDestroy.
     */
    private final MsgListener appFrontListener = this::onAppFrontMessage;

    @Override
    public int getLayout() {
        return R.layout.activity_view_record;
    }

    /**
     * IS_OWN is sent as text through String.valueOf, so true becomes "true". No orderId extra is
     * put, so loadRecord falls back to "" for it.
     */
    public static void jumpIntentOld(Context context, String patientId,
                                     String diagnosisId, boolean isOwn) {
        Intent intent = new Intent(context, ViewRecordActivity.class);
        intent.putExtra("patientId", patientId);
        intent.putExtra("diagnosisId", diagnosisId);
        intent.putExtra("IS_OWN", String.valueOf(isOwn));
        context.startActivity(intent);
    }

    /**
     * IS_OWN is fixed to "false" and no diagnosisId is put, so loadRecord sends "" for the
     * diagnosis id and the title button later routes with an empty diagnosisId.
     */
    public static void jumpIntentClinic(Context context, String patientId,
                                        String orderId) {

        Intent intent = new Intent(context, ViewRecordActivity.class);
        intent.putExtra("patientId", patientId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("IS_OWN", "false");
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_record);
        // Binding has to come before loadRecord and any later rendering, because every @BindView
        // field stays null until this call.
        ButterKnife.bind(this);
        // Only starts the request and shows the progress dialog; the views are filled later, when
        // onSuccess receives the matching response.
        loadRecord();
        initPlaceholder();
        // Each "appFront" message sends this screen on to the diagnosis flow until it is destroyed.
        MsgCenter.addListener(appFrontListener, "appFront");
    }

    @Override
    public void onDestroy() {
        // The listener is removed before super so that no appFront message can reach this screen
        // once it is destroyed.
        MsgCenter.remove(appFrontListener);
        super.onDestroy();
    }

    @OnClick({R.id.img_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_title_right:
                // Closes the chat first and then opens the diagnosis flow for this patient and
                // diagnosis id. The title button is hidden for own, only-consult, clinic and copy
                // records, so this path is reached only in the other cases.
                ActivityTaskUtil.finishChat(this);
                DiagRouter.Companion.getDiagnosisInfo(
                        this,
                        DiagRouter.paramsDiagnosis(patientId, "", true, diagnosisId, ""),
                        "", -1);
                break;
        }
    }

    @Override
    public void onSuccess(JSONObject response, String url) {
        super.onSuccess(response, url);
        // Only responses whose URL contains the record path are handled here; every other response
        // is handled by the superclass alone.
        if (url.contains("v2p7/doctor/getMedicalRecord")) {
            JSONObject jsObj = response.optJSONObject("data");

            recordDetail = gson.fromJson(jsObj.toString(), RecordDetail.class);
            // When the parse yields null, the method returns and the screen keeps its inflated
            // layout with nothing filled in.
            if (recordDetail == null) {
                return;
            }
            showRecord();
        }

    }


    private void initPlaceholder() {

    }

    /**
     * Only the "appFront" action acts; any other action string falls through the switch and is
     * ignored.
     */
    private void onAppFrontMessage(Object ob, String action, Object[] param) {
        switch (action) {
            case "appFront":
                ZhongYiBangUtil.jumpToDiagnosis(this);
                break;
        }
    }

    /**
     * Fills the screen from recordDetail. The header comes first, then the optional text sections,
     * then the medicalType branch, and the picture grid last.
     */
    public final void showRecord() {
        ImgLoadUtil.loadDefaultCircle(this,recordDetail.getHeadUrl(), imgHead);
        tvName.setText(recordDetail.getPatientName());
        // For own records the marker is shown and the title button is hidden. For other records
        // the button is shown unless the doctor's onlyConsult flag equals 1. The medicalType
        // branch below may hide it again.
        if (isOwn.equals("true")) {
            tvOwn.setText("自建病历");
            tvOwn.setVisibility(View.VISIBLE);
            tvTitleRight.setVisibility(View.GONE);
        } else {
            tvOwn.setVisibility(View.GONE);
            //根据只会诊来判断是否需要诊断的
            if (DoctorInfoSingle.getInstance(getApplicationContext()).getDoctorInfo().getOnlyConsult() != 1) {
                tvTitleRight.setVisibility(View.VISIBLE);
            } else {
                tvTitleRight.setVisibility(View.GONE);
            }
        }
        tvTime.setText(recordDetail.getTitle());
        // Joins sex and converted age with one space, giving the sex text, a space, then whatever
        // AgeUtil.convertAge returns.
        tvAge.setText(recordDetail.getPatientSex() + " "
                + AgeUtil.convertAge(recordDetail.getPatientAge()));
        // TextUtils.isEmpty is true for both null and "", so a section whose field is missing is
        // hidden in the same way as one that is blank.
        if (!TextUtils.isEmpty(recordDetail.getSymptom())) {
            // 主诉
            layoutMain.setVisibility(View.VISIBLE);
            tvMain.setText(recordDetail.getSymptom());
        } else {
            layoutMain.setVisibility(View.GONE);
        }
        //现病史
        if (!TextUtils.isEmpty(recordDetail.getPresentIllness())) {
            layoutPresentIllness.setVisibility(View.VISIBLE);
            tvPresentIllness.setText(recordDetail.getPresentIllness());
        } else {
            layoutPresentIllness.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(recordDetail.getSickHistory())) {
            // 既往史
            layoutSickHis.setVisibility(View.VISIBLE);
            tvSickHis.setText(recordDetail.getSickHistory());
        } else {
            layoutSickHis.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(recordDetail.getDiagnosis())) {
            // 诊断
            layoutDiagContent.setVisibility(View.VISIBLE);
            tvDiagContent.setText(recordDetail.getDiagnosis());
            // The recognize result is only checked inside the diagnosis branch. With an empty
            // diagnosis the whole block is hidden, so the result never shows on its own.
            if (!TextUtils.isEmpty(recordDetail.getRecognizeResult())) {
                // 诊断 辩证
                tvRecognizeResult.setText("辨证思路：" + recordDetail.getRecognizeResult());
                tvRecognizeResult.setVisibility(View.VISIBLE);
            } else {
                tvRecognizeResult.setVisibility(View.GONE);
            }


        } else {
            layoutDiagContent.setVisibility(View.GONE);
        }
        //医生问诊笔记 辨证思路
        if (!TextUtils.isEmpty(recordDetail.getThought())) {
            layoutThought.setVisibility(View.VISIBLE);
            tvThought.setText(recordDetail.getThought());
        } else {
            layoutThought.setVisibility(View.GONE);
        }
        //病历文字
        switch (recordDetail.getMedicalType()) {
            case "own":
                showPrescContent();
                break;
            case "clinic":
            case "copy":
                // This runs after the isOwn block, so for clinic and copy records it overrides any
                // visibility set there.
                tvTitleRight.setVisibility(View.GONE);
                // Inflating with a root attaches the new views to that root and returns the root
                // itself, so layout here is layoutClinicOptional. Clearing it first stops a second
                // showRecord call from stacking duplicate sections.
                layoutClinicOptional.removeAllViews();
                LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_clinic_optional_view, layoutClinicOptional);
                View vCheckup = layout.findViewById(R.id.layout_checkup);
                TextView tvCheckup = (TextView) layout.findViewById(R.id.tv_checkup);
                if (!TextUtils.isEmpty(recordDetail.getCheckUp())) {
                    vCheckup.setVisibility(View.VISIBLE);
                    tvCheckup.setText(recordDetail.getCheckUp());
                } else {
                    vCheckup.setVisibility(View.GONE);
                }
                View anamnesiS = layout.findViewById(R.id.layout_anamnesis);
                TextView tvAnamnesis = (TextView) layout.findViewById(R.id.tv_anamnesis);
                if (!TextUtils.isEmpty(recordDetail.getAnamnesis())) {
                    anamnesiS.setVisibility(View.VISIBLE);
                    tvAnamnesis.setText(recordDetail.getAnamnesis());
                } else {
                    anamnesiS.setVisibility(View.GONE);
                }
                View allergiCHistory = layout.findViewById(R.id.layout_allergicHistory);
                TextView tvallergiCHistory = (TextView) layout.findViewById(R.id.tv_allergicHistory);
                if (!TextUtils.isEmpty(recordDetail.getAllergicHistory())) {
                    allergiCHistory.setVisibility(View.VISIBLE);
                    tvallergiCHistory.setText(recordDetail.getAllergicHistory());
                } else {
                    allergiCHistory.setVisibility(View.GONE);
                }
                // Cleared so that the item cards added by addPrescriptionItems replace any earlier
                // ones instead of being appended after them.
                layoutAnimate.removeAllViews();
                addPrescriptionItems();
                break;
            case "history":
                addDiagnosisItem();
                break;
        }

        //图片
        if (recordDetail.getPictures() != null && recordDetail
                .getPictures().size() > 0) {
            tvPicTitle.setVisibility(View.VISIBLE);
            gridviewPics.setVisibility(View.VISIBLE);
            gridviewPics.setAdapter(new ImageAdapter(this, recordDetail
                    .getPictures()));
            gridviewPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // The click handler reads the pictures through getRecordDetail at click time,
                    // so it uses whatever recordDetail holds when tapped.
                    PicsViewActivity.jumpIntent(ViewRecordActivity.this,
                            getRecordDetail(ViewRecordActivity.this).getPictures(), position,
                            "");
                }
            });
        } else {
            tvPicTitle.setVisibility(View.GONE);
            gridviewPics.setVisibility(View.GONE);
        }

    }

    public static RecordDetail getRecordDetail(ViewRecordActivity viewRecordActivity) {
        return viewRecordActivity.recordDetail;
    }

    /**
     * Used only for "own" records. It adds no fee rows, so the fee area keeps its layout state.
     */
    public final void showPrescContent() {
        if (!TextUtils.isEmpty(recordDetail.getPrescsContent())) {
            tvPrescDetails.setText(recordDetail.getPrescsContent());
            tvPrescDetails.setVisibility(View.VISIBLE);
            layoutPresc.setVisibility(View.VISIBLE);
        } else {
            layoutPresc.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one card from getDiagnosisItem. For tcmppPresc the herbs go through
     * regularWithLeading with the two bound colors; for any other type they are appended as plain
     * text when non-empty. The rows then follow the prescription type. For example, a powderPresc
     * card gets the medication method row, the preparation row from usage, and the four shared
     * rows, each dropped by addLeftRightRow when its value is empty. It ends by adding the fee
     * breakdown.
     */
    public final void addDiagnosisItem() {
        SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder("");
        tvPrescDetails.setVisibility(View.GONE);
        layoutAnimate.removeAllViews();
        RecordDetail.ItemsBean itemBean = recordDetail.getDiagnosisItem();
        // Inflated without a root so the card can be filled before it is added to layoutAnimate at
        // the end.
        View view = LayoutInflater.from(this).inflate(R.layout.item_diagnosisbean, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_title.setText(itemBean.getSubTitle() + " · " + itemBean.getPharmacy());
        if (itemBean.getPrescTypePid().equals("tcmppPresc")) {
            builder.regularWithLeading(itemBean.getHerbs(), slateGrey, colorCoolGrey);
        } else {
            if (!TextUtils.isEmpty(itemBean.getHerbs()))
                builder.append(itemBean.getHerbs());
        }

        tv_content.setText(builder.create());
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout_optional_item);
        layout.removeAllViews();
        if (!itemBean.getPrescTypePid().equals("tcmppPresc")) {
            addLeftRightRow("服药方法", itemBean.getMedicationMethod(), layout);
        }
        if (itemBean.getPrescTypePid().equals("externalPresc")) {
            addLeftRightRow("用药说明", itemBean.getExtSupplement(), layout);
        }
        if (itemBean.getPrescTypePid().equals("powderPresc")) {
            addLeftRightRow("制法", itemBean.getUsage(), layout);
        }
        if (itemBean.getPrescTypePid().equals("herbalPastePresc")) {
            addLeftRightRow("包装", itemBean.getUsage(), layout);
            addLeftRightRow("辅料", itemBean.getAddition(), layout);
        }
        addLeftRightRow("煎药说明", itemBean.getHint(), layout);
        addLeftRightRow("用药禁忌", itemBean.getTaboo(), layout);
        addLeftRightRow("服药时间", itemBean.getTime(), layout);

        addLeftRightRow("补充说明", itemBean.getSupplement(), layout);


        layoutAnimate.addView(view);
        layoutPresc.setVisibility(View.VISIBLE);
        addChargeDetail();
    }

    /**
     * Adds one card for each item in getItems, in list order. Unlike addDiagnosisItem, it tries
     * all eight rows for every non-treat card, and addLeftRightRow drops the empty ones. The fee
     * list is built only when at least one item exists; otherwise layoutFees is left as it was.
     */
    public final void addPrescriptionItems() {
        tvPrescDetails.setVisibility(View.GONE);

        if (recordDetail.getItems() != null && recordDetail.getItems().size() != 0) {
            View view = null;
            for (RecordDetail.ItemsBean itemBean : recordDetail.getItems()) {
                // A "treat" item becomes a list with one row for each treat entry, showing the
                // entry's name on the left and its times on the right.
                if (itemBean.getType().equals("treat")) {
                    view = LayoutInflater.from(this).inflate(R.layout.item_treatlist, null);
                    LinearLayout layoutList = (LinearLayout) view.findViewById(R.id.layout_list);
                    layoutList.removeAllViews();
                    List<RecordDetail.ItemsBean.TreatItemsBean> treat_items = itemBean.getTreatItems();
                    for (RecordDetail.ItemsBean.TreatItemsBean treatItemsBean : treat_items) {
                        View treatView = LayoutInflater.from(this).inflate(R.layout.item_treat, null);
                        TextView tv_left = (TextView) treatView.findViewById(R.id.tv_left);
                        TextView tv_right = (TextView) treatView.findViewById(R.id.tv_right);
                        tv_left.setText(treatItemsBean.getName());
                        tv_right.setText(treatItemsBean.getTimes());
                        layoutList.addView(treatView);
                    }
                } else {
                    view = LayoutInflater.from(this).inflate(R.layout.item_diagnosisbean, null);
                    TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                    TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
                    tv_title.setText(itemBean.getSubTitle() + " · " + itemBean.getPharmacy());
                    SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder("");
                    // tcmppPresc herbs are passed through regularBold with "#" as its second
                    // argument. Herbs of any other type are set as plain text.
                    tv_content.setText(itemBean.getPrescTypePid().equals("tcmppPresc") ?
                            builder.regularBold(itemBean.getHerbs(), "#").create()
                            : itemBean.getHerbs());
                    LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout_optional_item);
                    layout.removeAllViews();
                    addLeftRightRow("服药方法", itemBean.getMedicationMethod(), layout);
                    // The usage row is labelled with the packaging label for herbalPastePresc and
                    // with the preparation label for every other type.
                    addLeftRightRow(itemBean.getPrescTypePid().equals("herbalPastePresc") ? "包装" : "制法", itemBean.getUsage(), layout);
                    addLeftRightRow("煎药说明", itemBean.getHint(), layout);
                    addLeftRightRow("辅料", itemBean.getAddition(), layout);
                    addLeftRightRow("用药禁忌", itemBean.getTaboo(), layout);
                    addLeftRightRow("服药时间", itemBean.getTime(), layout);
                    addLeftRightRow("用药说明", itemBean.getExtSupplement(), layout);
                    addLeftRightRow("补充说明", itemBean.getSupplement(), layout);
                }
                // The card inflated in this pass is appended, so the cards appear in item order.
                // Setting layoutPresc visible on every pass has the same effect as setting it
                // once.
                layoutAnimate.addView(view);
                layoutPresc.setVisibility(View.VISIBLE);
            }
            addChargeItems();
        }
    }

    /**
     * Adds one fee row per chargeDetails entry, labelled by getLabelX with no tip. The loop covers
     * every index except the last, and the last entry is added after it. With three entries, for
     * example, the loop adds 0 and 1 and then 2 is added. With one entry the loop is skipped and
     * index 0 is added.
     */
    public final void addChargeItems() {
        layoutFees.setVisibility(View.VISIBLE);
        layoutFees.removeAllViews();
        tvFeeTitle.setVisibility(View.VISIBLE);
        List<RecordDetail.ChargeDetailsBean> chargeDetailsBeans = recordDetail.getChargeDetails();
        if (chargeDetailsBeans.size() > 0) {
            for (int i = 0; i < chargeDetailsBeans.size() - 1; i++) {
                RecordDetail.ChargeDetailsBean chargeDetailBean = chargeDetailsBeans.get(i);
                addFeeItem(chargeDetailBean.getLabelX(), "", chargeDetailBean.getTotalCost());
            }
            RecordDetail.ChargeDetailsBean chargeDetailBean = chargeDetailsBeans.get(chargeDetailsBeans.size() - 1);
            addFeeItem(chargeDetailBean.getLabelX(), "", chargeDetailBean.getTotalCost());
        }
    }

    /**
     * Builds the fee breakdown for the single diagnosis card. The fee title shows only when the
     * total cost is non-empty, and the total row is always attempted with the tipTotal text.
     */
    public final void addChargeDetail() {
        layoutFees.setVisibility(View.VISIBLE);
        RecordDetail.ChargeDetailBean chargeDetailBean = recordDetail.getChargeDetail();
        if(!TextUtils.isEmpty(chargeDetailBean.getTotalCost())){
            tvFeeTitle.setVisibility(View.VISIBLE);
        }else {
            tvFeeTitle.setVisibility(View.GONE);
        }
        layoutFees.removeAllViews();
        // When processing cost is hidden and above zero, it is folded into the herb row. For
        // example, herb "30.5" plus processing "10" gives 40.5 through DoubleUtil.add, shown as "¥
        // 40.5". getProcessingCost must be a numeric string here, because Double.valueOf throws on
        // anything else.
        if (chargeDetailBean.isHideProcessingCost()) {
            if (Double.valueOf(chargeDetailBean.getProcessingCost()) > 0) {
                double proceHerb = DoubleUtil.add(chargeDetailBean.getHerbCost(), chargeDetailBean.getProcessingCost());
                addFeeItem(strYaofei, "", String.valueOf(proceHerb));
            } else {
                addFeeItem(strYaofei, "", chargeDetailBean.getHerbCost());
            }
        } else {
            addFeeItem(strYaofei, "", chargeDetailBean.getHerbCost());
            // When processing is not hidden it gets its own row with its tip. addFeeItem drops
            // that row when the cost parses to zero.
            addFeeItem(strMaking, chargeDetailBean.getProcessingCostTip(), chargeDetailBean.getProcessingCost());
        }
        addFeeItem(costTotal, tipTotal, chargeDetailBean.getTotalCost());
    }

    /**
     * Adds a label and value row to layout only when the value is non-empty, so callers can pass
     * optional fields without checking them first.
     */
    public final void addLeftRightRow(String left, String right, LinearLayout layout) {
        if (TextUtils.isEmpty(right)) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.item_left_right, null);
        TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
        TextView tv_right = (TextView) view.findViewById(R.id.tv_right);
        tv_left.setText(left);
        tv_right.setText(right);
        layout.addView(view);
    }

    /**
     * 多显示一行说明文字的
     */
    public final void addFeeItem(String name, String tip, String cost) {
        // Rows with an empty cost are never added. The checks below compare name against the bound
        // resource strings, so a label has to match one of them exactly to be filtered.
        if (TextUtils.isEmpty(cost)) {
            return;
        }
        // A cost such as "0.00" parses to 0.0, so a zero making fee or zero consult fee is left
        // out entirely instead of being shown as ¥0.
        if (name.equals(strMaking) && Double.valueOf(cost) == 0) {
            return;
        }
        if (name.equals(strConsultFee) && Double.valueOf(cost) == 0) {
            return;
        }

        if (name.equals(strClinicFee) && (TextUtils.isEmpty(cost) || Double.valueOf(cost) == 0)) {
            return;
        }

        View view = LayoutInflater.from(this).inflate(R.layout.item_preview_fee, null);
        TextView tv_fee_left = (TextView) view.findViewById(R.id.tv_left);
        TextView tv_fee_left_tip = (TextView) view.findViewById(R.id.tv_left_tip);
        TextView tv_fee = (TextView) view.findViewById(R.id.tv_fee);

        tv_fee_left.setText(name);
        if (!TextUtils.isEmpty(tip)) {
            // A non-empty tip is wrapped in parentheses, so tip "x" shows as "(x)"; an empty tip
            // hides its view.
            tv_fee_left_tip.setText("(" + tip + ")");
            tv_fee_left_tip.setVisibility(View.VISIBLE);
        } else {
            tv_fee_left_tip.setVisibility(View.GONE);
        }
        // The cost string is shown as given after the "¥ " prefix, without reformatting, so "40.5"
        // appears as "¥ 40.5".
        tv_fee.setText("¥ " + cost);
        layoutFees.addView(view);

    }

    public final void loadRecord() {
        // isOwn has to be set here before showRecord runs, because showRecord compares it with
        // "true".
        isOwn = getIntent().getStringExtra("IS_OWN");
        patientId = getIntent().getStringExtra("patientId");
        diagnosisId = getIntent().getStringExtra("diagnosisId");
        // A missing or empty diagnosisId or orderId is sent as "", so the request always receives
        // both ids as strings.
        if (TextUtils.isEmpty(diagnosisId)) {
            diagnosisId = "";
        }
        orderId = getIntent().getStringExtra("orderId");
        if (TextUtils.isEmpty(orderId)) {
            orderId = "";
        }
        // The boolean is true only when IS_OWN is exactly "true". onSuccess renders the record
        // once the response for the record path arrives.
        MPApi.getRecordDetail(okHttpCallback, orderId, diagnosisId,
                isOwn.equals("true"));
        showProgressDialog();
    }

}
