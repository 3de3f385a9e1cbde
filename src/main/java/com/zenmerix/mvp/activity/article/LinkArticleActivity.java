/*
 * Lets the user enter or paste a link, preview it in the embedded web view, give it a title and
 * submit both through LinkArticlePresenter. On create it offers to paste an http link from the
 * clipboard, then adds a watcher that resets the buttons and layouts whenever the link text
 * changes. Preview loads the URL. The chrome client stores the page title and requests a better
 * one through DoctorAPI.getHtmlTitle, while the web view client switches between the preview,
 * empty and alert layouts using the loadFailed flag. onSuccess, onError and onFail handle replies
 * whose tag contains the title path and fill the title field, falling back to pageTitle; the
 * presenter answers through successAddLinkArticle or errorAddLinkArticle.
 */
package com.zenmerix.mvp.activity.article;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.SendToGroupActivity;
import com.zenmerix.mp.models.MessageEvent;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.widgets.CustomWebView;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;
import com.zenmerix.mvp.function.article.linkArticle.ILinkArticleView;
import com.zenmerix.mvp.function.article.linkArticle.LinkArticlePresenter;
import com.zenmerix.mvp.widgets.FocusChangeEditText;
import com.zenmerix.mvp.widgets.XLToolbar;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import utils.ToastUtil;

public class LinkArticleActivity extends ToolbarBaseActivity implements ILinkArticleView {

    @BindView(R.id.toolbar) public XLToolbar toolbar;
    @BindView(R.id.edit_link) public FocusChangeEditText editLink;
    @BindView(R.id.edit_title) public FocusChangeEditText editTitle;
    @BindView(R.id.tv_preview) public TextView tvPreview;
    @BindView(R.id.tv_complete) public TextView tvComplete;
    @BindView(R.id.img_clear) public ImageView imgClear;
    @BindView(R.id.layout_preview) public LinearLayout layoutPreview;
    @BindView(R.id.layout_empty) public LinearLayout layoutEmpty;
    @BindView(R.id.webview) public CustomWebView webView;
    @BindView(R.id.layout_alert) public LinearLayout layoutAlert;
    @BindView(R.id.progress_bar) public View progressBar;
    @BindView(R.id.progress_r1) public RelativeLayout progressR1;

    @BindString(R.string.i_get_it) public String strGetIt;
    @BindString(R.string.backToEdit) public String strBackToEdit;
    @BindString(R.string.titleSensitiveContent)
    public String strTitleSensitiveContent;
    @BindString(R.string.urlSensitiveContent)
    public String strUrlSensitiveContent;

    public LinkArticlePresenter presenter;

    public String pageTitle;//记录网页title
    /**
     * Reset by preview, set by onReceivedError and read by onPageFinished, so a failed load keeps
     * the complete button hidden until the next preview.
     */
    public boolean loadFailed;//记录预览链接时，link是否可用

    @Override
    public int getLayout() {
        return R.layout.activity_link_article;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter is created last; it is only used once complete is tapped, after the
        // clipboard dialog may already be showing.
        super.onCreate(savedInstanceState);
        checkClipboard();
        initLinkWatcher();
        webView.init(progressR1, progressBar);
        defaultSettings();
        presenter = new LinkArticlePresenter(this, this);
    }

    @OnClick(R.id.img_clear)
    public void clear() {
        // Clearing the link also fires the link watcher, which hides the clear, preview and
        // complete buttons and shows the alert layout again.
        editLink.setText("");
        editTitle.setText("");
    }

