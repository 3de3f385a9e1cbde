/*
 * Lets the doctor edit advice for one patient: dietary taboo tags, medication-time tags and a
 * free-text supplement. onCreate requests the current advice, and onSuccess parses the reply into
 * advice and builds clickable tag views from it. Each tag click flips the selected flag on the
 * matching advice entry, and the save button is enabled whenever any tag is selected or the
 * supplement has text. save sends the selected tag indexes as JSON arrays, plus the supplement
 * text. When the save reply arrives, the returned advice text goes back to the caller, which
 * started this screen with request code 1030.
 */
package com.zenmerix.mp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenmerix.mp.MPApi;
import com.zenmerix.mp.R;
import com.zenmerix.mp.models.DoctorAdvice;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.widgets.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import utils.ToastUtil;

public class DoctorAdviceActivity extends BaseActivity {
    @BindView(R.id.flow_layout_taboo)
    public FlowLayout flowLayoutTaboo;
    @BindView(R.id.flow_layout_time)
    public FlowLayout flowLayoutTime;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.et_supplement)
    public EditText etSupplement;
    @BindView(R.id.layout_supplement)
    public RelativeLayout layoutSupplement;
    /**
     * Stays null until the load reply is parsed; the tag click handlers and the emptiness checks
     * read and change its lists in place.
     */
    public DoctorAdvice advice;
    public String patientId;
    public String fromType;
    public boolean fromTpl;
    public Gson gson = new Gson();

    @Override
    public int getLayout() {
        return R.layout.layout_doctor_advice;
    }

    /**
     * The save button starts disabled and is only turned on by text input, tag clicks or a loaded
     * advice that already has content.
     */
    private void initSupplementWatcher() {
        tvSave.setEnabled(false);
        etSupplement.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing always enables save, but clearing the text disables it only if no tag is
                // selected either; a cleared box with one taboo tag still selected keeps save on.
                if (!TextUtils.isEmpty(s.toString())) {
                    tvSave.setEnabled(true);
                } else if (isAdviceEmpty()) {
                    tvSave.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 该页面专用跳转方法
     */
    public static void jumpIntent(Context context,
                                  String patientId,
                                  String fromType,
                                  boolean fromTpl) {
        // The context is cast to Activity, so callers must pass an Activity; the result comes back
        // to it under request code 1030, with the saved advice text in the "advice" extra.
        Intent intent = new Intent(context, DoctorAdviceActivity.class);
        intent.putExtra("patientId", patientId);
        intent.putExtra("fromType", fromType);
        intent.putExtra("fromTpl", fromTpl);
        ((Activity) context).startActivityForResult(intent, 1030);
    }

    /**
     * Collects the index strings of the selected taboo entries and serializes them with Gson; with
     * taboo entries whose indexes are "2" and "5" selected, the result is ["2","5"], and with none
     * selected or a null list it is [].
     */
    public final String buildTabooJson() {
        List<String> taboos = new ArrayList<>();
        if (advice.getTaboo() != null) {
            for (DoctorAdvice.TabooBean taboo : advice.getTaboo()) {
                if (taboo.isSelected()) {
                    taboos.add(taboo.getIndex());
                }
            }
        }
        return gson.toJson(taboos);
    }

    public final String buildTimeJson() {
        List<String> times = new ArrayList<>();
        if (advice.getTime() != null) {
            for (DoctorAdvice.TimeBean time : advice.getTime()) {
                if (time.isSelected()) {
                    times.add(time.getIndex());
                }
            }
        }
        return gson.toJson(times);
    }

    /**
     * Reports true only when no time tag is selected, no taboo tag is selected and the supplement
     * text is empty; any one selection or character returns false early.
     */
    public final boolean isAdviceEmpty() {
        if (advice.getTime() != null) {
            for (DoctorAdvice.TimeBean time : advice.getTime()) {
                if (time.isSelected()) {
                    return false;
                }
            }
        }
        if (advice.getTaboo() != null) {
            for (DoctorAdvice.TabooBean taboo : advice.getTaboo()) {
                if (taboo.isSelected()) {
                    return false;
                }
            }
        }
        if (!TextUtils.isEmpty(etSupplement.getText().toString())) {
            return false;
        }
        return true;
    }

    /**
     * Unlike the other helpers this does not check for a null time list; it is only called from
     * time tag handlers, which exist only when that list is non-empty.
     */
    public final int countSelectedTime() {
        int selectCount = 0;
        for (DoctorAdvice.TimeBean timeBean : advice.getTime()) {
            if (timeBean.isSelected()) {
                selectCount++;
            }
        }
        return selectCount;
    }

    public final void fillAdviceViews() {
        // A null supplement hides the whole supplement section; an empty but non-null one shows
        // the section but leaves the edit box text as it is.
        if (this.advice.getSupplement() == null) {
            layoutSupplement.setVisibility(View.GONE);
        } else {
            layoutSupplement.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(this.advice.getSupplement())) {
                etSupplement.setText(this.advice.getSupplement());
            }
        }
        if (advice.getTaboo() == null || advice.getTaboo().size() <= 0) {
            flowLayoutTaboo.setVisibility(View.GONE);
        } else {
            // Old tags are removed first, so calling this again after a reload does not add
            // duplicate tags.
            flowLayoutTaboo.removeAllViews();
            flowLayoutTaboo.setVisibility(View.VISIBLE);
            List<DoctorAdvice.TabooBean> taboos = this.advice.getTaboo();
            for (int i = 0; i < taboos.size(); i++) {
                DoctorAdvice.TabooBean taboo = taboos.get(i);
                TextView tagView = (TextView) LayoutInflater.from(this).inflate(R.layout.taboo_tag, flowLayoutTaboo, false);
                tagView.setText(taboo.getLabel());
                // The view's tag stores the list position, so the click handler updates the advice
                // entry at that same position.
                tagView.setTag(i);
                tagView.setSelected(taboo.isSelected());
                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = (Integer) tagView.getTag();
                        boolean selected = tagView.isSelected();
                        tagView.setSelected(!selected);
                        advice.getTaboo().get(index).setSelected(!selected);
                        // Selecting a taboo always enables save; deselecting disables it only when
                        // nothing else remains selected or typed.
                        if (tagView.isSelected()) {
                            tvSave.setEnabled(true);
                        } else if (isAdviceEmpty()) {
                            tvSave.setEnabled(false);
                        }

                    }
                });
                flowLayoutTaboo.addView(tagView);
            }
        }
        if (advice.getTime() == null || advice.getTime().size() <= 0) {
            flowLayoutTime.setVisibility(View.GONE);
        } else {
            flowLayoutTime.removeAllViews();
            flowLayoutTime.setVisibility(View.VISIBLE);
            List<DoctorAdvice.TimeBean> serveTimeList = this.advice.getTime();
            for (int i = 0; i < serveTimeList.size(); i++) {
                DoctorAdvice.TimeBean time = serveTimeList.get(i);
                TextView tagView = (TextView) LayoutInflater.from(this).inflate(R.layout.taboo_tag, flowLayoutTime, false);
                tagView.setText(time.getLabel());
                tagView.setTag(i);
                tagView.setSelected(time.isSelected());
                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = (Integer) tagView.getTag();
                        if (tagView.isSelected()) {
                            tagView.setSelected(false);
                            advice.getTime().get(index).setSelected(false);
                        } else {
                            // At most three time tags may be selected: with three already on,
                            // tapping a fourth shows a toast and returns before anything changes,
                            // while deselecting is always allowed.
                            if (countSelectedTime() >= 3) {
                                ToastUtil.showCenter(DoctorAdviceActivity.this, "服药时间标签最多可选3个");
                                return;
                            }
                            tagView.setSelected(true);
                            advice.getTime().get(index).setSelected(true);
                        }
                        // Save is enabled while any time tag is selected; when none is, it falls
                        // back to the full emptiness check, which also counts taboo tags and the
                        // supplement text.
                        if (countSelectedTime() > 0) {
                            tvSave.setEnabled(true);
                        } else if (isAdviceEmpty()) {
                            tvSave.setEnabled(false);
                        }
                    }
                });
                flowLayoutTime.addView(tagView);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1025 matches the FastReplyActivity launch in onViewClicked; a chosen reply
        // replaces the supplement text, and an empty reply is ignored.
        if (requestCode == 1025 && resultCode == RESULT_OK && data != null) {
            String reply = data.getStringExtra("content");
            if (!TextUtils.isEmpty(reply)) {
                // Setting the text fires the supplement watcher, so a non-empty reply also enables
                // save.
                etSupplement.setText(reply);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Extras must be read before the request, because patientId and fromTpl select which
        // advice is loaded.
        patientId = getIntent().getStringExtra("patientId");
        fromTpl = getIntent().getBooleanExtra("fromTpl", false);
        fromType = getIntent().getStringExtra("fromType");
        initSupplementWatcher();
        // The reply arrives in onSuccess on the advice URL branch, which fills the views.
        MPApi.getDoctorAdvice(okHttpCallback, patientId, fromTpl);
        showProgressDialog();
    }

    @OnClick({R.id.back, R.id.tv_save, R.id.tv_choose_common})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // The back button asks before leaving: the confirm choice saves and leaves once
                // the save reply arrives, and the other choice finishes without saving.
                DialogUtil dialogUtil = new DialogUtil(DoctorAdviceActivity.this, "是否保存设置", "不保存并退出", "保存后退出", 5, new DialogUtil.SureInterface() {
                    @Override
                    public void sureTodo() {
                        save();
                    }
                }, new DialogUtil.NativeInterface() {
                    @Override
                    public void NativeTodo() {
                        finish();
                    }
                });
                dialogUtil.showCustomDialog();
                break;
            case R.id.tv_save:
                save();
                break;
            case R.id.tv_choose_common:
                Intent intent = new Intent(DoctorAdviceActivity.this, FastReplyActivity.class);
                // Passes this screen's class name and the caller's fromType so the reply picker
                // knows which screen opened it; the chosen text comes back in onActivityResult
                // under 1025.
                intent.putExtra("lastPage", DoctorAdviceActivity.class.getName());
                intent.putExtra("from", fromType);
                startActivityForResult(intent, 1025);
                break;
        }
    }

    public final void save() {
        // If the advice never loaded there is nothing to send, so the screen just closes without
        // setting a result.
        if (advice == null) {
            finish();
            return;
        }
        // patientId, taboo, serveTime, supplement
        MPApi.saveDocAdvice(okHttpCallback,
                patientId, buildTabooJson(), buildTimeJson(), etSupplement.getText().toString(), fromTpl);
        showProgressDialog();
    }

    @Override
    public void onError(JSONObject json, String url) {
        super.onError(json, url);
    }

    @Override
    public void onFail(String requestId) {
        super.onFail(requestId);
    }

    @Override
    public void onSuccess(JSONObject json, String url) {
        super.onSuccess(json, url);
        // Replies are told apart by URL substring; the save URL does not contain
        // "prescribe/doctorAdvice", so each reply enters only its own branch.
        if (url.contains("prescribe/doctorAdvice")) {
            JSONObject data = json.optJSONObject("data");
            advice = gson.fromJson(data.toString(), DoctorAdvice.class);
            fillAdviceViews();
            // Save starts enabled only if the loaded advice already has a selected tag or
            // supplement text.
            tvSave.setEnabled(!isAdviceEmpty());
        } else if (url.contains("prescribe/saveDoctorAdvice")) {
            JSONObject data = json.optJSONObject("data");
            // The server's advice text is returned to the caller in the "advice" extra with
            // RESULT_OK, and the screen closes.
            String doctorAdvice = data.optString("doctorAdvice");

            Intent intent = new Intent();
            intent.putExtra("advice", doctorAdvice);
            setResult(RESULT_OK,intent);
            finish();
        }

    }
}
