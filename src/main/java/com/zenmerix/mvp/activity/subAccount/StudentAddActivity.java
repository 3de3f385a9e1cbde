/*
 * Collects a new student sub-account's name, phone number, verification code and permission level,
 * submits it, and returns the created student to the caller. On create it wires two presenters to
 * itself as their view. It restores any draft saved in shared preferences under studentName,
 * studentTel and studentPermissions, and lists the permission items passed in the intent extras.
 * The presenters report back through the success and error callbacks. The permission level is
 * always sent and stored as "1" for primary or "2" for advanced. Leaving through the toolbar
 * offers to keep or discard the draft, and a successful add clears it.
 */
package com.zenmerix.mvp.activity.subAccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zenmerix.mp.R;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.utils.SharedPreferencesUtil;
import com.zenmerix.mp.utils.ZhongYiBangUtil;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;
import com.zenmerix.mvp.bean.subAccount.StudentBean;
import com.zenmerix.mvp.function.subAccount.IStudentAddView;
import com.zenmerix.mvp.function.subAccount.StudentPresenter;
import com.zenmerix.mvp.function.verificationCode.IVerificationCodeView;
import com.zenmerix.mvp.function.verificationCode.VerificationCodePresenter;
import com.zenmerix.mvp.util.CountDownUtil;
import com.zenmerix.mvp.widgets.NumTextView;
import com.zenmerix.mvp.widgets.VerificationCodeView;

import java.util.ArrayList;

import utils.ToastUtil;

/**
 * Serves as the view for both presenters and as the callback that VerificationCodeView uses to ask
 * for a code.
 */
public class StudentAddActivity extends ToolbarBaseActivity implements IStudentAddView, IVerificationCodeView, VerificationCodeView.VerificationCodeCallback {
    @BindView(R.id.ed_student_name)
    public EditText edStudentName;
    @BindView(R.id.ed_student_tel)
    public EditText edStudentTel;
    @BindView(R.id.ed_verification_code)
    public EditText edVerificationCode;
    @BindView(R.id.tv_get_verification)
    public VerificationCodeView tvGetVerification;
    @BindView(R.id.tv_complete)
    public TextView tvComplete;
    @BindView(R.id.tv_primary)
    public TextView tvPrimary;
    @BindView(R.id.tv_advanced)
    public TextView tvAdvanced;
    @BindView(R.id.layout_primacy)
    public LinearLayout layoutPrimacy;
    @BindView(R.id.layout_advance)
    public LinearLayout layoutAdvance;

    @BindString(R.string.addStudentAccountSuccess)
    public String strAddSuccess;
    @BindString(R.string.toastVerificationCodeStudent)
    public String toastVerificationCodeStudent;
    @BindString(R.string.titleAuthorization)
    public String titleAuthorization;
    @BindString(R.string.noAuthorization)
    public String noAuthorization;
    @BindString(R.string.sureAuthorization)
    public String sureAuthorization;
    @BindString(R.string.noSave)
    public String noSave;
    @BindString(R.string.saveExit)
    public String saveExit;
    @BindString(R.string.saveOrNot)
    public String saveOrNot;
    @BindString(R.string.hintStudentName)
    public String hintStudentName;
    @BindString(R.string.hintStudentTel)
    public String hintStudentTel;
    @BindString(R.string.hintVerificationCode)
    public String hintVerificationCode;