    @OnClick(R.id.tv_complete)
    public void complete() {
        // Both fields are trimmed, so whitespace-only input counts as empty; the link is checked
        // first, so with both blank only the link toast appears.
        String url = editLink.getText().toString().trim();
        String title = editTitle.getText().toString().trim();
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showCenter(this, "请输入文章标题链接");
            return;
        }
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showCenter(this, "请输入文章标题");
            return;
        }
        // The presenter takes the title first and the URL second, both re-read and trimmed.
        presenter.addLinkArticle(editTitle.getText().toString().trim(), editLink.getText().toString().trim());
    }

    public final void initLinkWatcher() {
        editLink.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                imgClear.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
                tvPreview.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
                tvPreview.setEnabled(!TextUtils.isEmpty(text) && text.toLowerCase().startsWith("http"));
                // Any edit hides complete, so a changed link must be previewed again before it can
                // be submitted.
                tvComplete.setVisibility(View.GONE);
                // Only an emptied field restores the alert layout; other edits leave the preview
                // or empty layout as it was.
                if (TextUtils.isEmpty(text)) {
                    layoutAlert.setVisibility(View.VISIBLE);
                    layoutPreview.setVisibility(View.GONE);
                    layoutEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 检查剪贴板
     */
    public final void checkClipboard() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first item of a plain-text clip is examined, and nothing happens when the
        // clipboard is empty.
        if (!cm.hasPrimaryClip()) {
            return;
        }
        ClipDescription clipDescription = cm.getPrimaryClipDescription();
        if (clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            final ClipData.Item clipItem = cm.getPrimaryClip().getItemAt(0);
            if (clipItem.getText() != null) {
                // Unlike the watcher, this prefix check is case-sensitive, so clipboard text
                // starting with "HTTP" does not offer the paste dialog.
                if (clipItem.getText().toString().startsWith("http")) {
                    DialogUtil customDialog = new DialogUtil(this, "已检测到剪贴板上有可粘贴链接" + clipItem.getText().toString(),
                            "取消", "粘贴链接", 5, new DialogUtil.SureInterface() {
                        @Override
                        public void sureTodo() {
                            // Setting the text runs the link watcher, which shows and enables the
                            // preview button; the cursor then moves to the end and the keyboard is
                            // hidden.
                            editLink.setText(clipItem.getText().toString());
                            editLink.setSelection(editLink.getText().toString().length());
                            hideInputMethod();
                        }
                    }, new DialogUtil.NativeInterface() {
                        @Override
                        public void NativeTodo() {
                        }
                    });
                    customDialog.showCustomDialog();
                }
            }
        }
    }

    @OnClick({R.id.tv_preview})
    public void preview() {
        // Cleared before loading so an earlier failure does not stop onPageFinished from showing
        // this page; the link is loaded untrimmed.
        loadFailed = false;
        webView.loadUrl(editLink.getText().toString());
        layoutEmpty.setVisibility(View.GONE);
        hideInputMethod();
    }

    public void defaultSettings() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Forwards load progress to CustomWebView, which init tied to progressR1 and
                // progressBar.
                webView.setLoadingProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Kept as the fallback title for the reply handlers below; the title request sends
                // the link field's current text, not the URL the view ended on.
                pageTitle = title;
                if (editLink != null) {//添加文章更鲜明的标题，加载出网页标题后才执行
                    DoctorAPI.getHtmlTitle(editLink.getText().toString(), okHttpCallback);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After an error loadFailed stays true until preview resets it, so later finish
                // callbacks, including the one for the blank load below, leave preview hidden.
                if (!loadFailed) {
                    tvComplete.setVisibility(View.VISIBLE);
                    layoutAlert.setVisibility(View.GONE);
                    layoutPreview.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                layoutPreview.setVisibility(View.GONE);
                layoutAlert.setVisibility(View.GONE);
                layoutEmpty.setVisibility(View.VISIBLE);
                tvComplete.setVisibility(View.GONE);
                loadFailed = true;
                // Loads an empty URL so the failed page is not left in the web view while the
                // empty layout is shown.
                webView.loadUrl("");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every followed link in this same view and returns true so the system does
                // not handle the navigation itself.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void onFail(String tag) {
        super.onFail(tag);
        // The base handling runs first, then the page title is used only when one was received.
        if (tag.contains("v2/doctor/article/drawHtmlTitle") && !TextUtils.isEmpty(pageTitle)) {//添加文章更鲜明的标题失败 直接显示原本的网页标题
            editTitle.setText(pageTitle);
        }
    }

    @Override
    public void onError(JSONObject object, String tag) {
        // Title-request errors skip the base error handling entirely; any other tag goes to super.
        if (tag.contains("v2/doctor/article/drawHtmlTitle")) {//添加文章更鲜明的标题失败 直接显示原本的网页标题
            if (!TextUtils.isEmpty(pageTitle) && editTitle != null) {
                editTitle.setText(pageTitle);
            }
        } else {
            super.onError(object, tag);
        }
    }

    @Override
    public void onSuccess(JSONObject object, String tag) {
        super.onSuccess(object, tag);
        if (tag.contains("v2/doctor/article/drawHtmlTitle")) {//添加文章更鲜明的标题
            JSONObject data = object.optJSONObject("data");
            String title = data.optString("title");
            // Example: a reply with an empty "title" falls back to pageTitle; if both are empty
            // the title field keeps what the user typed.
            if (!TextUtils.isEmpty(title)) {
                editTitle.setText(title);
            } else if (!TextUtils.isEmpty(pageTitle)) {//假如没获取到 直接显示原本的网页title
                editTitle.setText(pageTitle);
            }
        }
    }

    @Override
    public void successAddLinkArticle(final String articleId) {
        // Bottom dialog with three actions: cancel dismisses it and finishes the activity, send
        // opens SendToGroupActivity with the new article id, and close only dismisses it, leaving
        // the user on this screen.
        final DialogUtil dialogUtil = new DialogUtil(this, R.layout.dialog_add_article_succ);
        View view = dialogUtil.getLayout(); //获取到自定义布局中的对象
        View cancelBtn = view.findViewById(R.id.tv_cancel);
        View sendBtn = view.findViewById(R.id.tv_send);
        View imgClose = view.findViewById(com.zenmerix.im.R.id.img_close);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUtil.dismiss();
                finish();
            }
        });
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendToGroupActivity.jumpIntent(LinkArticleActivity.this, "fromArticle", articleId, true);
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUtil.dismiss();
            }
        });
        dialogUtil.showBottomDialog();
        // Posted right after the dialog is shown, whichever button the user later picks.
        EventBus.getDefault().post(new MessageEvent<>("actionUpdateArticle"));
    }

    @Override
    public void errorAddLinkArticle(String errorCode, String msg) {
        // Code "1054" opens the title warning with the back-to-edit button, "1055" opens the URL
        // warning with the got-it button, and any other code shows msg as a long toast when it is
        // non-null.
        switch (errorCode) {
            case "1054": //标题敏感词包含;
                showTitleWarning(strTitleSensitiveContent, strBackToEdit);
                break;
            case "1055": //网址敏感词包含
                showUrlWarning(strUrlSensitiveContent, strGetIt);
                break;
            default:
                if (msg != null) {
                    ToastUtil.showCenterLong(getApplicationContext(), msg);
                }
                break;
        }
    }

    public final void showTitleWarning(String title, String btnName) {
        DialogUtil customDialog = new DialogUtil(this, title, btnName, new DialogUtil.SureInterface() {
            @Override
            public void sureTodo() {
                // Confirming moves focus to the title and puts the cursor after the existing text,
                // so the user edits it rather than retyping.
                editTitle.requestFocus();//修改标题时获取输入焦点
                editTitle.setSelection(editTitle.getText().toString().length());
            }
        });
        customDialog.showCustomDialog();
    }

    public final void showUrlWarning(String title, String btnName) {
        DialogUtil customDialog = new DialogUtil(this, title, btnName, new DialogUtil.SureInterface() {
            @Override
            public void sureTodo() {
                editLink.requestFocus();//修改链接前 获取输入焦点
                // performClick goes through the bound click listener to clear, which empties both
                // the link and the title, and the watcher then resets the layouts.
                imgClear.performClick();
            }
        });
        customDialog.showCustomDialog();
    }
}
