/*
 * Shows a doctor profile fetched from the "v2/doctor/myOrgan" endpoint and links to pages for
 * previewing and editing it. onCreate binds views, wires clicks and the customer-service dialog,
 * starts the fetch and shows a progress dialog. onSuccess parses the data object into an Organ,
 * and showDoctorInfo fills the name, title, department, skill tags, avatar, hospital and HTML
 * description. An "UpdateHospital" message from MsgCenter triggers a refetch. onDestroy
 * unregisters that listener and cancels requests tagged with the endpoint path.
 */
package com.zenmerix.mp.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.Observer.MsgListener;
import com.zenmerix.mp.R;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.models.NewHomeDataModel;
import com.zenmerix.mp.models.Organ;
import com.zenmerix.mp.utils.CallPhoneUtils;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.utils.XLUtil;
import com.zenmerix.mp.utils.ZhongYiBangUtil;
import com.zenmerix.mp.widgets.CircleImageView;
import com.zenmerix.mp.widgets.FlowLayout;
import com.zenmerix.mvp.single.DoctorInfoSingle;
import com.zhy.http.okhttp.OkHttpUtils;

import config.BaseConfig;

import java.util.List;

import org.json.JSONObject;

import utils.ToastUtil;

/**
 * @description: 编辑资料页面
 */
public class EditProfileActivity extends BaseActivity {

    /**
     * Kept as a field so onDestroy can unregister the same instance; it is set to null after
     * removal.
     */
    public MsgListener msgListener;
    /**
     * A single Gson instance reused to convert the response's data object into an Organ.
     */
    public Gson gson = new Gson();

    @BindView(R.id.img_head)
    public CircleImageView imgHead;
    @BindView(R.id.txt_doctor_name)
    public TextView txtDoctorName;
    @BindView(R.id.txt_doctor_title)
    public TextView txtDoctorTitle;
    @BindView(R.id.txt_hos_address)
    public TextView txtHosAddress;
    @BindView(R.id.layout_back)
    public LinearLayout layoutBack;
    @BindView(R.id.layout_title)
    public RelativeLayout layoutTitle;
    @BindView(R.id.tv_preview)
    public TextView tvPreview;
    @BindView(R.id.flow_layout)
    public FlowLayout flowLayout;
    @BindView(R.id.tv_edit_skills)
    public TextView tvEditSkills;
    @BindView(R.id.layout_skill)
    public RelativeLayout layoutSkill;
    @BindView(R.id.tv_editIntroduction)
    public TextView tvEditIntroduction;
    @BindView(R.id.tv_doctorDesc)
    public TextView tvDoctorDesc;
    @BindView(R.id.tv_skills_title)
    public TextView tvSkillsTitle;
    @BindView(R.id.tv_department)
    public TextView tvDepartment;
    @BindView(R.id.tv_customer_service)
    public TextView tvCustomerService;


