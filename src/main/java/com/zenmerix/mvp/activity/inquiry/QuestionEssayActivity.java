/*
 * Edits one essay question: a title and a preset placeholder text. InquiryEditActivity opens it
 * either with an existing bean to edit or with null plus the essay type data to create a new
 * question. The save button and the exit dialog's save choice both check that the title is not
 * blank. Then saveEssay returns the bean under "intent_qus_essay" with RESULT_OK and closes the
 * screen. Back and the toolbar left button ask before leaving, and the other choice finishes with
 * no result data.
 */
package com.zenmerix.mvp.activity.inquiry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zenmerix.mp.R;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;
import com.zenmerix.mvp.bean.inquiry.InquiryFatherBean;
import com.zenmerix.mvp.bean.inquiry.QuestionEssayBean;
import com.zenmerix.mvp.widgets.FocusChangeEditText;

import utils.ToastUtil;

/**
 * Desc ：问答题编辑界面
 */

public class QuestionEssayActivity extends ToolbarBaseActivity {

    //UI
    @BindView(R.id.edit_qus_title)
    public FocusChangeEditText editQusTitle;
    @BindView(R.id.edit_preset)
    public EditText editPreset;
    //Model
    public QuestionEssayBean essayBean;
    @BindString(R.string.save)
    public String srtSave;
    @BindString(R.string.cancel)
    public String strCancel;
    @BindString(R.string.toastCheckQusTitle)
    public String toastCheckTitle;
    @BindString(R.string.alertSaveContent)
    public String alertSaveContent;

    /**
     * context is cast to Activity. The caller's requestCode is passed straight through, so the
     * caller decides which of its result branches handles the returned bean.
     */
    public static void jumpIntent(Context context, QuestionEssayBean essayBean,
                                  InquiryFatherBean.TypeData typeData, int requestCode) {
        Intent intent = new Intent(context, QuestionEssayActivity.class);
        intent.putExtra("intent_qus_essay", essayBean);
        intent.putExtra("intentTypeData", typeData);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setSelection, so the cursor lands at the end of any loaded title instead of
        // at the start.
        parseIntent();
        String content = editQusTitle.getText().toString().trim();
        editQusTitle.setSelection(content.length());
    }

    public final void parseIntent() {
        Intent intent = getIntent();
        essayBean = (QuestionEssayBean) intent.getSerializableExtra("intent_qus_essay");
        InquiryFatherBean.TypeData typeData =
                (InquiryFatherBean.TypeData) intent.getSerializableExtra("intentTypeData");
        // The type data's "placeholder" value fills the preset field first. An existing bean then
        // overwrites both fields, so when editing a question its own placeholder wins over the
        // type default.
        if (typeData != null) {
            String placeholder = (String) typeData.getValue().get("placeholder");
            editPreset.setText(placeholder);
        }
        if (essayBean != null) {
            editQusTitle.setText(essayBean.getLabel());
            editPreset.setText(essayBean.getPlaceholder());
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_question_essay;
    }

    @Override
    public void leftOption() {
        showExitDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public final void showExitDialog() {
        new DialogUtil(this,
                alertSaveContent,
                strCancel,
                srtSave, new DialogUtil.SureInterface() {
            @Override
            public void sureTodo() {
                if (validateTitle()) {
                    saveEssay();
                }
            }
        },
                new DialogUtil.NativeInterface() {
                    @Override
                    public void NativeTodo() {
                        finish();
                    }
                }).showCustomDialog();
    }

    @OnClick(R.id.tv_qus_next)
    public void onClick() {
        if (validateTitle()) {
            saveEssay();
        }
    }

    public final void saveEssay() {
        // A null bean means a new question. An existing bean keeps its qusNum, which the caller
        // uses to find the slot to replace.
        if (essayBean == null) {
            essayBean = new QuestionEssayBean();
        }
        essayBean.setLabel(editQusTitle.getText().toString().trim());
        essayBean.setType(3);
        // Type is always set to 3. The title is trimmed, but the placeholder text is kept exactly
        // as typed.
        essayBean.setPlaceholder(editPreset.getText().toString());

        Intent intent = new Intent();
        intent.putExtra("intent_qus_essay", essayBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Shows a toast and returns false when the title is empty after trimming.
     */
    public final boolean validateTitle() {
        String title = editQusTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showCenter(getApplicationContext(), toastCheckTitle);
            return false;
        }
        return true;
    }
}
