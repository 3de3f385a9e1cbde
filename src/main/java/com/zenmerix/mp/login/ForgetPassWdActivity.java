/*
 * Resets a password using an auth code. The phone number is either typed by the user, with uid
 * tracking the field, or taken from the intent and locked. Text watchers call refreshButtons after
 * each edit to enable the code button and the submit layout. Requesting a code sends getAuthCode
 * and starts a countdown on success, and submitting sends login type 3 with an MD5 hash of the new
 * password. onSuccess and onError tell responses apart by a substring of the request URL.
 */
package com.zenmerix.mp.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.BaseActivity;
import com.zenmerix.mp.anims.AnimationExecutor;
import com.zenmerix.mp.anims.CountDownAnimation;
import com.zenmerix.mp.utils.ZhongYiBangUtil;

import org.json.JSONObject;

import utils.ToastUtil;

/**
 * 忘记密码
 */
public class ForgetPassWdActivity extends BaseActivity implements View.OnClickListener {

    public Button authCodeButton;
    public AnimationExecutor animationExecutor;
    public RelativeLayout loginLayout;
    public EditText phoneEdit;
    public EditText authCodeEdit;
    public EditText passwordEdit;
    public ImageButton deleteButton;
    public View backView;
    public RelativeLayout authCodeLayout;
    /**
     * Phone number in use: empty at start for a normal entry, the intent extra otherwise, and kept
     * equal to the phone field while the user types.
     */
    public String uid;
    public TextView topTitle;
    public int fromType;

    /**
     * Intent extra keys and FROM values; a missing FROM extra counts as FROMNORMAL.
     */
    public static final String UID = "uid";
    public static final String FROM = "from";
    public static final int FROMNORMAL = 0;
    public static final int FROMSETTING = 1;

    @Override
    public int getLayout() {
        return R.layout.activity_forget_pass_wd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disableRecording(true);
        init();
    }

    public final void init() {
        authCodeButton = (Button) findViewById(R.id.btn_get_authcode);
        authCodeButton.setOnClickListener(this);
        topTitle = (TextView) findViewById(R.id.topTitle);
        loginLayout = (RelativeLayout) findViewById(R.id.layout_login);
        loginLayout.setOnClickListener(this);
        // Submit starts disabled until refreshButtons finds all three fields long enough.
        loginLayout.setEnabled(false);
        Intent intent = getIntent();
        fromType = intent.getIntExtra(FROM, FROMNORMAL);
        if (fromType == FROMNORMAL) {
            uid = "";
        } else {
            uid = intent.getStringExtra(UID);
            topTitle.setText("重新设置密码");
        }
        backView = findViewById(R.id.back);
        backView.setOnClickListener(this);
        passwordEdit = (EditText) findViewById(R.id.et_pwd);
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshButtons();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        authCodeEdit = (EditText) findViewById(R.id.et_authcode);
        authCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshButtons();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        phoneEdit = (EditText) findViewById(R.id.et_phonenum);
        if (fromType == FROMNORMAL) {
            // The watcher uses deleteButton, which is assigned later in init, so it must not fire
            // before that line runs.
            phoneEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A null CharSequence counts as empty, and the clear button shows only while
                    // text is present.
                    uid = s != null ? s.toString() : "";
                    if ("".equals(uid)) {
                        deleteButton.setVisibility(View.GONE);
                    } else {
                        deleteButton.setVisibility(View.VISIBLE);
                    }
                    refreshButtons();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        } else {
            if (uid != null) {
                phoneEdit.setText(uid);
            }
            // No watcher is attached in this branch, so refreshButtons is called once here to set
            // the initial enabled states from the given uid.
            phoneEdit.setEnabled(false);
            refreshButtons();
        }
        deleteButton = (ImageButton) findViewById(R.id.delete);
        deleteButton.setOnClickListener(this);
        authCodeLayout = (RelativeLayout) findViewById(R.id.layout_btns_authcode);
        // animationExecutor starts this countdown on authCodeLayout only after a successful code
        // request.
        CountDownAnimation authAnimation = new CountDownAnimation(authCodeLayout, 1000);
        animationExecutor = new AnimationExecutor(authAnimation);
    }

    /**
     * Example: an 11-character phone, a 3-character code and an 8-character password disable
     * submit and enable the code button. Once every field meets its minimum, submit is enabled and
     * the code button keeps its last state.
     */
    public final void refreshButtons() {
        String phone = uid;
        String authcode = authCodeEdit.getText() != null ? authCodeEdit.getText().toString() : "";
        String password = passwordEdit.getText() != null ? passwordEdit.getText().toString() : "";
        if (phone.length() >= 11 && authcode.length() >= 4 && password.length() >= 6) {
            loginLayout.setEnabled(true);
        } else {
            loginLayout.setEnabled(false);
            if (phone.length() < 11) {
                authCodeButton.setEnabled(false);
            } else {
                authCodeButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == authCodeButton) {
            // Headers are set with uid before the code request; the button is disabled here, and
            // onFail or onError turn it back on.
            DoctorAPI.updateHeaders(uid);
            DoctorAPI.getAuthCode("changePass", "", okHttpCallback);
            showProgressDialog();
            authCodeButton.setEnabled(false);
        } else if (view == loginLayout) {
            // Taps are ignored while refreshButtons has left the layout disabled.
            if (!loginLayout.isEnabled()) return;
            String authCode = authCodeEdit.getText() != null ? authCodeEdit.getText().toString() : "";
            String password = passwordEdit.getText() != null ? passwordEdit.getText().toString() : "";
            // The phone number is not an argument here; the call gets type 3, the password's MD5
            // hash and the typed code.
            DoctorAPI.login(3, ZhongYiBangUtil.getMD5(password), authCode, okHttpCallback);
        } else if (view == deleteButton) {
            phoneEdit.setText("");
        } else if (view == backView) {
            finish();
        }
    }

    @Override
    public void OnViewClick(View v) {

    }

    @Override
    public void onSuccess(JSONObject response, String url) {
        super.onSuccess(response, url);
        // Responses are routed by URL substring, so changing these endpoint paths changes which
        // branch runs.
        if (url.contains("v2/doctor/getAuthCode")) {
            animationExecutor.execute();
        } else if (url.contains("v2/doctor/login")) {
            JSONObject data = response.optJSONObject("data");
            // The login response's data object and the phone number are handed to dealwithLogin.
            ZhongYiBangUtil.dealwithLogin(data, uid, this);
        }
    }

    @Override
    public void onFail(String url) {
        super.onFail(url);
        // Any failed request, login included, re-enables the code button.
        authCodeButton.setEnabled(true);
    }

    @Override
    public void onError(JSONObject error, String url) {
        super.onError(error, url);
        if (url.contains("v2/doctor/getAuthCode")) {
            authCodeButton.setEnabled(true);
        } else if (url.contains("v2/doctor/login")) {
            // optString yields an empty string when the error has no message field, so the toast
            // text is then empty.
            String message = error.optString("message");
            ToastUtil.showCenter(getApplicationContext(), message);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the left-in/right-out transition on every close, including a close from the back
        // view.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
}
