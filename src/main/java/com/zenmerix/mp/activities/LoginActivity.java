/*
 * Signs a doctor in with a phone number and a verification code. Opening the page first logs the
 * app out: it clears the login flag and preference, cancels notifications and releases push and
 * MQTT. Text-change callbacks keep the code button and login button enabled only while the phone
 * has at least 11 characters and the code at least 4. Tapping login requires the agreement box to
 * be ticked and then sends the code, with the phone carried in the request headers. A successful
 * login response is handed to the shared login handler and push is registered. A hidden view opens
 * a back-door screen on three quick taps.
 */
package com.zenmerix.mp.activities;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.R;
import com.zenmerix.mp.application.ZhongYiBangApplication;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.utils.ZhongYiBangUtil;
import com.zenmerix.mvp.MQTTHelper;
import com.zenmerix.mvp.util.SpanClick;
import com.zenmerix.mvp.widgets.FocusChangeEditText;
import com.zenmerix.mvp.widgets.VerificationCodeView;

import java.util.regex.Pattern;

import manager.PushManager;

import org.json.JSONObject;

import utils.ToastUtil;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, VerificationCodeView.VerificationCodeCallback {
    @BindColor(R.color.orange)
    public int orange;
    @BindString(R.string.mp_protocol)
    public String strProtocol;
    @BindString(R.string.toastPageRightPhone)
    public String toastPageRightPhone;
    @BindString(R.string.toastPageRightCode)
    public String toastPageRightCode;
    @BindView(R.id.ed_tel)
    public FocusChangeEditText edTel;
    @BindView(R.id.ed_verification_code)
    public FocusChangeEditText edVerificationCode;
    @BindView(R.id.tv_verification_code)
    public VerificationCodeView tvVerificationCode;
    @BindView(R.id.tv_login)
    public TextView tvLogin;
    @BindView(R.id.tv_protocol)
    public TextView tvProtocol;
    @BindView(R.id.img_login_check)
    public ImageView imgLoginCheck;
    @BindView(R.id.layout_protocol)
    public LinearLayout layoutProtocol;
    public boolean isShaking = false;//判断协议框是否已经晃动

    @Override
    public int getLayout() {
        return R.layout.activity_login_new;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views, colour and strings are bound here, before initPageViews reads them.
        ButterKnife.bind(this);
        disableRecording(true);
        initPageViews();
        // Marks the user as logged out both in memory and in the stored preferences.
        BaseConfigration.LOGIN = false;
        ZhongYiBangApplication.preferences.edit().putBoolean("login", false).apply();
        clearPushState();
    }

    public final void clearPushState() {
        // Removes every notification this app posted, then the push manager's own notifications,
        // and releases the MQTT helper's instance.
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        PushManager.clearNotification(this);
        MQTTHelper.getInstance().release();
    }

    public int MAX_TAPS = 3;//点击的次数
    /**
     * mHits holds MAX_TAPS entries, the same size that the reset in door() gives it.
     */
    public long[] mHits = new long[MAX_TAPS];
    /**
     * Time window, in milliseconds, within which all MAX_TAPS taps must land.
     */
    public long MAX_TAPS_TIMER = 1000L;

    @OnClick(R.id.tv_door)
    public void door() {
        // Shifts the tap times left, dropping the oldest, and stores this tap at the end. If the
        // oldest kept tap is within 1000 ms of now, all three taps fell inside the window. For
        // example, taps at 100, 400 and 900 ms pass, since 100 ≥ 900 − 1000. Resetting the array
        // afterwards means the next open needs three fresh taps.
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (mHits[0] >= SystemClock.uptimeMillis() - MAX_TAPS_TIMER) {
            startActivity(new Intent(this, BackDoorActivity.class));
            mHits = new long[MAX_TAPS];
        }
    }


    private void initPageViews() {
        tvVerificationCode.setVerificationCodeCallback(this);
        setupProtocolText();
        tvLogin.setText(getResources().getString(R.string.mp_login));
        tvLogin.setEnabled(false);
        // The agreement box works as a toggle held in its selected state, which login(View)
        // checks.
        imgLoginCheck.setOnClickListener(v -> v.setSelected(!v.isSelected()));
    }

    public final void setupProtocolText() {
        // strProtocol is split on '#' and rejoined without the marks, and the split pieces give
        // the span ranges. It needs at least four pieces. For example, "a#b#c#d" becomes "abcd":
        // piece b links to the doctor agreement, and the last strs[3].length() characters link to
        // the law agreement.
        String pattern = "#";
        Pattern p = Pattern.compile(pattern);
        String[] strs = p.split(strProtocol);
        SpannableStringBuilder spb = new SpannableStringBuilder();
        for (String str : strs) {
            spb.append(str);
        }
        // Both agreement pages live on the web host, with the common query fields appended.
        String doctorAgreementUrl = BaseConfigration.HOSTWEB.concat("/agreement-doctor.html")
                .concat(ZhongYiBangUtil.getCommonField());
        String lawAgreementUrl = BaseConfigration.HOSTWEB.concat("/agreement-law.html")
                .concat(ZhongYiBangUtil.getCommonField());
        spb.setSpan(new SpanClick(LoginActivity.this, doctorAgreementUrl, orange), strs[0].length(),
                strs[0].length() + strs[1].length(),
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        spb.setSpan(new SpanClick(LoginActivity.this, lawAgreementUrl, orange), spb.length() - strs[3].length(),
                spb.length(),
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the clickable spans to receive taps.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setText(spb);
    }

    @OnClick(R.id.tv_login)
    public void login(View v) {
        // There are three outcomes. If the agreement is not ticked, a hint shows and the agreement
        // row shakes. If the button is disabled, a toast explains which field is too short.
        // Otherwise the login request is sent.
        if (!imgLoginCheck.isSelected()) {
            if (!isShaking) {
                ToastUtil.showCenter(this, getResources().getString(R.string.please_read));
                // Moves the row 20 px back and forth over four cycles in 500 ms. isShaking is set
                // at start and cleared at end, so taps during a shake do not start another one.
                ViewPropertyAnimator.animate(layoutProtocol).translationX(20).setInterpolator(new CycleInterpolator(4)).setDuration(500)
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationCancel(Animator arg0) {
                            }

                            @Override
                            public void onAnimationEnd(Animator arg0) {
                                isShaking = false;
                            }

                            @Override
                            public void onAnimationRepeat(Animator arg0) {
                            }

                            @Override
                            public void onAnimationStart(Animator arg0) {
                                isShaking = true;
                            }
                        }).start();
            }
        } else if (!v.isEnabled()) {
            showInputError();
        } else {
            login();
        }
    }

    @Override
    public void getVerificationCode() {
        // Called by the code view when a code is requested; the phone number goes into the request
        // headers before the auth-code call.
        edVerificationCode.requestFocus();
        DoctorAPI.updateHeaders(edTel.getText().toString());
        DoctorAPI.getAuthCode("login", "", okHttpCallback);
    }


    public final void showInputError() {
        // Checks the phone first: with a 10-character phone only the phone hint shows, even if the
        // code is also short. When both lengths are met, nothing is shown.
        if (edTel.getText().toString().length() < 11) {
            ToastUtil.showCenterLong(getApplicationContext(), toastPageRightPhone);
        } else if (edVerificationCode.getText().toString().length() < 4) {
            ToastUtil.showCenterLong(getApplicationContext(), toastPageRightCode);
        }
    }


    public void login() {
        String code = "";
        // If the field has no text, an empty code is sent instead.
        if (edVerificationCode.getText() != null) {
            code = edVerificationCode.getText().toString();
        }
        DoctorAPI.updateHeaders(edTel.getText().toString());
        // The phone is carried by the headers updated just above, so they must be set before this
        // call.
        DoctorAPI.login(2, code, okHttpCallback);
        showProgressDialog();
        hideInputMethod();
    }


    @Override
    public void onSuccess(JSONObject jsonObject, String apiName) {
        super.onSuccess(jsonObject, apiName);
        // Only the login response is acted on here; other APIs, such as the auth-code request, get
        // only the base class handling.
        if (apiName.contains("v2/doctor/login")) {
            JSONObject data = jsonObject.optJSONObject("data");
            ZhongYiBangUtil.dealwithLogin(data, edTel.getText().toString().trim(), LoginActivity.this);
            PushManager.registerPush(this);
        }
    }

    @Override
    public void onError(JSONObject jsonObject, String apiName) {
        super.onError(jsonObject, apiName);
        // Only a failed auth-code request resets the code view through dispose(); other failures
        // get only the base handling.
        if (apiName.contains("v2/doctor/getAuthCode")) {
            tvVerificationCode.dispose();
        }
    }

    @OnTextChanged(value = R.id.ed_tel, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void telTextChanged(CharSequence text) {
        // While the code view is in the "waiting" state, its state is left alone. Otherwise it
        // follows the phone length: 10 characters give "enableFalse" and 11 give "enableTrue".
        // TextUtils.isEmpty guards a null state before equals is called.
        if (TextUtils.isEmpty(tvVerificationCode.getState()) || !tvVerificationCode.getState().equals("waiting")) {
            tvVerificationCode.changeState(text.toString().length() < 11 ? "enableFalse" : "enableTrue");
        }
        updateLoginButton();
    }

    @OnTextChanged(value = R.id.ed_verification_code, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void codeTextChanged(CharSequence text) {
        updateLoginButton();
    }

    public final void updateLoginButton() {
        // Counts characters only, with no digit check; 11 and 4 are minimums, so longer input also
        // enables the button.
        tvLogin.setEnabled(edTel.getText().toString().length() >= 11 && edVerificationCode.getText().toString().length() >= 4);
    }
}
