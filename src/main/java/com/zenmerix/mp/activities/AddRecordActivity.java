/*
 * Runs a screen for creating or editing one patient's consultation record. It reads identifiers
 * from the launching intent, builds the form, and, when a diagnosis id is present, fetches the
 * record and fills the fields once onSuccess receives it. The isOwn extra, compared with the
 * string "true", chooses between an editable diagnosis with free-text treatment and a read-only
 * diagnosis with a rendered prescription and fee list. Photos live in photoInfos with an add
 * placeholder kept last; the grid adapter and galleryCallback post to handler, which adds, removes
 * or uploads photos one at a time under the uploading flag and currentIndex. Saving checks text
 * lengths, then sends one of three save requests whose success closes the screen and fires
 * UpdatePatientHistory.
 */
package com.zenmerix.mp.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenmerix.galleryfinal.GalleryFinal;
import com.zenmerix.galleryfinal.model.PhotoInfo;
import com.zenmerix.galleryfinal.utils.GalleryFinalUtil;
import com.zenmerix.im.util.AgeUtil;
import com.zenmerix.im.util.BitmapCompressUtil;
import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.MPApi;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.Observer.MsgListener;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.UploadPicAdapter;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.gesture.MyGestureDetector;
import com.zenmerix.mp.models.RecordDetail;
import com.zenmerix.mp.retrofit.upload.UploadListener;
import com.zenmerix.mp.utils.DateParseUtil;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.widgets.CircleImageView;
import com.zenmerix.mp.widgets.CustomDatePicker;
import com.zenmerix.mp.widgets.GridViewForScrollview;
import com.zenmerix.mvp.function.alertPatientUpload.AlertUploadPresenter;
import com.zenmerix.mvp.function.alertPatientUpload.IAlertPatientView;
import com.zenmerix.mvp.function.uploadImg.IUploadImgView;
import com.zenmerix.mvp.function.uploadImg.UploadImgPresenter;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import utils.SpannableStringUtils;
import utils.ToastUtil;

/**
 * 添加就诊记录页面
 */
public class AddRecordActivity extends BaseActivity implements IUploadImgView, IAlertPatientView {

