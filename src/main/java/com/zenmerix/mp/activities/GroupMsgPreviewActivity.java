/*
 * Shows the link in a WebView, lets the doctor set a title and a batch flag, and sends the link as
 * a group message. onCreate reads the extras, starts the page load and calls checkGroupMsg. The
 * editGroupMsg response then replaces isAll, groupIds and patientIds and fills the quota and
 * recipient texts. The save click posts those same fields with sendGroupMsg. canSubmit blocks
 * further sends until that request succeeds, errors or fails. Every response arrives through
 * onSuccess, onError or onFail, and each handler tells them apart by URL substring.
 */
package com.zenmerix.mp.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.R;
import com.zenmerix.mp.models.GroupMsg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import utils.ToastUtil;

/**
 * Previews a link before it is sent to patients as a group message. Extras: noticeUrl (the link,
 * already checked), groupId (optional: send to that group only), fromHome. Without a groupId the
 * link goes to all patients, unless opened from home. Sending closes the group message screen
 * too ("close_group_msg").
 */
public class GroupMsgPreviewActivity extends BaseActivity {
    public WebView webview;
    public View layoutError;
    public EditText etTitle;
    public ImageView imgSelected;
    public TextView tvBatch;
    public TextView tvSendTo;
    public TextView tvSave;

    public String noticeUrl;
    public boolean fromHome;
    public boolean isAll;
    public boolean batchMsg;
    /**
     * False only from the moment a send starts until its response arrives in onSuccess, onError or
     * onFail.
     */
    public boolean canSubmit = true;
    /**
     * Sent as JSON arrays built by Gson, for example ["12"] for one group and [] while empty.
     */
    public List<String> groupIds = new ArrayList<>();
    public List<String> patientIds = new ArrayList<>();
    public Gson gson = new Gson();

    @Override
    public int getLayout() {
        return R.layout.activity_group_msg_preview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        noticeUrl = getIntent().getStringExtra("noticeUrl");
        String groupId = getIntent().getStringExtra("groupId");
        fromHome = getIntent().getBooleanExtra("fromHome", false);
        if (!TextUtils.isEmpty(groupId)) {
            groupIds.add(groupId);
        }
        // Examples: no groupId with fromHome false gives isAll true. groupId "12" gives false,
        // with groupIds ["12"]. No groupId from home gives false, with both lists empty until the
        // server answers.
        isAll = TextUtils.isEmpty(groupId) && !fromHome;

        webview = (WebView) findViewById(R.id.webview);
        layoutError = findViewById(R.id.layout_error);
        etTitle = (EditText) findViewById(R.id.et_title);
        imgSelected = (ImageView) findViewById(R.id.img_selected);
        tvBatch = (TextView) findViewById(R.id.tv_batch);
        tvSendTo = (TextView) findViewById(R.id.tv_send_to);
        tvSave = (TextView) findViewById(R.id.tv_save);
        setViewClick(R.id.layout_back);
        setViewClick(R.id.layout_batch_msg);
        setViewClick(R.id.tv_save);

        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page title only fills an empty title field.
                if (TextUtils.isEmpty(etTitle.getText().toString()) && !TextUtils.isEmpty(title)) {
                    etTitle.setText(title);
                }
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any reported load error hides the page, and nothing in this class makes the
                // WebView visible again.
                webview.setVisibility(View.GONE);
                layoutError.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps link taps inside this WebView
                // instead of handing them to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webview.loadUrl(noticeUrl);

        // patientIds is always empty at this point. The editGroupMsg response replaces both lists.
        DoctorAPI.checkGroupMsg("url", isAll, fromHome, gson.toJson(groupIds), gson.toJson(patientIds), okHttpCallback);
        showProgressDialog();
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_batch_msg:
                // Only the local flag and icon change here. The flag is sent as 1 or 0 with the
                // next save.
                batchMsg = !batchMsg;
                imgSelected.setImageResource(batchMsg ? R.drawable.choose : R.drawable.choose2);
                break;
            case R.id.tv_save:
                // Ignores taps while a send is in flight, so one tap sends one message.
                if (!canSubmit) {
                    return;
                }
                String title = etTitle.getText().toString().trim();
                // The title is trimmed first, so a title of only spaces counts as empty and
                // nothing is sent.
                if (TextUtils.isEmpty(title)) {
                    ToastUtil.showCenter(getApplicationContext(), "标题不可为空");
                    return;
                }
                // The message body is JSON, for example {"title":"Clinic
                // hours","url":"<noticeUrl>"}.
                JsonObject msg = new JsonObject();
                msg.addProperty("title", title);
                msg.addProperty("url", noticeUrl);
                // Cleared before the request so that a second tap during the call is dropped. Each
                // sendGroupMsg callback path sets it back.
                canSubmit = false;
                DoctorAPI.sendGroupMsg("url", batchMsg ? 1 : 0, isAll ? 1 : 0, fromHome,
                        gson.toJson(groupIds), gson.toJson(patientIds), msg.toString(), okHttpCallback);
                showProgressDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(JSONObject response, String url) {
        if (url.contains("v2/doctor/group/editGroupMsg")) {
            JSONObject data = response.optJSONObject("data");
            if (data == null) {
                return;
            }
            // The server's recipients replace the ones this screen started with.
            GroupMsg groupMsg = gson.fromJson(data.toString(), GroupMsg.class);
            // The recipients follow the server entirely. A response with no groups or no patients
            // leaves that list empty.
            isAll = groupMsg.isAll();
            groupIds.clear();
            if (groupMsg.getGroups() != null) {
                for (GroupMsg.GroupsBean bean : groupMsg.getGroups()) {
                    groupIds.add(bean.getGroupId());
                }
            }
            patientIds.clear();
            if (groupMsg.getPatients() != null) {
                for (GroupMsg.PatientsBean bean : groupMsg.getPatients()) {
                    // A patient id that repeats in the response is kept once.
                    if (!patientIds.contains(bean.getPatientId())) {
                        patientIds.add(bean.getPatientId());
                    }
                }
            }
            // A missing count shows as 0. For example, an empty sendNum gives 0 remaining sends.
            String sendNum = TextUtils.isEmpty(groupMsg.getSendNum()) ? "0" : groupMsg.getSendNum();
            tvBatch.setText("本月还可群发" + sendNum + "次");
            String sendToNum = TextUtils.isEmpty(groupMsg.getSendToNum()) ? "0" : groupMsg.getSendToNum();
            // sendTo, when present, is appended after the count. A null sendTo adds nothing.
            tvSendTo.setText("发送给(" + sendToNum + "人)" + (groupMsg.getSendTo() == null ? "" : groupMsg.getSendTo()));
        } else if (url.contains("v2/doctor/group/sendGroupMsg")) {
            canSubmit = true;
            ToastUtil.showCenter(getApplicationContext(), "发送成功");
            // The close event goes out before finish, so the group message screen behind this one
            // closes as well.
            MsgCenter.fireNull("close_group_msg");
            finish();
        }
    }

    @Override
    public void onError(JSONObject response, String url) {
        super.onError(response, url);
        if (url.contains("v2/doctor/group/sendGroupMsg")) {
            canSubmit = true;
        }
    }

    @Override
    public void onFail(String url) {
        if (url.contains("v2/doctor/group/sendGroupMsg")) {
            canSubmit = true;
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed here and must not be used after this point.
        webview.destroy();
        super.onDestroy();
    }
}
