/*
 * Shows the doctor agreement page in a WebViewFragment under a cancel button and an accept button,
 * and reports the choice through MsgCenter. The launcher passes a position string and a source
 * page, and onCreate parses them. Cancel finishes the screen, fires "REFUSE_AGREE" and shows a
 * toast that depends on whether the source is "login". Accepting from "login" finishes at once and
 * fires "agree_agreement". From any other source, accepting first asks the server to record the
 * agreement, and only onSuccess marks the cached doctor info and fires the same event.
 */
package com.zenmerix.mp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.R;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.fragments.WebViewFragment;
import com.zenmerix.mvp.single.DoctorInfoSingle;

import org.json.JSONObject;

import utils.ToastUtil;

public class AgreementWebViewActivity extends BaseActivity {

    public String agreementUrl = BaseConfigration.HOSTWEB + "/agreement-doctor-and-law.html?hideTitle=1";
    public WebViewFragment webViewFragment;
    /**
     * Stays -1 when the "pos" extra is missing or empty, and is otherwise passed unchanged as the
     * second argument of the "agree_agreement" event.
     */
    public int position = -1;
    public String fromPage;

    /**
     * The position travels as a string; onCreate runs Integer.parseInt on any non-empty value, so
     * text such as "3" becomes 3 and non-numeric text throws NumberFormatException.
     */
    public static void jumpIntent(Context context, String position, String fromPage) {
        Intent intent = new Intent(context, AgreementWebViewActivity.class);
        intent.putExtra("pos", position);
        intent.putExtra("from", fromPage);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_agreement;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        String p = getIntent().getStringExtra("pos");
        // Compared with "login" in onViewClicked; any other value takes the server-confirmation
        // path on accept and the second toast text on cancel.
        fromPage = getIntent().getStringExtra("from");
        if (!TextUtils.isEmpty(p))
            position = Integer.parseInt(p);
        initFragment();
    }

    private void initFragment() {
        webViewFragment = WebViewFragment.newInstance(agreementUrl);
        FragmentTransaction mFragementTransaction = getSupportFragmentManager().beginTransaction();
        mFragementTransaction.add(R.id.fragment_container, webViewFragment);
        // commitAllowingStateLoss lets the add go through even after state has been saved,
        // accepting that the fragment may be missing if the activity is later restored.
        mFragementTransaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                // The refusal event carries no arguments, unlike "agree_agreement", which also
                // carries position and fromPage.
                MsgCenter.fireNull("REFUSE_AGREE");
                if (fromPage.equals("login")) {
                    ToastUtil.showCenter(getApplicationContext(), "您须先同意《医生注册协议》才能继续进行注册");
                } else {
                    ToastUtil.showCenter(getApplicationContext(), "您须先同意《医生注册协议》才可进行在线复诊");
                }

                break;
            case R.id.btn_ok:
                if (!fromPage.equals("login")) {
                    // The screen stays open with a progress dialog until onSuccess sees the
                    // agreeCooperation response.
                    DoctorAPI.agreeCooperation(okHttpCallback);
                    showProgressDialog();
                } else {
                    finish();
                    MsgCenter.fireNull("agree_agreement", position, fromPage);
                }
                break;
        }
    }

    @Override
    public void onSuccess(JSONObject result, String url) {
        super.onSuccess(result, url);
        // Matching on the URL keeps responses to other requests from closing the screen; those
        // reach only the base handler.
        if (url.contains("v2/doctor/doctorAgreeCooperation")) {
            ToastUtil.showCenter(getApplicationContext(), "提交成功");
            finish();
            // Updates the cached DoctorInfoSingle in place, so later readers of that singleton see
            // the agreement flag as "1" without a refetch.
            DoctorInfoSingle.getInstance(getApplicationContext()).getDoctorInfo().setAgreeCooperation("1");
            MsgCenter.fireNull("agree_agreement", position, fromPage);
        }
    }
}