    @BindView(R.id.img_back)
    ImageButton imgBack;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_edit_time)
    TextView tvEditTime;

    /**
     * Set only from the getMedicalRecord response, so fillRecordData and fillPrescription, which
     * read its charge detail, can run only after that response arrives.
     */
    private RecordDetail recordDetail;
    private UploadImgPresenter uploadImgPresenter;
    private AlertUploadPresenter alertUploadPresenter;
    @BindView(R.id.et_main)
    EditText etMain;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.et_sick_his)
    EditText etSickHis;
    @BindView(R.id.tv_recognize_title)
    TextView tvRecognizeTitle;
    @BindView(R.id.tv_recognize_result)
    TextView tvRecognizeResult;
    @BindView(R.id.img_edit)
    ImageView imgEdit;
    @BindView(R.id.img_del)
    ImageView imgDel;
    @BindView(R.id.tv_recognize_hint)
    TextView tvRecognizeHint;
    @BindView(R.id.layout_recognize)
    RelativeLayout layoutRecognize;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.tv_go_edit)
    TextView tvGoEdit;
    @BindView(R.id.et_present_illness)
    EditText etPresentIllness;
    @BindView(R.id.tv_present_illness_title)
    TextView tvPresentIllnessTitle;
    @BindView(R.id.et_diag_content)
    EditText etDiagContent;
    @BindView(R.id.tv_diag_content)
    TextView tvDiagContent;
    @BindView(R.id.tv_sick_his_title)
    TextView tvSickHisTitle;
    @BindView(R.id.et_own_presc_content)
    EditText etOwnPrescContent;
    @BindView(R.id.tv_own_presc_title)
    TextView tvOwnPrescTitle;
    @BindView(R.id.layout_presc)
    LinearLayout layoutPresc;
    @BindView(R.id.layout_own_presc)
    LinearLayout layoutOwnPresc;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindColor(R.color.main_color_orange)
    int colorRed;
    @BindColor(R.color.dark_sky_blue)
    int colorDarkBlue;
    @BindColor(R.color.cool_grey)
    int colorCoolGrey;
    @BindColor(R.color.slate_grey)
    int slateGrey;
    @BindColor(R.color.cool_grey)
    int coolGrey;
    @BindView(R.id.gridview_pics)
    GridViewForScrollview gridviewPics;
    private String orderId;          //订单id
    private String diagnosisId;      //诊断id
    private String headUrl;          //头像
    private String patientId;
    private String isOwn;   //isOwn=true代表自主问诊，false代表抢单问诊
    private GestureDetector gestureDetector;
    private String patientName;
    private String patientSex;
    private String patientAge;

    /**
     * Parsed with the pattern yyyy年MM月dd日 in initDateData; a null extra becomes an empty string,
     * which selects today's date instead.
     */
    private String dateText;    //从前一页面传递过来的时间文本
    /**
     * Source both for the date shown in tvTime and for the yyyy-MM-dd date sent on save; the date
     * picker's result handler replaces it.
     */
    private Date selectedDate;   //选择的日期实体

    private String history;  //个人史

    /**
     * Registered in onCreate and removed in onDestroy, so MsgCenter stops calling into this
     * activity once it is destroyed.
     */
    private MsgListener msgListener;
    @BindView(R.id.layout_fees)
    LinearLayout layoutFees;
    @BindView(R.id.layout_doctor_advice)
    LinearLayout layoutDoctorAdvice;
    @BindView(R.id.tv_presc_details)
    TextView tvPrescDetails;
    @BindView(R.id.tv_fee_title)
    TextView tvFeeTitle;
    @BindString(R.string.costTotal)
    String costTotal;
    @BindString(R.string.tipTotalNo)
    String tipTotal;
    @BindString(R.string.herbFee)
    String strYaofei;
    @BindString(R.string.making_fee)
    String strMaking;
    @BindString(R.string.consult_fee)
    String strConsultFee;
    @BindString(R.string.additional_fee)
    String strFujia;
    @BindString(R.string.clinicFee)
    String strClinicFee;
    private CustomDatePicker datePicker;//日期选择器
    private Gson gson = new Gson();
    private UploadPicAdapter uploadPicAdapter;
    private List<PhotoInfo> photoInfos;
    /**
     * Reused by getPicUrls, which clears and refills it on every call, so a list returned earlier
     * changes on the next call.
     */
    private List<String> picUrls;  //用于保存图片url
    private DialogUtil cameraDialog; //相机选择弹窗
    @BindString(R.string.photo)
    String strPhoto;
    @BindString(R.string.camera)
    String strCamera;
    @BindString(R.string.cancel)
    String strCancel;
    @BindString(R.string.uploadingPhoto)
    String strUploadingPhoto;
    @BindString(R.string.uploadPhotoSuccess)
    String strUploadPhotoSuccess;
    @BindString(R.string.uploadPhotoFail)
    String strUploadPhotoFail;
    private DialogUtil exitDialog;  //退出编辑提示
    /**
     * True from the start of uploadPhoto until successFileUpload or errorFileUpload runs; while
     * set, another upload, the camera/gallery chooser and saving are all refused with a toast.
     */
    private boolean uploading = false;
    /**
     * Index into photoInfos of the photo being uploaded; both upload callbacks update the entry at
     * this index rather than looking the photo up, so the list's order must stay fixed while an
     * upload runs.
     */
    private int currentIndex = -1;
    /**
     * Whether the patient has agreed to let the doctor upload photos; seeded from the intent, then
     * set by the PATIENT_AGREE_UPLOAD_PIC message or successAgreeUpload, and read by handler case
     * 101.
     */
    private boolean canUpload = false;


    @Override
    public int getLayout() {
        return R.layout.activity_add_record_ui;
    }

    /**
     * Builds the fixed titles, dialogs, mode-specific visibility and the photo grid, then, for an
     * existing record (non-empty diagnosisId), requests its details and shows progress; tvSave
     * stays disabled until fillRecordData runs.
     */
    private void initRecordViews() {
        // Each section title is the bold name followed by a grey " 选填" suffix drawn at 75% of the
        // text size.
        tvMainTitle.setText(SpannableStringUtils.getBuilder("主诉")
                .setBold().setForegroundColor(slateGrey).append(" 选填").setProportion(0.75f).setForegroundColor(coolGrey)
                .create());

        tvPresentIllnessTitle.setText(SpannableStringUtils.getBuilder("现病史")
                .setBold().setForegroundColor(slateGrey).append(" 选填").setProportion(0.75f).setForegroundColor(coolGrey)
                .create());

        tvSickHisTitle.setText(SpannableStringUtils.getBuilder("个人史")
                .setBold().setForegroundColor(slateGrey).append(" 选填").setProportion(0.75f).setForegroundColor(coolGrey)
                .create());

        tvOwnPrescTitle.setText(SpannableStringUtils.getBuilder("治疗")
                .setBold().setForegroundColor(slateGrey).append(" 选填").setProportion(0.75f).setForegroundColor(coolGrey)
                .create());

        // Only the second callback finishes the activity; the first is empty, so that choice just
        // closes the dialog and leaves the form as it was.
        exitDialog = new DialogUtil(this, "是否放弃本次编辑",
                "放弃", "继续编辑",
                () -> {
                }, () -> {
            finish();
        });

        // Initialised here, before any grid cell can open the camera or gallery through handler
        // case 2.
        initGalleryFinal();

        // Created before initPhotoGrid, which adds the add placeholder to this list.
        photoInfos = new ArrayList<>();
        // "true" shows patient-info editing, date editing and an editable diagnosis; any other
        // value shows the diagnosis as plain text.
        if (isOwn.equals("true")) {  //自主问诊
            tvGoEdit.setVisibility(View.VISIBLE);  //可修改患者信息
            tvEditTime.setVisibility(View.VISIBLE);
            etDiagContent.setVisibility(View.VISIBLE);
            tvDiagContent.setVisibility(View.GONE);
        } else {
            tvGoEdit.setVisibility(View.GONE); //不是自主问诊不可修改患者信息
            tvEditTime.setVisibility(View.GONE);
            etDiagContent.setVisibility(View.GONE);
            tvDiagContent.setVisibility(View.VISIBLE);
        }
        ImgLoadUtil.loadDefaultCircle(this, headUrl, imgHead);

        // The middle phrase carries an AddThinkingSpan that opens the reasoning editor; the
        // LinkMovementMethod set just after is what lets that span receive clicks.
        tvRecognizeHint.setText(SpannableStringUtils.getBuilder("如有需要，您可 ").setForegroundColor(colorCoolGrey)
                .append("添加辨证思路").setForegroundColor(colorDarkBlue).setClickSpan(new AddThinkingSpan(this))
                .append(" ，辨证思路对患者不可见").setForegroundColor(colorCoolGrey)
                .create());
        tvRecognizeHint.setMovementMethod(LinkMovementMethod.getInstance());

        initPhotoGrid();

        // Consumed by handleScrollTouch, which feeds every ScrollView touch to this detector.
        gestureDetector = new GestureDetector(this, new MyGestureDetector(this));

        // The reply comes back through onSuccess in its getMedicalRecord branch; isOwn goes to the
        // request as a boolean.
        if (!TextUtils.isEmpty(diagnosisId)) {
            MPApi.getRecordDetail(okHttpCallback, orderId, diagnosisId, isOwn.equals("true"));
            showProgressDialog();
        }
        bindTouchListeners();
    }


    /**
     * Renders one prescription item as a single spannable text, adding sections according to
     * getPrescTypePid, then rebuilds the advice rows and, unless LOCAL_DOCTOR, the fee rows. For
     * example, a "powderPresc" item with usage text gets the scheme title line, the herbs with a
     * 20-pixel leading margin, the medication method if present, and a 制法 section.
     */
    private void fillPrescription(RecordDetail.ItemsBean itemsBean) {

        SpannableStringUtils.Builder prescBuilder = SpannableStringUtils.getBuilder("");
        if (!TextUtils.isEmpty(itemsBean.getSubTitle())) {
            prescBuilder.append("【方案】" + itemsBean.getSubTitle() + " · " + itemsBean.getPharmacy()).setBold();
        }

        // "tcmppPresc" herbs always follow a newline and go through regularWithLeading with two
        // colours; every other type adds the herbs only when non-empty, indented.
        if (itemsBean.getPrescTypePid().equals("tcmppPresc")) {
            prescBuilder.append("\n");
            prescBuilder.regularWithLeading(itemsBean.getHerbs(), slateGrey, colorCoolGrey);
        } else {
            if (!TextUtils.isEmpty(itemsBean.getHerbs())) {
                prescBuilder.append("\n").append(itemsBean.getHerbs()).setLeadingMargin(20, 20);
            }
        }

        // tcmppPresc prescriptions never show a medication-method section, even when the field has
        // text.
        if (!itemsBean.getPrescTypePid().equals("tcmppPresc") && !TextUtils.isEmpty(itemsBean.getMedicationMethod())) {
            prescBuilder.append("\n").append("【服药方法】").setBold().append(itemsBean.getMedicationMethod());
        }

        if (itemsBean.getPrescTypePid().equals("externalPresc")) {  //外用方用药说明
            if (!TextUtils.isEmpty(itemsBean.getExtSupplement())) {
                prescBuilder.append("\n【用药说明】").setBold().append(itemsBean.getExtSupplement());
            }
        }

        if (itemsBean.getPrescTypePid().equals("powderPresc")) { //散剂制法
            if (!TextUtils.isEmpty(itemsBean.getUsage())) {
                prescBuilder.append("\n【").setBold().append("制法").setBold().append("】").setBold().append(itemsBean.getUsage());
            }
        }
        if (itemsBean.getPrescTypePid().equals("herbalPastePresc")) { //包装与辅料
            if (!TextUtils.isEmpty(itemsBean.getUsage())) {
                prescBuilder.append("\n【").setBold().append("包装").setBold().append("】").setBold().append(itemsBean.getUsage());
            }
            if (!TextUtils.isEmpty(itemsBean.getAddition())) {
                prescBuilder.append("\n【辅料】").setBold().append(itemsBean.getAddition());
            }
        }

        if (!TextUtils.isEmpty(itemsBean.getHint())) {
            prescBuilder.append("\n【煎药说明】").setBold().append(itemsBean.getHint());
        }

        // Only the heading goes into this text, added when any of the three advice fields has
        // text; the fields themselves become rows in layoutDoctorAdvice below.
        if (!TextUtils.isEmpty(itemsBean.getTaboo()) || !TextUtils.isEmpty(itemsBean.getSupplement()) || !TextUtils.isEmpty(itemsBean.getTime())) {
            prescBuilder.append("\n").append("【医嘱提醒】").setBold();
        }

        tvPrescDetails.setText(prescBuilder.create());

        // Cleared first so that calling this again does not duplicate the advice rows; layoutFees
        // is cleared the same way further down.
        layoutDoctorAdvice.removeAllViews();
        if (!TextUtils.isEmpty(itemsBean.getTaboo())) {
            addAdviceItem("用药禁忌", itemsBean.getTaboo());
        }
        if (!TextUtils.isEmpty(itemsBean.getTime())) {
            addAdviceItem("服药时间", itemsBean.getTime());
        }
        if (!TextUtils.isEmpty(itemsBean.getSupplement())) {
            addAdviceItem("补充说明", itemsBean.getSupplement());
        }

        // With LOCAL_DOCTOR the whole fee section and its title are hidden and no fee rows are
        // built.
        if (BaseConfigration.LOCAL_DOCTOR) {
            tvFeeTitle.setVisibility(View.GONE);
            layoutFees.setVisibility(View.GONE);
        } else {
            layoutFees.setVisibility(View.VISIBLE);
            // Fees come from the record's charge detail, not from the prescription item passed in.
            RecordDetail.ChargeDetailBean chargeDetailBean = recordDetail.getChargeDetail();
            if (!TextUtils.isEmpty(chargeDetailBean.getTotalCost())) {
                tvFeeTitle.setVisibility(View.VISIBLE);
            } else {
                tvFeeTitle.setVisibility(View.GONE);
            }

            layoutFees.removeAllViews();
            // Only three rows are requested: herbs, processing and total. addFeeItem drops any
            // with an empty fee and drops the processing row when its fee is zero.
            addFeeItem(strYaofei, "", chargeDetailBean.getHerbCost());
            addFeeItem(strMaking, chargeDetailBean.getProcessingCostTip(), chargeDetailBean.getProcessingCost());
            addFeeItem(costTotal, tipTotal, chargeDetailBean.getTotalCost());

        }
    }

    /**
     * Base for link spans on this screen: draws the link in colorDarkBlue without an underline,
     * and subclasses supply onClick. As an inner class it needs an enclosing AddRecordActivity to
     * be created.
     */
    public abstract class ColorLinkSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(colorDarkBlue);
            ds.setUnderlineText(false); //去掉下划线
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindTouchListeners() {
        // 让手势识别器也参与触摸事件处理
        scrollView.setOnTouchListener((v, event) -> handleScrollTouch(v, event));
        // 对 EditText 设置 OnTouchListener，不消费事件
        View.OnTouchListener editTouchListener = (v, event) -> handleEditTouch(v, event);
        // One listener serves all five EditTexts; handleEditTouch tells them apart by view id.
        etMain.setOnTouchListener(editTouchListener);
        etPresentIllness.setOnTouchListener(editTouchListener);
        etSickHis.setOnTouchListener(editTouchListener);
        etDiagContent.setOnTouchListener(editTouchListener);
        etOwnPrescContent.setOnTouchListener(editTouchListener);
    }

    /**
     * Returns the detector's result, so a touch the detector consumes never reaches the
     * ScrollView's own scrolling.
     */
    private boolean handleScrollTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Always returns false, so the EditText still handles the touch itself (cursor, selection, its
     * own scrolling). Example: when a long chief complaint overflows its box, dragging inside it
     * scrolls the box instead of the page.
     */
    private boolean handleEditTouch(View v, MotionEvent event) {

        if (v.getId() == R.id.et_main && isScrollable(etMain) ||
                v.getId() == R.id.et_sick_his && isScrollable(etSickHis) ||
                v.getId() == R.id.et_diag_content && isScrollable(etDiagContent)
                || v.getId() == R.id.et_own_presc_content && isScrollable(etOwnPrescContent)
                || v.getId() == R.id.et_present_illness && isScrollable(etPresentIllness)
        ) {
            // 当前编辑区域可滚动时，告诉父 View 不要拦截该触摸事件
            v.getParent().requestDisallowInterceptTouchEvent(true);
            // Releasing on ACTION_UP hands interception back to the ScrollView for the next
            // gesture.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    /**
     * Direction -1 is up and 1 is down; text that fits its box returns false for both, so the
     * ScrollView keeps the gesture.
     */
    private boolean isScrollable(EditText editText) {
        // 检查当前 EditText 是否可以继续向上或向下滚动
        return editText.canScrollVertically(-1) || editText.canScrollVertically(1);
    }

    /**
     * Copies the loaded record into the form. Name, sex and age from the server replace any intent
     * values, while the shown date still comes from selectedDate.
     */
    private void fillRecordData() {
        ImgLoadUtil.loadDefaultCircle(this, recordDetail.getHeadUrl(), imgHead);
        patientName = recordDetail.getPatientName();
        patientSex = recordDetail.getPatientSex();
        patientAge = recordDetail.getPatientAge();
        tvName.setText(patientName);
        tvAge.setText(patientSex + " " + AgeUtil.convertAge(patientAge));
        tvTime.setText(DateParseUtil.setFormatDateNoHour(selectedDate));  //正常格式化日期
        tvStatus.setText(" 问诊");

        // Each text field is overwritten only when the server value is non-empty, so an empty
        // value leaves the field as it was.
        if (!TextUtils.isEmpty(recordDetail.getSymptom())) {
            etMain.setText(recordDetail.getSymptom());
        }
        if (!TextUtils.isEmpty(recordDetail.getPresentIllness())) {
            etPresentIllness.setText(recordDetail.getPresentIllness());
        }
        if (!TextUtils.isEmpty(recordDetail.getSickHistory())) {
            etSickHis.setText(recordDetail.getSickHistory());
        }
        // Written to both views because only one of them is visible in each mode.
        if (!TextUtils.isEmpty(recordDetail.getDiagnosis())) {
            etDiagContent.setText(recordDetail.getDiagnosis());
            tvDiagContent.setText(recordDetail.getDiagnosis());
        }

        // Exactly one of the reasoning card and the hint link is shown, depending on whether
        // reasoning text exists.
        if (!TextUtils.isEmpty(recordDetail.getRecognizeResult())) {
            tvRecognizeResult.setText(recordDetail.getRecognizeResult());
            layoutRecognize.setVisibility(View.VISIBLE);
            tvRecognizeHint.setVisibility(View.GONE);
        } else {
            layoutRecognize.setVisibility(View.GONE);
            tvRecognizeHint.setVisibility(View.VISIBLE);
        }

        if (isOwn.equals("true")) { //自主问诊，治疗内容
            etOwnPrescContent.setText(recordDetail.getPrescsContent());
            layoutOwnPresc.setVisibility(View.VISIBLE);
            layoutPresc.setVisibility(View.GONE);
        } else { //抢单问诊，处方信息
            layoutPresc.setVisibility(View.VISIBLE);
            layoutOwnPresc.setVisibility(View.GONE);
            fillPrescription(recordDetail.getDiagnosisItem());
        }
        // Clearing before adding the server pictures lets initPhotoGrid append a single
        // placeholder at the end; initPhotoGrid also builds a new adapter over the refilled list.
        photoInfos.clear();

        if (recordDetail.getPictures() != null && recordDetail.getPictures().size() > 0) {
            for (String pictureUrl : recordDetail.getPictures()) {
                PhotoInfo photoInfo = new PhotoInfo(0, "", pictureUrl, 0, 0);
                photoInfos.add(photoInfo);
            }
        }
        initPhotoGrid();

        // Re-enables saving, which initIntentData disabled for an existing record until this data
        // arrived.
        tvSave.setEnabled(true);
    }

    /**
     * Keeps the rule that the last entry of photoInfos is always the "add" placeholder: clicks on
     * the last cell are ignored, new photos go in at size() - 1, and handler case 100 uploads
     * size() - 2. Callers must empty the list first. fillRecordData clears it, and initRecordViews
     * calls this while the list is still new, so only one placeholder exists.
     */
    private void initPhotoGrid() {
        //初始化图片选择框
        photoInfos.add(new PhotoInfo(0, "add", 0, 0));
        uploadPicAdapter = new UploadPicAdapter(this, photoInfos, handler, 10);
        gridviewPics.setAdapter(uploadPicAdapter);

        gridviewPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                if (index != photoInfos.size() - 1) {
                    PhotoInfo photoInfo = photoInfos.get(index);
                    // An uploaded photo opens the viewer over the uploaded URLs only, with the
                    // start position computed by PhotoInfo.uploadedIndex from the grid index.
                    if (photoInfo.isUpdateSuccess()) {  //说明上传成功
                        PicsViewActivity.jumpIntent(AddRecordActivity.this, getPicUrls(),
                                PhotoInfo.uploadedIndex(photoInfos, index), "");
                    } else {
                        // A photo with no URL and not marked uploaded, such as one whose upload
                        // failed, is uploaded again on tap.
                        if (TextUtils.isEmpty(photoInfo.getPicUrl())) { //还未上传
                            uploadPhoto(index);
                        }
                    }
                }
            }
        });
    }

    private List<String> getPicUrls() {  // 返回图片链接
        if (picUrls == null) {
            picUrls = new ArrayList<>();
        } else {
            picUrls.clear();
        }
        // Example: [uploaded A, failed local B, placeholder] gives [A's URL].
        for (PhotoInfo info : photoInfos) {
            if (info.getPhotoPath().equals("add")) {   //跳过添加按钮
                continue;
            }
            if (TextUtils.isEmpty(info.getPicUrl())) {  //跳过未上传成功的图片
                continue;
            }
            picUrls.add(info.getPicUrl());
        }
        return picUrls;
    }

    /**
     * Marks the entry as uploading and starts the upload through the presenter. The result arrives
     * at successFileUpload or errorFileUpload, which find the entry through currentIndex.
     */
    private void uploadPhoto(int index) {
        if (uploading) {
            ToastUtil.showCenter(getApplicationContext(), "照片正在上传中，请稍等");
            return;
        }
        currentIndex = index;
        photoInfos.get(index).setShowUploadFail(false);
        photoInfos.get(index).setUpdateSuccess(false);
        photoInfos.get(index).setShowProgress(true);

        uploading = true;
        // The progress callback shows progress only if it is off; since it was just switched on,
        // ticks return early and the grid is not redrawn on every one.
        uploadImgPresenter.yunFileUpload("AddRecord", photoInfos.get(index).getPhotoPath(),
                new UploadListener() {
                    @Override
                    public void onRequestProgress(long bytesWritten, long totalSize, String path) {
                        if (photoInfos.get(index).isShowProgress()) {
                            return;
                        }
                        photoInfos.get(index).setShowProgress(true);
                        uploadPicAdapter.notifyDataSetChanged();
                    }
                });
        // Redraws at once so the cell shows its progress state before any callback arrives.
        uploadPicAdapter.notifyDataSetChanged();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {   //处理图片的增删、选择和上传
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    int index = msg.arg1;
                    // An index past the end is ignored; with three entries, arg1 = 3 does nothing.
                    if (index >= photoInfos.size()) {
                        return;
                    }
                    TextUtils.isEmpty(photoInfos.get(index).getKey());
                    photoInfos.remove(msg.arg1);
                    break;
                case 1:
                    String imgPath = (String) msg.obj;
                    int size = photoInfos.size();
                    // Inserting at size - 1 keeps the placeholder last: [A, add] has size 2, so
                    // the new photo goes to index 1, giving [A, new, add].
                    photoInfos.add(size - 1, new PhotoInfo(0, imgPath, 0, 0));
                    break;
                case 2:
                    if (uploading) { //避免同时上传两张图片
                        ToastUtil.showCenter(getApplicationContext(), "照片正在上传中，请稍等");
                        return;
                    }
                    // The chooser dialog is built once and reused for later requests.
                    if (cameraDialog == null) {
                        cameraDialog = new DialogUtil(AddRecordActivity.this,
                                R.layout.layout_camera_photo, strCamera, strPhoto, strCancel);
                        View dialogView = cameraDialog.getLayout();
                        TextView tvOptionOne = dialogView.findViewById(R.id.tv_optionOne);
                        TextView tvOptionTwo = dialogView.findViewById(R.id.tv_optionTwo);
                        tvOptionOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Request code 1000 marks the camera; onHandlerSuccess uses it to
                                // delete the camera's original file after compression, while
                                // gallery picks (1001) keep theirs.
                                GalleryFinal.openCamera(1000, galleryCallback);
                                cameraDialog.dismiss();
                            }
                        });
                        tvOptionTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                GalleryFinal.openGallerySingle(1001, galleryCallback);
                                cameraDialog.dismiss();
                            }
                        });
                    }
                    cameraDialog.showCustomBottomDialog();
                    return;
                case 100:
                    // A photo just added sits right before the placeholder; [A, new, add] gives
                    // index 1.
                    currentIndex = photoInfos.size() - 2;
                    uploadPicAdapter.notifyDataSetChanged();
                    uploadPhoto(currentIndex);
                    return;
                case 101:
                    //需要看下是否同意了让我自主上传图片
                    if (canUpload) {
                        successAgreeUpload();
                    } else {
                        alertUploadPresenter.remindPatientAgreeUpload(patientId);
                    }
                    return;
                default:
                    return;
            }
            uploadPicAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Only the first selected photo is used. A file whose whole-kilobyte size is at most 100 is
     * added and uploaded as is; 103,423 bytes gives 100 and is sent unchanged, while 103,424 gives
     * 101 and goes through Luban compression into the cache directory first.
     */
    private GalleryFinal.OnHandlerResultCallback galleryCallback = new GalleryFinal.OnHandlerResultCallback() {
        @Override
        public void onHandlerFailure(int i, String s) {
            ToastUtil.showCenter(getApplicationContext(), s);
        }

        @Override
        public void onHandlerSuccess(int requestCode, List<PhotoInfo> resultList) {
            if (resultList == null) {
                return;
            }
            PhotoInfo info = resultList.get(0);
            String filePath = info.getPhotoPath();
            final File srcFile = new File(filePath);
            //如果图片大小不超过100K就不压缩了
            long srcSize = srcFile.length();
            System.out.println("luban: before大小:" + srcSize / 1024);
            if (srcSize / 1024 <= 100) {
                // Inserted before the placeholder, then message 100 uploads it from index size -
                // 2.
                photoInfos.add(photoInfos.size() - 1, info);
                handler.sendEmptyMessage(100);
                return;
            }
            // ignoreBy(100) uses the same 100 KB threshold; createCacheDir makes sure the target
            // directory exists before compressing.
            Luban.with(AddRecordActivity.this).ignoreBy(100).load(filePath).setTargetDir(createCacheDir())
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            System.out.println("luban: start");
                        }

                        @Override
                        public void onSuccess(File file) {
                            if (file == null) {
                                System.out.println("luban: onSuccess file null");
                                return;
                            }
                            // The compressed file's path replaces the original, so the upload
                            // sends the smaller file.
                            info.setPhotoPath(file.getPath());
                            if (requestCode == 1000) { //如果走拍照时的回调
                                GalleryFinal.cleanFileQuietly(srcFile);
                            }
                            photoInfos.add(photoInfos.size() - 1, info);
                            handler.sendEmptyMessage(100);
                            System.out.println("luban: after大小:" + file.length() / 1024);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                            System.out.println("luban: onError");
                        }
                    }).launch();
        }
    };

    /**
     * mkdirs is called every time; the path is returned whether the directory was just created or
     * already existed.
     */
    private String createCacheDir() {
        File imgDir = BitmapCompressUtil.getCachePath(this);
        imgDir.mkdirs();
        return imgDir.getPath();
    }

    /**
     * Chooses the branch by substring match on the request URL. Each of the three save endpoints
     * shows a toast, closes the screen and notifies UpdatePatientHistory listeners through
     * MsgCenter.
     */
    @Override
    public void onSuccess(JSONObject response, String url) {
        super.onSuccess(response, url);
        if (url.contains("v2p7/doctor/getMedicalRecord")) {
            JSONObject dataObject = response.optJSONObject("data");
            // Only a record that parses to a non-null object fills the form; tvSave stays disabled
            // otherwise.
            recordDetail = gson.fromJson(dataObject.toString(), RecordDetail.class);
            if (recordDetail == null) {
                return;
            } else {
                fillRecordData();
            }
        } else if (url.contains("v2p7/doctor/newMedicalRecordDetail")) {
            ToastUtil.showCenter(getApplicationContext(), "保存成功");
            finish();
            MsgCenter.fireNull("UpdatePatientHistory");
        } else if (url.contains("v2p7/doctor/editOwnMedicalRecordDetail")) {
            ToastUtil.showCenter(getApplicationContext(), "保存成功");
            finish();
            MsgCenter.fireNull("UpdatePatientHistory");
        } else if (url.contains("v2p7/doctor/editMedicalRecord")) {
            ToastUtil.showCenter(getApplicationContext(), "保存成功");
            finish();
            MsgCenter.fireNull("UpdatePatientHistory");
        }
    }


    @OnClick({R.id.img_back, R.id.tv_save, R.id.tv_go_edit,
            R.id.img_edit, R.id.img_del, R.id.tv_edit_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                exitDialog.showCustomDialog();
                break;
            case R.id.img_edit:
                // Opens the editor with the current reasoning text; the result comes back under
                // request code 200 in onActivityResult.
                Intent intent = new Intent(getApplicationContext(), AddReplyActivity.class);
                intent.putExtra("type", "思路");
                intent.putExtra("content", tvRecognizeResult.getText().toString());
                startActivityForResult(intent, 200);
                break;
            case R.id.img_del:
                // Clearing the text means a later save sends empty reasoning.
                tvRecognizeResult.setText("");
                layoutRecognize.setVisibility(View.GONE);
                tvRecognizeHint.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_go_edit:
                // Edited name, sex and age are applied in onActivityResult's 201 branch.
                EditInfoDialogActivity.jumpIntent(this, patientName, patientSex, patientAge, "", "");
                break;
            case R.id.tv_edit_time:
                // The picker opens on the displayed date converted to yyyy-MM-dd; if tvTime cannot
                // be parsed, it does not open.
                String beginTime = getTimeText();
                if (TextUtils.isEmpty(beginTime)) { //时间格式转换不对，return
                    return;
                }
                datePicker.show(beginTime);
                break;
            case R.id.tv_save:
                // Checks run in order and the first failure toasts and stops. Chief complaint and
                // personal history allow at most 600 characters; in own mode the diagnosis must
                // have 1 to 70 and treatment at most 600. Present illness has no limit.
                if (uploading) {
                    ToastUtil.showCenter(getApplicationContext(), "照片尚未上传成功");
                    return;
                }

                if (etMain.getText().toString().length() > 600) {
                    //主诉不能大于600
                    ToastUtil.showCenter(getApplicationContext(), "主诉字数过长");
                    return;
                }
                if (etSickHis.getText().toString().length() > 600) {
                    //个人病史不能大于600
                    ToastUtil.showCenter(getApplicationContext(), "个人病史字数过长");
                    return;
                }
                if (isOwn.equals("true")) {
                    if (TextUtils.isEmpty(etDiagContent.getText().toString())) { //诊断不能是空
                        ToastUtil.showCenter(getApplicationContext(), "请填写诊断");
                        return;
                    }
                    if (etDiagContent.getText().toString().length() > 70) {
                        //诊断不能大于70
                        ToastUtil.showCenter(getApplicationContext(), "诊断字数过长");
                        return;
                    }
                    if (etOwnPrescContent.getText().toString().length() > 600) {
                        //治疗不能大于600
                        ToastUtil.showCenter(getApplicationContext(), "治疗字数过长");
                        return;
                    }
                    if (TextUtils.isEmpty(diagnosisId)) {
                        // An empty diagnosisId means a new record. Sex is sent as 1 for "女" and 0
                        // otherwise, and pictures as a JSON array of uploaded URLs, e.g.
                        // ["u1","u2"].
                        MPApi.saveNewHistory(patientId, patientName, patientSex.equals("女") ? 1 : 0,
                                patientAge, formatDate(selectedDate), etMain.getText().toString(),
                                etPresentIllness.getText().toString(), etSickHis.getText().toString(),
                                etDiagContent.getText().toString(), tvRecognizeResult.getText().toString(),
                                etOwnPrescContent.getText().toString(), gson.toJson(getPicUrls()), okHttpCallback);
                    } else {
                        String dateText = formatDate(selectedDate);
                        if (TextUtils.isEmpty(dateText)) { //时间格式转换不对，return
                            return;
                        }
                        MPApi.editSaveNewHistory(diagnosisId, patientId, patientName, patientSex.equals("女") ? 1 : 0,
                                patientAge, dateText, etMain.getText().toString(),
                                etPresentIllness.getText().toString(), etSickHis.getText().toString(),
                                etDiagContent.getText().toString(), tvRecognizeResult.getText().toString(),
                                etOwnPrescContent.getText().toString(), gson.toJson(getPicUrls()), okHttpCallback);
                    }

                    showProgressDialog();
                } else {
                    // Grabbed-order mode sends only the editable text fields, the reasoning and
                    // the pictures; diagnosis and prescription are not sent.
                    MPApi.editSaveRecord(okHttpCallback, patientId, diagnosisId,
                            etMain.getText().toString(),
                            etPresentIllness.getText().toString(),
                            etSickHis.getText().toString(), tvRecognizeResult.getText().toString(),
                            gson.toJson(getPicUrls()));
                    showProgressDialog();
                }
                break;
        }
    }

    /**
     * Four-digit year, two-digit month and day, separated by dashes, as the save requests expect.
     */
    private String formatDate(Date date) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(date);
    }

    private String getTimeText() { // 获取当前显示的时间，转成 yyyy-MM-dd，失败返回空串
        Date date = null;
        // Relies on DateParseUtil.setFormatDateNoHour writing tvTime in this same year-month-day
        // form.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        try {
            date = format.parse(tvTime.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date != null ? new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date) : "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 200 is the reasoning editor, opened by img_edit or AddThinkingSpan; empty
        // content hides the card and shows the hint, and non-empty content fills the card.
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                String content = data.getStringExtra("content");
                if (TextUtils.isEmpty(content)) {
                    layoutRecognize.setVisibility(View.GONE);
                    tvRecognizeHint.setVisibility(View.VISIBLE);
                } else {
                    tvRecognizeResult.setText(content);
                    layoutRecognize.setVisibility(View.VISIBLE);
                    tvRecognizeHint.setVisibility(View.GONE);
                }
            }
        } else if (requestCode == 201) {  //编辑信息
            if (resultCode == RESULT_OK) {
                // The new values replace the fields that the save requests send.
                patientName = data.getStringExtra("name");
                patientSex = data.getStringExtra("sex");
                patientAge = data.getStringExtra("age");
                tvName.setText(patientName);
                tvAge.setText(patientSex + " " + AgeUtil.convertAge(patientAge));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters. initDateData reads dateText from the intent, and initRecordViews reads isOwn,
        // headUrl and diagnosisId.
        initIntentData();
        initDateData();
        initRecordViews();

        msgListener = new MsgListener() {
            @Override
            public void onMsg(Object sender, String msgName, Object... args) {
                // The first argument is read as a String tip and shown only when non-empty;
                // canUpload is set either way.
                if (msgName.equals("PATIENT_AGREE_UPLOAD_PIC")) {
                    canUpload = true;
                    String tip = (String) args[0];
                    if (!TextUtils.isEmpty(tip)) {
                        ToastUtil.showCenterLong(getApplicationContext(), tip);
                    }
                }
            }
        };
        MsgCenter.addListener(msgListener, "PATIENT_AGREE_UPLOAD_PIC");
    }

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy so MsgCenter stops holding and calling this listener.
        if (msgListener != null) {
            MsgCenter.remove(msgListener);
            msgListener = null;
        }
        super.onDestroy();
    }

    /**
     * Appends one title/content row to layoutDoctorAdvice; fillPrescription clears the layout
     * before the first call.
     */
    private void addAdviceItem(String title, String content) {
        View adviceItem = LayoutInflater.from(this).inflate(R.layout.item_advice, null);
        TextView tvLeft = adviceItem.findViewById(R.id.tv_left);
        TextView tvContent = adviceItem.findViewById(R.id.tv_content);
        tvLeft.setText(title);
        tvContent.setText(content);
        layoutDoctorAdvice.addView(adviceItem);
    }

    private void addFeeItem(String title, String preTip, String fee) {
        // An empty fee never gets a row. Processing, consultation and clinic fees are also skipped
        // when they parse to zero, e.g. "0.00", while herb and total rows show even "0".
        if (TextUtils.isEmpty(fee)) { //数据没传过来的
            return;
        } else if (title.equals(strMaking)) {
            if (Double.valueOf(fee) == 0) { //制作费0的时候都不显示
                return;
            }
        } else if (title.equals(strConsultFee)) {
            if (Double.valueOf(fee) == 0) {
                return;
            }
        } else if (title.equals(strClinicFee)) {
            if (TextUtils.isEmpty(fee) || Double.valueOf(fee) == 0) {
                return;
            }
        }
        View feeItem = LayoutInflater.from(this).inflate(R.layout.item_preview_fee, null);
        TextView tvLeft = feeItem.findViewById(R.id.tv_left);
        TextView tvLeftTip = feeItem.findViewById(R.id.tv_left_tip);
        TextView tvFee = feeItem.findViewById(R.id.tv_fee);

        tvLeft.setText(title);
        // A non-empty tip is wrapped in parentheses, so tip "x" shows "(x)"; an empty tip hides
        // that view.
        if (!TextUtils.isEmpty(preTip)) {
            tvLeftTip.setText("(" + preTip + ")");
            tvLeftTip.setVisibility(View.VISIBLE);
        } else {
            tvLeftTip.setVisibility(View.GONE);
        }
        // The fee string is shown as received, after a "¥ " prefix.
        tvFee.setText("¥ " + fee);
        layoutFees.addView(feeItem);
    }

    private void initGalleryFinal() {
        GalleryFinalUtil.init(this);
    }

    /**
     * Empty diagnosisId and orderId become "", so later isEmpty checks decide between new and
     * existing records. The presenters are created here, before any upload or consent request can
     * use them.
     */
    private void initIntentData() { //必传参数
        isOwn = getIntent().getStringExtra("isOwn");
        patientId = getIntent().getStringExtra("patientId");
        dateText = getIntent().getStringExtra("date");
        diagnosisId = getIntent().getStringExtra("diagnosisId");
        if (TextUtils.isEmpty(diagnosisId)) {
            diagnosisId = "";
        }
        orderId = getIntent().getStringExtra("orderId");
        if (TextUtils.isEmpty(orderId)) {
            orderId = "";
        }
        headUrl = getIntent().getStringExtra("headUrl");
        canUpload = getIntent().getBooleanExtra("canUpload", false);
        if (isOwn == null) {
            finish();
        }
        if (patientId == null) {
            finish();
        }
        if (dateText == null) {
            dateText = "";
        }
        if (TextUtils.isEmpty(diagnosisId)) {  // 如果是新建，从intent中取部分值
            patientName = getIntent().getStringExtra("nickName");
            patientSex = getIntent().getStringExtra("sex");
            patientAge = getIntent().getStringExtra("age");
            history = getIntent().getStringExtra("history");
            // For a new record the extras fill the header, and personal history is prefilled from
            // the history extra.
            tvName.setText(patientName);
            tvAge.setText(patientSex + " " + AgeUtil.convertAge(patientAge));
            etSickHis.setText(history);
        } else {
            tvSave.setEnabled(false);  //有id时会去加载数据，加载完之前不可点击
        }

        uploadImgPresenter = new UploadImgPresenter(this, this);
        alertUploadPresenter = new AlertUploadPresenter(this, this);

    }

    private void initDateData() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        if (!TextUtils.isEmpty(dateText)) {//有就显示之前的就够了
            try {
                selectedDate = format.parse(dateText);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            selectedDate = new Date();
        }
        // The picker range runs from a fixed start to now, so a future date cannot be chosen.
        String nowText = DateParseUtil.setFormatDateEndWithHour(new Date());  //结束日期就是现在

        tvTime.setText(DateParseUtil.setFormatDateNoHour(selectedDate));  //正常格式化日期

        //日期选择器
        datePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker returns a time string with hours; tvTime shows only the date part.
                selectedDate = DateParseUtil.getFormatDateWithHour(time);
                tvTime.setText(DateParseUtil.setFormatDateNoHour(selectedDate));
            }
        }, "2010-01-01 00:00", nowText);
        // Hides the time columns, stops the wheels from wrapping around, and adds year, month and
        // day suffixes to the columns.
        datePicker.showSpecificTime(false);
        datePicker.setIsLoop(false);
        datePicker.getYear_pv().setEndStr("年");
        datePicker.getMonth_pv().setEndStr("月");
        datePicker.getDay_pv().setEndStr("日");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and shows the exit dialog, so the back key never closes the screen
        // directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitDialog.showCustomDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void successFileUpload(com.zenmerix.im.model.Message message, String filePath, String key) {
        // Clearing the flag first allows the next upload; filePath becomes the entry's URL and key
        // is not used.
        uploading = false;
        ToastUtil.showCenter(getApplicationContext(), strUploadPhotoSuccess);
        PhotoInfo photoInfo = photoInfos.get(currentIndex);
        photoInfo.setPicUrl(filePath);
        photoInfo.setUpdateSuccess(true);
        photoInfo.setShowProgress(false);
        photoInfo.setShowUploadFail(false);
        uploadPicAdapter.notifyDataSetChanged();
    }

    //上传文件失败
    @Override
    public void errorFileUpload(com.zenmerix.im.model.Message message, String error) {
        // The entry keeps an empty URL, so tapping it in the grid starts the upload again through
        // onItemClick.
        uploading = false;
        PhotoInfo photoInfo = photoInfos.get(currentIndex);
        photoInfo.setShowProgress(false);
        photoInfo.setShowUploadFail(true);
        photoInfo.setUpdateSuccess(false);
        uploadPicAdapter.notifyDataSetChanged();
    }

    //患者同意上传图片
    @Override
    public void successAgreeUpload() {
        // Records consent, then posts message 2, which opens the chooser unless an upload is
        // running.
        canUpload = true;
        Message msg = handler.obtainMessage();
        msg.what = 2;
        handler.sendMessage(msg);
    }
}
