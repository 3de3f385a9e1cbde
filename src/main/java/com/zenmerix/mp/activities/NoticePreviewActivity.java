/*
 * Previews a notice page whose address arrives as the "noticeUrl" intent extra, fetches batch-send
 * details from the server on creation, and lets the user save the notice under a title with a
 * batch-send flag the user toggles. Both server calls pass the same okHttpCallback, so onSuccess
 * tells the replies apart by a substring of the request URL. The WebView's page title fills the
 * title field only while it is empty, and OnViewClick later reads that field for the save request.
 * The sendNum read from the check reply decides, after a batch save, whether a confirm dialog or a
 * toast follows.
 */
package com.zenmerix.mp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.R;
import com.zenmerix.mp.utils.DialogUtil;

import org.json.JSONObject;

import utils.ToastUtil;

public class NoticePreviewActivity extends BaseActivity {
    @BindView(R.id.layout_back)
    public RelativeLayout layoutBack;
    @BindView(R.id.btn_paste)
    public TextView btnPaste;
    @BindView(R.id.layout_url)
    public LinearLayout layoutUrl;
    @BindView(R.id.img_selected)
    public ImageView imgSelected;            // 是否批量发送
    @BindView(R.id.tv_label)
    public TextView tvLabel;
    @BindView(R.id.tv_batch)
    public TextView tvBatch;                 // 批量发送消息
    @BindView(R.id.layout_batch_msg)
    public RelativeLayout layoutBatchMsg;
    @BindView(R.id.webview)
    public WebView webview;
    @BindView(R.id.layout_error)
    public LinearLayout layoutError;
    @BindView(R.id.tv_save)
    public TextView tvSave;                  // save button

    /**
     * Toggled by taps on layoutBatchMsg; sent with the save request and checked again in onSuccess
     * to pick the follow-up after saving.
     */
    public boolean batchSelected = false;
    public String noticeUrl;
    /**
     * Count from the check reply's "sendNum"; stays 0 until that reply arrives, and a missing or
     * non-numeric value also yields 0, which makes a batch save end with a toast instead of the
     * dialog.
     */
    public int sendNum = 0;
    /**
     * Built in initView; its confirm button opens HospitalInfoActivity.
     */
    public DialogUtil confirmDialog;

    @Override
    public int getLayout() {
        return R.layout.activity_notice_preview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_preview);
        ButterKnife.bind(this);

        // Read before initView, which loads this URL into the WebView; the same value is sent with
        // the save request.
        noticeUrl = getIntent().getStringExtra("noticeUrl");
        // 查询批量发送信息
        DoctorAPI.checkNotice(okHttpCallback);
        initView();
    }

    private void initView() {
        confirmDialog = new DialogUtil(this, getString(R.string.send_notice_ok), getString(R.string.i_get_it),
                new DialogUtil.SureInterface() {
                    @Override
                    public void sureTodo() {
                        startHospitalInfoActivity();
                    }
                });
        layoutBack.setOnClickListener(this);
        layoutBatchMsg.setOnClickListener(this);
        setViewClick(R.id.tv_save);
        // webview载入网页
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Only fills an empty title, so a title already present is kept when later pages
                // load.
                if (TextUtils.isEmpty(btnPaste.getText().toString()) && !TextUtils.isEmpty(title))
                    btnPaste.setText(title);
            }

        });
        webview.setWebViewClient(new WebViewClient() {
            // 加载失败
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Replaces the page with the error layout.
                webview.setVisibility(View.GONE);
                layoutError.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this same WebView and returning true keeps navigation inside
                // the preview instead of handing the URL to another app.
                view.loadUrl(url);
                return true;
            }
        });
        // 载入网页
        webview.loadUrl(noticeUrl);
    }

    @Override
    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_batch_msg:
                // Each tap flips the flag; the icon and the save button's label follow it so the
                // user sees whether saving will also send.
                batchSelected = !batchSelected;
                if (batchSelected) {
                    imgSelected.setImageResource(R.drawable.choose);
                    tvSave.setText("更新并发送");
                } else {
                    imgSelected.setImageResource(R.drawable.choose2);
                    tvSave.setText("更新");
                }
                break;
            case R.id.tv_save:
                String title = btnPaste.getText().toString();
                // An empty title stops here before the progress dialog, so no request is sent.
                if (TextUtils.isEmpty(title)) {
                    ToastUtil.showCenter(getApplicationContext(), "标题不可为空");
                    return;
                }
                showProgressDialog("");
                // The reply arrives in onSuccess under the "v2/doctor/notices" URL.
                DoctorAPI.postNotice(title, noticeUrl, "url", batchSelected, okHttpCallback, "");
        }
    }

    @Override
    public void onSuccess(JSONObject response, String url) {
        super.onSuccess(response, url);
        // Reply to the checkNotice request made in onCreate.
        if (url.contains("doctor/new/info/checkGroupNotice")) {
            tvLabel = (TextView) findViewById(R.id.tv_label);
            tvBatch = (TextView) findViewById(R.id.tv_batch);
            JSONObject data = response.optJSONObject("data");
            if (data != null) {
                // optString gives an empty string for a missing key, which parseInt rejects, so
                // sendNum falls back to 0.
                String label = data.optString("label"), content = data.optString("content"), sendNumStr = data.optString("sendNum");
                try {
                    sendNum = Integer.parseInt(sendNumStr);
                } catch (NumberFormatException e) {
                    sendNum = 0;
                }
                tvLabel.setText(label);
                highlightDigits(tvBatch, content);
            }
        } else if (url.contains("v2/doctor/notices")) {
            // 更新消息列表
            MsgCenter.fireNull("UpdateNotices");
            // 发送后，弹出对话框
            if (batchSelected) {
                // Batch send with recipients: the dialog's button moves on to
                // HospitalInfoActivity, so the return skips the direct start below.
                if (sendNum != 0) {
                    confirmDialog.showCustomDialog();
                    return;
                } else
                    ToastUtil.showCenter(getApplicationContext(), getString(R.string.send_notice_ok_0));
            } else
                ToastUtil.showCenter(getApplicationContext(), "更新成功");

            startHospitalInfoActivity();
        }
    }

    /**
     * Colors a run that starts at the first digit of s and is as long as the total count of digits
     * in s. For "12 patients" the first digit is at 0 and there are 2 digits, so chars 0 to 2 turn
     * orange; a string without digits gets a zero-length span at 0.
     */
    public final void highlightDigits(TextView themeTV, String s) {
        StringBuilder numberBuilder = new StringBuilder();
        int index = -1;
        for (int i = 0; i < s.length(); i++) {
            if (Character.isDigit(Character.codePointAt(s, i))) {
                numberBuilder.append(s.charAt(i));
                if (index == -1)
                    index = i;
            }
        }
        if (index == -1)
            index = 0;
        SpannableStringBuilder spannable = new SpannableStringBuilder(s);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color_orange)), index, index + numberBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置数字部分的文字颜色
        themeTV.setText(spannable);
    }

    public final void startHospitalInfoActivity() {
        startActivity(new Intent(this, HospitalInfoActivity.class));
    }
}
