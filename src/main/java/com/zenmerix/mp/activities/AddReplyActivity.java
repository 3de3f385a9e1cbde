/*
 * Edits one short text and either hands it back to the caller or sends it to the server. onCreate
 * reads type and content from the intent and fills the editor. The save button and the back path
 * both lead to save, which checks the length, picks the request by type and shows a progress
 * dialog. The request reports to this activity's okHttpCallback, and onSuccess matches the reply's
 * URL to fire an update event through MsgCenter before closing.
 */
package com.zenmerix.mp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.R;
import com.zenmerix.mp.utils.DialogUtil;

import org.json.JSONObject;

import utils.ToastUtil;

/**
 * One text editor for several short texts; the "type" extra (also the title) says which:
 * "思路" (record's reasoning, given back as "content" with RESULT_OK), "修改备注" (patient
 * remark: saved, given back as "remark" with result 201), "添加回复"/"编辑固定回复" (quick reply of
 * "category", "id" when editing), "欢迎语" (welcome text "infoId"), "我的简介" (doctor's intro).
 * "content" holds the current text.
 */
public class AddReplyActivity extends BaseActivity {
    public static final int MAX_LENGTH = 500;

    public EditText editContent;
    public TextView tvCount;
    public String type;
    public String initialContent;

    @Override
    public int getLayout() {
        return R.layout.activity_add_reply;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("type");
        initialContent = getIntent().getStringExtra("content");
        // A missing extra becomes empty so that back() can trim and compare it without a null
        // check.
        if (initialContent == null) initialContent = "";

        editContent = (EditText) findViewById(R.id.edit_content);
        tvCount = (TextView) findViewById(R.id.tv_count);
        setTitle(type);
        setRightText(getString(R.string.save));
        setViewClick(R.id.img_back);
        setViewClick(R.id.tv_right);

        // The watcher is added before setText below, so the counter shows the initial length as
        // soon as the screen opens.
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the untrimmed length while save() checks the trimmed one, so
                // "502/500" made of 500 characters and two trailing spaces is still accepted.
                tvCount.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        editContent.setText(initialContent);
        // The cursor is placed after the prefilled text.
        editContent.setSelection(editContent.getText().length());
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                back();
                break;
            case R.id.tv_right:
                save();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Unchanged text just closes; changed text asks first.
     */
    public final void back() {
        hideInputMethod();
        // Both sides are trimmed, so adding only spaces or newlines to "abc" counts as unchanged
        // and the screen closes without asking.
        if (content().equals(initialContent.trim())) {
            finish();
            return;
        }
        // "保存" runs save(), which stays on the screen if validation fails; "不保存" closes and
        // discards the edit.
        new DialogUtil(this, "是否保存本次编辑", "不保存", "保存", new DialogUtil.SureInterface() {
            @Override
            public void sureTodo() {
                save();
            }
        }, new DialogUtil.NativeInterface() {
            @Override
            public void NativeTodo() {
                finish();
            }
        }).showCustomDialog();
    }

    public final String content() {
        return editContent.getText().toString().trim();
    }

    public final void save() {
        String content = content();
        // The limit applies to the trimmed text; when it is exceeded, a toast is shown and nothing
        // is sent or returned.
        if (content.length() > MAX_LENGTH) {
            ToastUtil.showCenter(getApplicationContext(), "最多可输入" + MAX_LENGTH + "字");
            return;
        }
        // The launching intent carries the ids each request needs.
        Intent data = getIntent();
        // A null type falls through to default, which closes without saving.
        switch (type == null ? "" : type) {
            // This type makes no request and returns before the progress dialog.
            case "思路":
                setResult(RESULT_OK, new Intent().putExtra("content", content));
                finish();
                return;
            case "修改备注":
                DoctorAPI.modifyRemark(nonNull(data.getStringExtra("patientId")), content, okHttpCallback);
                break;
            case "添加回复":
            case "编辑固定回复":
                // Only replies and welcome texts reject empty input; a remark or an intro may be
                // saved empty.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showCenter(getApplicationContext(), "请输入回复内容");
                    return;
                }
                DoctorAPI.saveQuickReply(nonNull(data.getStringExtra("id")), nonNull(data.getStringExtra("category")),
                        content, okHttpCallback);
                break;
            case "欢迎语":
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showCenter(getApplicationContext(), "请输入欢迎语");
                    return;
                }
                DoctorAPI.modifyWelcomeText(nonNull(data.getStringExtra("infoId")), content, okHttpCallback);
                break;
            case "我的简介":
                DoctorAPI.modifyDescription(content, okHttpCallback);
                break;
            default:
                finish();
                return;
        }
        // This is reached only by the cases that started a request.
        showProgressDialog();
    }

    /**
     * Missing ids are sent as empty strings.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    @Override
    public void onSuccess(JSONObject response, String url) {
        super.onSuccess(response, url);
        if (url.contains("v2/doctor/patient/modifyRemark")) {
            // The remark is read from the editor when the reply arrives, not when it was sent.
            setResult(201, new Intent().putExtra("remark", content()));
            MsgCenter.fireNull("UpdateRemark");
        } else if (url.contains("doctor/saveQuickReply")) {
            MsgCenter.fireNull("UpdateReply");
        } else if (url.contains("v2/doctor/welcome/modifyData")) {
            MsgCenter.fireNull("UPDATE_WELCOME_WORDS");
        } else if (url.contains("v2/doctor/modifyDescription")) {
            MsgCenter.fireNull("UpdateHospital");
        }
        hideInputMethod();
        // The screen also closes for a successful reply whose URL matches none of the cases above.
        finish();
    }
}
