/*
 * Shows a prescription that is not yet confirmed or issued and sends the doctor on according to
 * its status. The data comes from the "dataJson" intent extra when it parses. Otherwise a detail
 * request is made, and its response reaches handleStatus through onSuccess. handleStatus routes
 * through XLRouter to pricing or confirmation, or shows a closing dialog for finished
 * prescriptions. A MsgCenter listener, registered while the intent is read, lets messages trigger
 * a reload, the pricing route or closing. Back presses go first to the fragment set by
 * setSelectedFragment.
 */
package com.zenmerix.mp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.Observer.MsgListener;
import com.zenmerix.mp.R;
import com.zenmerix.mp.fragments.BackHandledFragment;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.utils.XLRouter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @className: UngeneratedActivity
 * @classDescription: 区域通用未确认未开方页面
 */
public class UngeneratedActivity extends BaseActivity implements BackHandledFragment.BackHandledInterface{

    @BindView(R.id.img_back)
    public ImageButton imgBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_back_mainpage)
    public TextView tvBackMainpage;

    /**
     * Gets the first chance to consume back presses; while null, the activity handles them itself.
     */
    public BackHandledFragment selectedFragment;
    /**
     * Set from the intent extra or replaced by the "data" object of each detail response, and read
     * by toPricing.
     */
    public JSONObject prescData;
    Gson gson = new Gson();
    public MsgListener msgListener;
    public String prescType;
    public String photoPrescId;

    public String patientId, topicId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // readIntentParams must run before setupViews, because setupViews chooses between loading
        // and routing by whether prescData was filled from the intent.
        readIntentParams();
        setupViews();
    }

    @Override
    public int getLayout() {
        return R.layout.layout_ungenerated;
    }

    private void setupViews(){
        imgBack.setOnClickListener(this);
        tvBackMainpage.setOnClickListener(this);
        // A missing or malformed "dataJson" extra leaves prescData null, so the detail is fetched
        // and routing waits for onSuccess.
        if (prescData == null){
            loadDetail();
        }else{
            handleStatus(prescData);
        }
    }

    public final void readIntentParams(){
        // Kept in a field so onDestroy can remove exactly this instance from MsgCenter.
        msgListener = new MsgListener() {
            @Override
            public void onMsg(Object o, String msgName, Object... objects) {
                if (msgName.equals("refresh_ungenerate")){
                    loadDetail();
                }else if (msgName.equals("ToPresc")){
                    //跳转至划价页
                    toPricing();
                }else if (msgName.equals("close_ungenerate")){
                    finish();
                }
            }
        };

        MsgCenter.addListener(msgListener, "refresh_ungenerate", "close_ungenerate", "ToPresc");

        photoPrescId = getIntent().getStringExtra("photoPrescId");
        prescType = getIntent().getStringExtra("prescType");
        patientId = getIntent().getStringExtra("patientId");
        topicId = getIntent().getStringExtra("topicId");
        String jsonStr = getIntent().getStringExtra("dataJson");
        // A parse failure is only printed and leaves prescData null, so setupViews falls back to
        // loadDetail.
        if (!TextUtils.isEmpty(jsonStr)){
            try {
                prescData = new JSONObject(jsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public final void loadDetail(){
        // Only a prescType of exactly "online" uses the student diagnosis detail; null, empty or
        // any other value uses the unfinished detail with patientId. Both answer through
        // okHttpCallback into onSuccess.
        if (!TextUtils.isEmpty(prescType)&&prescType.equals("online")){
            DoctorAPI.getStudentDiagDetail(photoPrescId, okHttpCallback);
        }else{
            DoctorAPI.getUnfinishedDetail(photoPrescId, patientId, okHttpCallback);
        }
        showProgressDialog();
    }

    public final void handleStatus(JSONObject data){
        // optString gives "" when prescStatus is absent, which matches no case, so a missing or
        // unknown status does nothing.
        String status = data.optString("prescStatus");
        switch (status){
            case "ToPresc":
                //跳转至开方
                toPricing();
                break;
            case "ToConfirm":
                //跳转至待确认
                toConfirm(data);
                break;
            case "ToSend":
                //跳转至待发送
                toConfirmStuDiag(data);
                break;
            // Both final statuses show the server's "msg" text in a one-button dialog whose
            // confirmation closes this screen.
            case "Cancelled":
            case "Confirmed":
                //已取消或已完成时弹出提示框
                String msg = data.optString("msg");
                DialogUtil dialog = new DialogUtil(this, msg,
                        getString(R.string.i_get_it), new DialogUtil.SureInterface() {
                    @Override
                    public void sureTodo() {
                        finish();
                    }
                });
                dialog.showCustomDialog();
                break;
        }


    }

    public final void toPricing(){
        // Passes the stored prescData, not the handleStatus argument; when reached through the
        // "ToPresc" message it uses the detail stored last, which is null if none has loaded yet.
        XLRouter.toPricing(patientId, prescData, photoPrescId, this);
        tvTitle.setText("处方待划价");
    }

    public final void toConfirm(JSONObject data){
        // The last argument "ungenerated" is the only difference from toConfirmStuDiag, which
        // passes "StuDiag" with the same other arguments.
        XLRouter.toConfirm(data, patientId, topicId, this, photoPrescId, "ungenerated");
        tvTitle.setText("处方待确认");
    }

    //跳转到待确认
    public final void toConfirmStuDiag(JSONObject data) {
        XLRouter.toConfirm(data, patientId, topicId, this, photoPrescId, "StuDiag");
        tvTitle.setText("处方待确认");
    }

    @Override
    public void OnViewClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                onBackPressed();
                break;
            // Closes this screen, opens DoctorEntryActivity and broadcasts "changeToHome" with no
            // payload.
            case R.id.tv_back_mainpage:
                finish();
                Intent intent = new Intent(this, DoctorEntryActivity.class);
                startActivity(intent);
                MsgCenter.fireNull("changeToHome");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment consumes the press by returning true; only otherwise does the activity's
        // normal back handling run.
        if(selectedFragment == null || !selectedFragment.onBackPressed()) {
            super.onBackPressed();
        }

    }

    @Override
    public void setSelectedFragment(BackHandledFragment backHandledFragment) {
        this.selectedFragment = backHandledFragment;
    }

    @Override
    public void onDestroy() {
        // Both broadcasts fire on every destruction, whatever the status, before the listener is
        // removed.
        MsgCenter.fireNull("UpdateReminder");
        MsgCenter.fireNull("refresh_undone_list");
        if (null != msgListener){
            MsgCenter.remove(msgListener);
            msgListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(JSONObject response, String urlString) {
        super.onSuccess(response, urlString);
        // Substring matching accepts any URL containing either detail path; a response without a
        // "data" object sets prescData to null and routes nowhere.
        if (urlString.contains("v2p7/doctor/presc/unfinishedPhotoPrescDetail") || urlString.contains("v2p7/doctor/presc/studentDiagnosisDetail")){
            prescData = response.optJSONObject("data");
            if (prescData != null){
                handleStatus(prescData);
            }
        }
    }
}
