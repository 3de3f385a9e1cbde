package com.zenmerix.mp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.R;
import com.zenmerix.mp.fragments.BackHandledFragment;
import com.zenmerix.mp.fragments.prescNew.DDescFragment;
import com.zenmerix.mp.fragments.prescNew.TakePhotoFragment;
import com.zenmerix.mp.interfaces.OnFragmentInteractionListener;
import com.zenmerix.mp.models.TakePhotoModel;
import com.zenmerix.mp.utils.DiagRouter;
import com.zenmerix.mvp.bean.prescribe.ConsultInfo;
import com.zenmerix.mvp.bean.prescribe.PrescribeDetailBean;
import com.zenmerix.mvp.function.prescribe.detailAndSend.IPrescribeDetailView;

import java.util.HashMap;
import java.util.List;

import function.prescribe.detailAndSend.PrescribePresenter;

/**
 * The prescribing page of one patient. It loads the prescription detail (or takes the one the
 * caller already fetched) and shows the online form (DDescFragment, prescMode "online"/"secretb")
 * or the photo form (TakePhotoFragment, "photo"); the tabs switch between the two. Leaving asks the
 * shown form to save a draft; the page closes when the save comes back.
 *
 * Extras: patientId, diagnosisId, studentDiagnosisId, topicId, prescMode, isDirect, editable,
 * isFirstDiag, loadCache, json (detail already fetched, as JSON).
 */