    @Override
    public int getLayout() {
        return R.layout.activity_edit_profile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initPageViews(), which registers listeners on the bound views.
        ButterKnife.bind(this);
        initPageViews();

        msgListener = new MsgListener() {
            @Override
            public void onMsg(Object sender, String method, Object... args) {
                // The message may be posted from any thread, so the refetch is started from the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Refetches with the same callback as the initial load, so the refreshed
                        // result is rendered through onSuccess.
                        DoctorAPI.getMyOrgan(okHttpCallback);
                    }
                });
            }
        };
        // Registered under "UpdateHospital" only; onDestroy removes it.
        MsgCenter.addListener(msgListener, "UpdateHospital");

        DoctorAPI.getMyOrgan(okHttpCallback);
        // The progress dialog is closed by whichever of onSuccess, onError or onFail runs.
        showProgressDialog("");
    }

    /**
     * Built once in initPageViews with the customer phone number as its text; its confirm action
     * dials that number.
     */
    public DialogUtil callDialog;
    public String customerTel;

    private void initPageViews() {
        NewHomeDataModel data = XLUtil.Companion.getHomeData(this);
        // Missing home data yields an empty number, which sends a customer-service tap to
        // noCustomerTel instead of the dialog.
        customerTel = data == null ? "" : data.getCustomerTel();
        callDialog = new DialogUtil(this, customerTel, "取消", "立即拨号", new DialogUtil.SureInterface() {
            @Override
            public void sureTodo() {
                CallPhoneUtils.callPhone(EditProfileActivity.this, customerTel);
            }
        });
        tvPreview.setOnClickListener(this);
        layoutBack.setOnClickListener(this);
        tvEditSkills.setOnClickListener(this);
        setViewClick(R.id.tv_customer_service);
        setViewClick(R.id.tv_editIntroduction);
    }

    @Override
    public void OnViewClick(View v) {
        // Each case builds and starts its own Intent; back and customer service need none.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_preview:
                intent = new Intent(this, BaseWebViewActivity.class);
                // The first parameter starts with '&', so strDetailPreview must already contain a
                // '?' query part for this URL to be well formed.
                intent.putExtra("open_url", DoctorAPI.strDetailPreview + "&doctorId=" + BaseConfig.EUID + "&mid=" + BaseConfig.MID + "&uid=" + BaseConfig.UID
                        + "&appId=" + DoctorInfoSingle.getInstance(this.getApplicationContext()).getWeChatAppId());
                startActivity(intent);
                break;
            case R.id.tv_edit_skills:
                intent = new Intent(this, BaseWebViewActivity.class);
                // The vkey parameter is the MD5 of MID, a fixed string and UID concatenated in
                // that order.
                intent.putExtra("open_url", BaseConfigration.HOSTWEB + "/v2.1-authentication-sort-app.html" + DoctorAPI.commonField +
                        "&uid=" + BaseConfig.UID + "&vkey=" + ZhongYiBangUtil.getMD5(BaseConfig.MID + "VKEY_SECRET_PLACEHOLDER" + BaseConfig.UID)
                );
                startActivity(intent);
                break;
            case R.id.tv_editIntroduction:
                intent = new Intent(this, AddReplyActivity.class);
                intent.putExtra("type", "我的简介");
                // Passes the rendered text of the description view, so the editor receives the
                // text as displayed after HTML conversion, not the raw server string.
                intent.putExtra("content", tvDoctorDesc.getText().toString());
                startActivity(intent);
                break;
            case R.id.tv_customer_service:
                if (!TextUtils.isEmpty(customerTel)) {
                    callDialog.showCustomDialog();
                    // The call dialog is shown and the call permission is requested together;
                    // dialing happens only when the dialog is confirmed.
                    CallPhoneUtils.requestCallPermission(this);
                } else {
                    XLUtil.Companion.noCustomerTel(this);
                }
                break;
        }
    }

    @Override
    public void onError(JSONObject result, String apiName) {
        hideProgressDialog();
        // Shows the error as "code,message", for example code 40001 with message "denied" gives
        // "40001,denied".
        ToastUtil.showCenter(getApplicationContext(), result.optString("code") + "," + result.optString("message"));
    }

    @Override
    public void onFail(String apiName) {
        // A transport failure only dismisses the progress dialog; no message is shown.
        hideProgressDialog();
    }

    @Override
    public void onSuccess(JSONObject result, String apiName) {
        super.onSuccess(result, apiName);
        hideProgressDialog();
        JSONObject dataObj = result.optJSONObject("data");

        // Matched with contains, so any API name that includes this path is parsed as organ data.
        if (apiName.contains("v2/doctor/myOrgan")) {
            Organ organ = gson.fromJson(dataObj.toString(), Organ.class);
            showDoctorInfo(organ);
        }
    }

    public final void showDoctorInfo(final Organ organ) {
        Organ.DoctorInfoBean doctorInfoBean = organ.getDoctorInfo();
        txtDoctorName.setText(doctorInfoBean.getName());
        // Title and sex are joined with two spaces on one line.
        txtDoctorTitle.setText(doctorInfoBean.getTitle() + "  " + doctorInfoBean.getSex());
        tvDepartment.setText("擅长科室：" + doctorInfoBean.getDepartment());
        // The whole skill section's visibility follows the server's hide flag, independently of
        // whether the tag list below is empty.
        layoutSkill.setVisibility(organ.isHideSkill() ? View.GONE : View.VISIBLE);
        List<String> list = organ.getDoctorInfo().getSkill();
        if (list != null && list.size() > 0) {
            // Old tags are removed first so a refetch after "UpdateHospital" does not append
            // duplicates.
            flowLayout.removeAllViews();
            flowLayout.setVisibility(View.VISIBLE);
            for (String skill : list) {
                // Inflated against flowLayout without attaching, so the parent's layout params
                // apply before addView; the root of skill_tag must be a TextView for the cast.
                TextView skillTag = (TextView) LayoutInflater.from(this).inflate(R.layout.skill_tag, flowLayout, false);
                skillTag.setText(skill);
                flowLayout.addView(skillTag);
            }
        } else {
            flowLayout.setVisibility(View.GONE);
        }
        //加载图片
        ImgLoadUtil.loadDefaultCircle(this, doctorInfoBean.getHeadUrl(), imgHead);

        txtHosAddress.setText(doctorInfoBean.getOrgan().getName());

        String describeDesc = organ.getEditableInfo().getDescription();
        // Html.fromHtml treats raw newlines as whitespace, so they become <br>; for example "a\nb"
        // becomes "a<br>b" and renders on two lines.
        describeDesc = describeDesc.replace("\n", "<br>");
        // From API 24 the flag-taking overload is used; older releases only have the
        // single-argument form.
        Spanned description = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(describeDesc, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(describeDesc);
        tvDoctorDesc.setText(description);
    }

    @Override
    public void onDestroy() {
        // The null check together with the reset below means a repeated call skips the removal.
        if (msgListener != null) {
            MsgCenter.remove(msgListener);
            msgListener = null;
        }
        // Cancels pending requests tagged with the myOrgan path, so no response is handled after
        // the activity is destroyed.
        OkHttpUtils.getInstance().cancelTag("v2/doctor/myOrgan");
        super.onDestroy();
    }
}
