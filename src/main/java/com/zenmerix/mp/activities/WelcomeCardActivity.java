/*
 * Reads its extras into fields once in onCreate and fills the card in one of two modes, chosen by
 * whether "popModel" is present. openGuide is the single test behind both the button label and
 * what the button does, so the two cannot disagree. openAuthentication builds the verification
 * page address, falling back to the doctor id in the cached home page JSON when no doctorId extra
 * was passed.
 */
package com.zenmerix.mp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenmerix.mp.R;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.models.NewHomeDataModel;
import com.zenmerix.mp.utils.SharedPreferencesUtil;
import com.zenmerix.mp.utils.ZhongYiBangUtil;
import com.zenmerix.mvp.db.TopicManager;

import java.util.List;

/**
 * A welcome card over the home page. With "popModel" (NewHomeDataModel.DoctorPopedBean) it shows
 * the verification state once after login; a doctor entering the novice guide is taken to the
 * guide conversation "topicId". With "doctorId" and "organName" it tells an unverified doctor to
 * verify first. The button opens the verification page (or the guide conversation).
 */
public class WelcomeCardActivity extends BaseActivity {
    /**
     * Null when the extra is absent, which selects the organisation mode.
     */
    public NewHomeDataModel.DoctorPopedBean popModel;
    public String topicId;
    public String doctorId;
    public String organName;

    @Override
    public int getLayout() {
        return R.layout.activity_welcome_card;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        popModel = (NewHomeDataModel.DoctorPopedBean) getIntent().getSerializableExtra("popModel");
        topicId = getIntent().getStringExtra("topicId");
        doctorId = getIntent().getStringExtra("doctorId");
        organName = getIntent().getStringExtra("organName");

        TextView tvTitle = (TextView) findViewById(R.id.tv_welcome_title);
        TextView tvLabel = (TextView) findViewById(R.id.tv_welcome_label);
        TextView tvContent = (TextView) findViewById(R.id.tv_welcome_content);
        TextView tvGo = (TextView) findViewById(R.id.tv_go);
        setViewClick(R.id.img_close);
        setViewClick(R.id.tv_go);

        if (popModel != null) {
            NewHomeDataModel.DoctorPopedBean.VerifyStatusBean status = popModel.getVerifyStatus();
            tvTitle.setText(popModel.getVerifyDescription());
            // Labels are joined with two spaces and tips one per line; a missing status or list
            // leaves the text empty.
            tvLabel.setText(status == null ? "" : join(status.getLabel(), "  "));
            tvContent.setText(status == null ? "" : join(status.getTips(), "\n"));
            tvGo.setText(openGuide() ? "进入新手村" : "去认证");
        } else {
            // Without an organName the title is the greeting alone.
            tvTitle.setText(TextUtils.isEmpty(organName) ? "欢迎加入" : "欢迎加入" + organName);
            tvLabel.setText("");
            tvContent.setText("完成认证后即可使用该功能");
            tvGo.setText("去认证");
        }
        // Hides the label whenever it ended up empty, which covers the organisation mode and a
        // missing status or label list.
        tvLabel.setVisibility(TextUtils.isEmpty(tvLabel.getText()) ? View.GONE : View.VISIBLE);
    }

    private boolean openGuide() {
        // All four must hold; with isEnterNoviceVillage true but no topicId the button still leads
        // to verification.
        return popModel != null && popModel.getVerifyStatus() != null
                && popModel.getVerifyStatus().isEnterNoviceVillage() && !TextUtils.isEmpty(topicId);
    }

    private static String join(List<String> items, String separator) {
        return items == null ? "" : TextUtils.join(separator, items);
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.tv_go:
                if (openGuide()) {
                    TopicManager.getInstance(this).enterTopicById(this, topicId);
                } else {
                    openAuthentication();
                }
                // Either way the card closes; the close icon does the same without opening
                // anything.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The verification page of this doctor; without a doctorId extra the id comes from the cached
     * home page data.
     */
    public final void openAuthentication() {
        String id = doctorId;
        if (TextUtils.isEmpty(id)) {
            // The cache key appends the value from getVersion, so only JSON stored under that key
            // is read; a null model or doctor info leaves id empty.
            String homeData = SharedPreferencesUtil.getOneSharedElement(this, "homeDataJson" + ZhongYiBangUtil.getVersion(this));
            if (!TextUtils.isEmpty(homeData)) {
                NewHomeDataModel model = new Gson().fromJson(homeData, NewHomeDataModel.class);
                if (model != null && model.getDoctorInfo() != null) {
                    id = model.getDoctorInfo().getDoctorId();
                }
            }
        }
        Intent intent = new Intent(this, AuthenticationActivity.class);
        // A missing id becomes an empty doctorId value, and the result of getCommonField2 is
        // appended after it.
        intent.putExtra("open_url", BaseConfigration.HOSTWEB + "/v2.1-authentication-sort.html?doctorId="
                + (id == null ? "" : id) + ZhongYiBangUtil.getCommonField2());
        startActivity(intent);
    }
}