public class DiagNewAct extends BaseActivity implements IPrescribeDetailView, OnFragmentInteractionListener,
        BackHandledFragment.BackHandledInterface {
    public TextView tvDiagTitle;
    public ImageView layoutBack;
    public TextView tabOnline;
    public TextView tabPhoto;
    public LinearLayout layoutTab;
    public ConstraintLayout layoutNoResult;
    public FrameLayout frameLayout;
    public TextView tvError;
    public int colorDarkBlue;
    public String strDirectPhoto;

    public PrescribePresenter prescribePresenter;
    public Fragment currentFragment;
    public String patientId, diagnosisId, studentDiagnosisId, topicId, prescMode;
    public boolean isDirect, isFirstDiag, loadCache;
    public int editable;
    /** Set once the prescription was sent, so leaving saves no draft. */
    public boolean sent;
    /** The photo form, which takes the back press first (it closes its enlarged photo). */
    public BackHandledFragment selectedFragment;

    private static Intent intent(Context context, String prescMode, boolean isDirect, String patientId, String diagnosisId,
                                 String topicId, int editable) {
        Intent intent = new Intent(context, DiagNewAct.class);
        intent.putExtra("prescMode", prescMode);
        intent.putExtra("isDirect", isDirect);
        intent.putExtra("patientId", patientId);
        intent.putExtra("diagnosisId", diagnosisId);
        intent.putExtra("topicId", topicId);
        intent.putExtra("editable", editable);
        return intent;
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void JumpIntent(String patientId, String diagnosisId, Context context) {
        start(context, intent(context, "", false, patientId, diagnosisId, "", -1));
    }

    /**
     * json: the detail the caller already fetched (any Gson-serialisable object), or null.
     */
    public static void JumpIntent(Object json, String prescMode, boolean isDirect, String patientId, String diagnosisId,
                                  String topicId, Context context, int editable) {
        Intent intent = intent(context, prescMode, isDirect, patientId, diagnosisId, topicId, editable);
        if (json != null) {
            intent.putExtra("json", new Gson().toJson(json));
        }
        start(context, intent);
    }

    public static void JumpIntent(Object json, String prescMode, boolean isDirect, String patientId, String diagnosisId,
                                  String studentDiagnosisId, String topicId, Context context, int editable,
                                  boolean isFirstDiag, boolean loadCache) {
        Intent intent = intent(context, prescMode, isDirect, patientId, diagnosisId, topicId, editable);
        if (json != null) {
            intent.putExtra("json", new Gson().toJson(json));
        }
        intent.putExtra("studentDiagnosisId", studentDiagnosisId);
        intent.putExtra("isFirstDiag", isFirstDiag);
        intent.putExtra("loadCache", loadCache);
        start(context, intent);
    }

    public static void JumpIntent(String prescMode, boolean isDirect, String patientId, String diagnosisId, String topicId,
                                  Context context, int editable) {
        start(context, intent(context, prescMode, isDirect, patientId, diagnosisId, topicId, editable));
    }

    public static void JumpIntent(boolean isDirect, String patientId, String topicId, Context context, int editable) {
        start(context, intent(context, "", isDirect, patientId, "", topicId, editable));
    }

    /**
     * A teacher editing a student's diagnosis before sending it.
     */
    public static void jumpFromStuDiag(String patientId, String topicId, String studentDiagnosisId, Context context) {
        Intent intent = intent(context, "online", false, patientId, "", topicId, -1);
        intent.putExtra("studentDiagnosisId", studentDiagnosisId);
        start(context, intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_diag_new;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        patientId = intent.getStringExtra("patientId");
        diagnosisId = intent.getStringExtra("diagnosisId");
        studentDiagnosisId = intent.getStringExtra("studentDiagnosisId");
        topicId = intent.getStringExtra("topicId");
        prescMode = intent.getStringExtra("prescMode");
        isDirect = intent.getBooleanExtra("isDirect", false);
        isFirstDiag = intent.getBooleanExtra("isFirstDiag", false);
        loadCache = intent.getBooleanExtra("loadCache", true);
        editable = intent.getIntExtra("editable", -1);

        layoutBack.setOnClickListener(this);
        tabOnline.setOnClickListener(this);
        tabPhoto.setOnClickListener(this);
        // Direct prescribing (no patient yet) offers the photo form under its own name.
        if (isDirect) {
            tabPhoto.setText(strDirectPhoto);
        }
        prescribePresenter = new PrescribePresenter(this, this, null);

        String json = intent.getStringExtra("json");
        if (!TextUtils.isEmpty(json)) {
            prescribePresenter.solveSuccess(JsonParser.parseString(json));
        } else {
            reload();
        }
    }

    /**
     * Fetches the detail for the current prescMode; also the retry of the error view.
     */
    public void reload() {
        layoutNoResult.setVisibility(View.GONE);
        HashMap<String, Object> params = DiagRouter.paramsDiagnosis(
                nonNull(patientId), nonNull(prescMode), loadCache, nonNull(diagnosisId), nonNull(studentDiagnosisId));
        // A prescription by phone (no patient) carries the number typed as its topicId.
        params.put("topicId", nonNull(topicId));
        prescribePresenter.getPrescribeDetail(params);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                back();
                break;
            case R.id.tab_online:
                switchMode("online");
                break;
            case R.id.tab_photo:
                switchMode("photo");
                break;
        }
    }

    public final void switchMode(String mode) {
        if (mode.equals(prescMode)) return;
        prescMode = mode;
        diagnosisId = "";
        reload();
    }

    private void selectTab(boolean online) {
        tabOnline.setSelected(online);
        tabPhoto.setSelected(!online);
        tabOnline.setTextColor(online ? colorDarkBlue : tvDiagTitle.getCurrentTextColor());
        tabPhoto.setTextColor(online ? tvDiagTitle.getCurrentTextColor() : colorDarkBlue);
    }

    /** The prescMode of the form now shown. */
    private String shownMode;

    private void show(Fragment fragment) {
        currentFragment = fragment;
        shownMode = prescMode;
        frameLayout.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragments_container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public <T extends ConsultInfo> void gotoOnLine(String prescType, PrescribeDetailBean<T> bean) {
        prescMode = bean.getPrescMode();
        List<String> tabs = bean.getViewTabs();
        if (tabs != null) {
            layoutTab.setVisibility(tabs.size() > 1 ? View.VISIBLE : View.GONE);
            tabOnline.setVisibility(tabs.contains("online") ? View.VISIBLE : View.GONE);
            tabPhoto.setVisibility(tabs.contains("photo") ? View.VISIBLE : View.GONE);
        }
        selectTab(true);
        show(DDescFragment.Companion.newInstance(prescType, patientId, topicId, inquiryUrl(bean), editable, isFirstDiag, bean));
    }

    /**
     * The patient's inquiry form, when the prescription comes from one.
     */
    private String inquiryUrl(PrescribeDetailBean<?> bean) {
        PrescribeDetailBean.PatientInfoBean info = bean.getPatientInfo();
        if (info == null || (TextUtils.isEmpty(info.getInquiryId()) && TextUtils.isEmpty(info.getSnapshotId()))) {
            return "";
        }
        String url = DoctorAPI.INQUIRY_URL + "&patientId=" + patientId;
        if (!TextUtils.isEmpty(info.getInquiryId())) {
            url += "&id=" + info.getInquiryId() + "&inquiryId=" + info.getInquiryId();
        }
        if (!TextUtils.isEmpty(info.getSnapshotId())) {
            url += "&snapshotId=" + info.getSnapshotId();
        }
        return url;
    }

    @Override
    public void gotoTakePhoto(TakePhotoModel takePhotoModel) {
        prescMode = "photo";
        selectTab(false);
        show(TakePhotoFragment.newInstance(patientId, topicId, takePhotoModel));
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void errorGetPrescDetail() {
        if (currentFragment == null) {
            frameLayout.setVisibility(View.GONE);
            layoutNoResult.setVisibility(View.VISIBLE);
        } else {
            prescMode = shownMode;
        }
    }

    /**
     * Code 1001: the saved prescription cannot be opened; a new online one is started instead.
     */
    @Override
    public void errorGetPrescDirect() {
        diagnosisId = "";
        studentDiagnosisId = "";
        prescMode = "online";
        reload();
    }

    @Override
    public void successSavePrescPhoto() {
        finish();
    }

    @Override
    public void successSavePrescOnLine() {
        finish();
    }

    @Override
    public void errorSavePrescOnLine() {
        finish();
    }

    /**
     * The photo form's "don't save": its uploaded photos are deleted, nothing is kept.
     */
    public void successDontSavePrescPhoto() {
        finish();
    }

    /**
     * Called after the prescription was sent, right before the form closes this page.
     */
    public void solveTopBack() {
        sent = true;
        MsgCenter.fireNull("UPDATE_ORDER_LIST");
    }

    @Override
    public void onFragmentInteraction() {
    }

    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {
        this.selectedFragment = selectedFragment;
    }

    /**
     * Leaving asks the form to save its draft; the save reply closes the page.
     */
    public final void back() {
        hideInputMethod();
        if (selectedFragment != null && selectedFragment == currentFragment && selectedFragment.onBackPressed()) {
            return;
        }
        if (sent || currentFragment == null) {
            finish();
        } else if (currentFragment instanceof TakePhotoFragment) {
            MsgCenter.fireNull("save_paifang", prescribePresenter);
        } else {
            MsgCenter.fireNull("save_online", prescribePresenter);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Results of the screens the forms open (herb editor, pharmacy, templates, fees, advice ...)
     * reach this activity; the shown form and its children get them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