    /**
     * Permission item labels read from the intent extras "primary" and "advance"; addNumViews
     * iterates both lists.
     */
    public ArrayList<String> primaryItems, advanceItems;
    public StudentPresenter studentPresenter;
    public VerificationCodePresenter verificationPresenter;
    /**
     * authorizationDialog is rebuilt on every advanced click, while saveDialog is built on the
     * first back press and reused after that.
     */
    public DialogUtil authorizationDialog;
    public DialogUtil saveDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used right after super.onCreate, so they must already be bound when
        // it returns.
        studentPresenter = new StudentPresenter(this, this);
        verificationPresenter = new VerificationCodePresenter(this, this);
        tvGetVerification.setVerificationCodeCallback(this);
        // parseIntent must run before populateViews, because addNumViews iterates the lists that
        // parseIntent reads from the extras.
        parseIntent();
        populateViews();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_student_add;
    }

    @Override
    public void onDestroy() {
        // Disposes the code view before the activity is torn down.
        tvGetVerification.dispose();
        super.onDestroy();
    }

    @OnTextChanged(value = R.id.ed_student_tel, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void telTextChanged(CharSequence s) {
        // While the code button is in the "waiting" state, its state is left alone. Otherwise it
        // is enabled only at 11 or more characters: typing a 10-digit number gives enableFalse,
        // and the eleventh digit gives enableTrue.
        if (!(!TextUtils.isEmpty(tvGetVerification.getState()) && tvGetVerification.getState().equals("waiting"))) {
            if (s.toString().length() < 11) {
                tvGetVerification.changeState("enableFalse");
            } else {
                tvGetVerification.changeState("enableTrue");
            }
        }
    }

    public final void parseIntent() {
        Bundle bundle = this.getIntent().getExtras();
        if (null != bundle) {
            primaryItems = bundle.getStringArrayList("primary");
            advanceItems = bundle.getStringArrayList("advance");
        }

        // Draft values come back as Object and are cast to String. Missing keys yield an empty
        // name, an empty phone and permission "1".
        String studentName = (String) SharedPreferencesUtil.get(this, "studentName", "");
        String studentTel = (String) SharedPreferencesUtil.get(this, "studentTel", "");
        String studentPermissions = (String) SharedPreferencesUtil.get(this, "studentPermissions", "1");

        edStudentName.setText(studentName);
        edStudentTel.setText(studentTel);
        // Puts the cursor at the end of a restored name.
        if (!TextUtils.isEmpty(studentName)) {
            edStudentName.setSelection(studentName.length());
        }
        // Advanced is restored only for a non-empty value other than "1". An empty value, as
        // written when a draft is discarded, falls to the primary branch.
        if (!TextUtils.isEmpty(studentPermissions) && !studentPermissions.equals("1")) {
            tvAdvanced.setSelected(true);
            tvPrimary.setSelected(false);
        } else {
            tvPrimary.setSelected(true);
        }
    }

    public final void populateViews() {
        addNumViews();
    }

    @Override
    public void leftOption() {
        // The callbacks read the fields at click time, so reusing one dialog still saves the
        // current input.
        if (null == saveDialog) {
            saveDialog = new DialogUtil(StudentAddActivity.this, saveOrNot, noSave, saveExit, true,
                    new DialogUtil.SureInterface() {
                        @Override
                        public void sureTodo() {
                            // Stores the trimmed input and the selected level as a draft, which
                            // parseIntent restores on the next open.
                            SharedPreferencesUtil.editSharedPreference(StudentAddActivity.this, "studentName", getText(edStudentName));
                            SharedPreferencesUtil.editSharedPreference(StudentAddActivity.this, "studentTel", getText(edStudentTel));
                            SharedPreferencesUtil.editSharedPreference(StudentAddActivity.this, "studentPermissions", tvPrimary.isSelected() ? "1" : "2");
                            finish();
                        }
                    }, new DialogUtil.NativeInterface() {
                @Override
                public void NativeTodo() {
                    // Discarding writes empty strings, which parseIntent reads back as no name, no
                    // phone and primary permission.
                    SharedPreferencesUtil.editSharedPreference(StudentAddActivity.this, "studentName", "");
                    SharedPreferencesUtil.editSharedPreference(StudentAddActivity.this, "studentTel", "");
                    SharedPreferencesUtil.editSharedPreference(StudentAddActivity.this, "studentPermissions", "");
                    finish();
                }
            });
        }
        saveDialog.showCustomDialog();
    }

    @Override
    public void getVerificationCode() {
        // Requests a code for the "AddStudentAccount" purpose, using the trimmed phone number.
        verificationPresenter.getVerificationCode("AddStudentAccount",
                getText(edStudentTel));
    }

    @Override
    public void successGetCode() {
        ToastUtil.showCenter(getApplicationContext(), toastVerificationCodeStudent);
        // Moves focus to the code field so the user can type the code that was just sent.
        edVerificationCode.requestFocus();
    }

    @Override
    public void errorGetCode() {
        // A failed request disposes the code view, the same call that onDestroy makes.
        tvGetVerification.dispose();
    }

    @Override
    public void successGetVerification(String message) {
        ToastUtil.showCenter(getApplicationContext(), message);
    }

    @Override
    public void errorGetVerification() {
        // Clears the shared CountDownUtil instance when verification fails.
        CountDownUtil.getInstance(this).clear();
    }

    @Override
    public void successAddStudent(StudentBean studentBean) {
        ToastUtil.showCenter(getApplicationContext(), strAddSuccess);
        // Shows the success toast, then clears the draft and returns the student.
        finishWithStudent(studentBean);
    }

    @OnClick({R.id.tv_primary, R.id.tv_advanced})
    public void choosePermissions(View view) {
        switch (view.getId()) {
            case R.id.tv_primary:
                tvAdvanced.setSelected(false);
                tvPrimary.setSelected(true);
                break;
            case R.id.tv_advanced:
                // The authorization page gets the trimmed student name as its name parameter,
                // followed by whatever getCommonField2 appends.
                String url = BaseConfigration.HOSTWEB + "/authorization.html?name=" + getText(edStudentName) +
                        ZhongYiBangUtil.getCommonField2();
                // Tapping advanced does not change the selection by itself. Only the
                // NativeInterface callback selects advanced; the SureInterface callback just
                // dismisses, which keeps the current level.
                authorizationDialog = new DialogUtil(StudentAddActivity.this, titleAuthorization, noAuthorization, sureAuthorization, url, true,
                        new DialogUtil.SureInterface() {
                            @Override
                            public void sureTodo() {
                                authorizationDialog.dismiss();
                            }
                        }, new DialogUtil.NativeInterface() {
                    @Override
                    public void NativeTodo() {
                        tvAdvanced.setSelected(true);
                        tvPrimary.setSelected(false);
                        authorizationDialog.dismiss();
                    }
                });
                authorizationDialog.showDialog(0.8, 0.66, Gravity.CENTER, 0, 0);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_complete)
    public void complete() {
        // Nothing is sent unless validateInputs passes. The level is "1" when primary is selected
        // and "2" otherwise.
        if (validateInputs()) {
            studentPresenter.addStudent(getText(edStudentName),
                    getText(edStudentTel),
                    getText(edVerificationCode),
                    tvPrimary.isSelected() ? "1" : "2");
        }
    }

    /**
     * Checks name, phone and code in that order and shows the hint for the first empty one. For
     * example, a filled name with a blank phone shows hintStudentTel and returns false. Values are
     * trimmed, so a field holding only spaces counts as empty.
     */
    public final boolean validateInputs() {
        String toastMessage;
        if (TextUtils.isEmpty(getText(edStudentName))) {
            toastMessage = hintStudentName;
        } else if (TextUtils.isEmpty(getText(edStudentTel))) {
            toastMessage = hintStudentTel;
        } else if (TextUtils.isEmpty(getText(edVerificationCode))) {
            toastMessage = hintVerificationCode;
        } else {
            return true;
        }
        ToastUtil.showCenter(getApplicationContext(), toastMessage);
        return false;
    }

    public final void addNumViews() {
        // Each item becomes one NumTextView inflated from item_num_text, with an empty string as
        // the first setText argument.
        for (int i = 0; i < primaryItems.size(); i++) {
            NumTextView numTextView = (NumTextView) LayoutInflater.from(this).inflate(R.layout.item_num_text, null);
            numTextView.setText("", primaryItems.get(i));
            layoutPrimacy.addView(numTextView);
        }
        // The advanced layout lists every primary item first and then the advance items. With 2
        // primary and 3 advance items it gets 5 rows.
        for (int i = 0; i < primaryItems.size(); i++) {
            NumTextView numTextView = (NumTextView) LayoutInflater.from(this).inflate(R.layout.item_num_text, null);
            numTextView.setText("", primaryItems.get(i));
            layoutAdvance.addView(numTextView);
        }
        for (int i = 0; i < advanceItems.size(); i++) {
            NumTextView numTextView = (NumTextView) LayoutInflater.from(this).inflate(R.layout.item_num_text, null);
            numTextView.setText("", advanceItems.get(i));
            layoutAdvance.addView(numTextView);
        }
    }

    /**
     * Returns the field text with leading and trailing whitespace removed; every read of user
     * input in this class goes through it.
     */
    public final String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * 添加子账号成功以后，finish当前Activity
     *
     * @param studentBean 子学生账号类
     */
    public final void finishWithStudent(StudentBean studentBean) {
        // Clears the draft so the next open starts empty, then hands the student back under the
        // extra "student" with RESULT_OK.
        SharedPreferencesUtil.editSharedPreference(StudentAddActivity.this, "studentName", "");
        SharedPreferencesUtil.editSharedPreference(StudentAddActivity.this, "studentTel", "");
        SharedPreferencesUtil.editSharedPreference(StudentAddActivity.this, "studentPermissions", "");
        Intent intent = new Intent();
        intent.putExtra("student", studentBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
