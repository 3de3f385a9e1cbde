package com.zenmerix.mp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenmerix.im.model.HerbMenuBean;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.R;
import com.zenmerix.mp.callback.JSCallback;
import com.zenmerix.mp.javascript.JSInvoker;
import com.zenmerix.mp.pay.Pay;
import com.zenmerix.mp.utils.DiagRouter;
import com.zenmerix.mp.utils.HerbMenuUtil;
import com.zenmerix.mp.widgets.CustomWebView;
import com.zenmerix.mvp.activity.VideoPlayActivity;
import com.zenmerix.mvp.db.TopicManager;

import config.BaseConfig;

import utils.ShareUtil;
import utils.ToastUtil;

/**
 * Shows the web page of the "open_url" extra in a CustomWebView with the "JSInvoker" bridge.
 * Back goes back in the page history first. Subclasses may use another layout through
 * initContentView; it needs webview, progress_r1, progress_bar and img_option (bound by
 * BaseWebViewActivity_ViewBinding).
 *
 * Extras: open_url; topicId (a chat the page may hand over to); patientId and withdraw (a
 * prescription page opened by jumpIntentOpenDiagnosis); type (how the caller opened it).
 */
public class BaseWebViewActivity extends BaseActivity implements JSCallback, HerbMenuUtil.HerbMenuInterface {
    /** JSInvoker codes handled here. */
    public static final int JS_EDIT_COMPLETE = 0;
    public static final int JS_APPEAL_COMPLETE = 2;
    public static final int JS_SAVE_SKILLS = 11;
    public static final int JS_PAY_INFO = 12;
    public static final int JS_PLAY_AUDIO = 16;
    public static final int JS_TOAST = 6;
    public static final int JS_JUMP = 13;
    public static final int JS_SHARE = 14;
    public static final int JS_PLAY_VIDEO = 15;
    public static final int JS_SHOW_PRESC_BTN = 27;
    public static final int JS_RECALL = 100;

    public ImageView imgOption;
    public CustomWebView mWebView;
    public String topicId;
    public String patientId;
    /** Plays the page's audio (JS_PLAY_AUDIO); released with the screen. */
    public MediaPlayer audioPlayer;

    public static void jumpIntent(Context context, String url) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("open_url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }

    /**
     * Same page without the slide-in animation.
     */
    public static void Jump(Context context, String url) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("open_url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opened for a result; type tells the page's purpose to whoever reads the result.
     */
    public static void jumpIntentResult(Activity activity, String url, String type, int requestCode) {
        Intent intent = new Intent(activity, BaseWebViewActivity.class);
        intent.putExtra("open_url", url);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A prescription's detail page. The page may offer to prescribe again for patientId (code
     * 27) or recall the prescription (code 100, answered with RESULT_OK); withdraw says it was
     * already withdrawn, so no new prescribing is offered.
     */
    public static void jumpIntentOpenDiagnosis(Context context, String url, String patientId, boolean withdraw, int requestCode) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("open_url", url);
        intent.putExtra("patientId", patientId);
        intent.putExtra("withdraw", withdraw);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topicId = getIntent().getStringExtra("topicId");
        patientId = getIntent().getStringExtra("patientId");
        initContentView();
    }

    public void initContentView() {
        setContentView(R.layout.activity_base_web_view);
        init();
        loadUrl(getIntent().getStringExtra("open_url"));
    }

    /**
     * Looks up the header and the web view of the layout just set and prepares the web view.
     */
    public void init() {
        initViews();
        if (imgBack != null) {
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back();
                }
            });
        }
        hideRight();
        mWebView = (CustomWebView) findViewById(R.id.webview);
        mWebView.init((RelativeLayout) findViewById(R.id.progress_r1), findViewById(R.id.progress_bar));
        String ua = mWebView.getSettings().getUserAgentString();
        mWebView.getSettings().setUserAgentString(ua + " zhongyibang doctor " + BaseConfig.VERSION);
        mWebView.getSettings().setTextZoom(100);
        mWebView.addJavascriptInterface(new JSInvoker(this, mWebView), "JSInvoker");
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mWebView.setLoadingProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Pages without a <title> report their address, which is not shown.
                if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
                    setTitle(title);
                }
            }
        });
    }

    public void loadUrl(String url) {
        if (!TextUtils.isEmpty(url) && mWebView != null) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * One step back in the page history, or close when there is none.
     */
    public void back() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * img_option: the page menu (configdata/webview.json).
     */
    public void onViewClicked() {
        new HerbMenuUtil(this, this, "configdata/webview.json").showPop(R.layout.pop_menu_order_detail, imgOption, 0, 0);
    }

    @Override
    public void herbMenuClick(View view) {
        HerbMenuBean menuBean = (HerbMenuBean) view.getTag();
        if (menuBean == null || mWebView == null) return;
        switch (menuBean.getOptionId()) {
            case "openUrlError":
                // A page that shows nothing here can still be opened in the phone's browser.
                String url = mWebView.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                break;
            case "refresh":
                mWebView.reload();
                break;
        }
    }

    @Override
    public void JSCallback(int type, Object... values) {
        switch (type) {
            case JS_TOAST:
                ToastUtil.showCenter(getApplicationContext(), String.valueOf(values[0]));
                break;
            case JS_JUMP:
                // The page hands over to its chat (e.g. the Q&A page to the assistant's topic).
                if (!TextUtils.isEmpty(topicId)) {
                    TopicManager.getInstance(this).enterTopicById(this, topicId);
                }
                break;
            case JS_SHARE:
                // title, text, link; shared to a WeChat friend.
                ShareUtil.share(this, (String) values[0], (String) values[1], (String) values[2], ShareUtil.WECHATTYPE);
                break;
            case JS_PLAY_VIDEO:
                VideoPlayActivity.jumpIntent(this, (String) values[0]);
                break;
            case JS_SHOW_PRESC_BTN:
                if (!TextUtils.isEmpty(patientId) && !getIntent().getBooleanExtra("withdraw", false)) {
                    setRightText("开方");
                    showRight();
                    tvRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DiagRouter.Companion.jumpIntent(false, patientId, topicId, BaseWebViewActivity.this, -1);
                        }
                    });
                }
                break;
            case JS_RECALL:
            case JS_APPEAL_COMPLETE:
                setResult(RESULT_OK);
                finish();
                break;
            case JS_EDIT_COMPLETE:
            case JS_SAVE_SKILLS:
                // The profile and the home page show what the page saved.
                MsgCenter.fireNull("UpdateHospital");
                MsgCenter.fireNull("UPDATE_MAIN_HOS");
                setResult(RESULT_OK);
                finish();
                break;
            case JS_PAY_INFO:
                new Pay(null, this).pay((String) values[0]);
                break;
            case JS_PLAY_AUDIO:
                playAudio((String) values[0]);
                break;
        }
    }

    /** Plays url; a tap while it plays stops it. */
    public void playAudio(String url) {
        if (audioPlayer == null) {
            audioPlayer = new MediaPlayer();
        }
        try {
            if (audioPlayer.isPlaying()) {
                audioPlayer.stop();
                audioPlayer.reset();
                return;
            }
            audioPlayer.reset();
            audioPlayer.setDataSource(url);
            audioPlayer.setOnPreparedListener(mp -> mp.start());
            audioPlayer.prepareAsync();
        } catch (Exception e) {
            audioPlayer.reset();
        }
    }

    @Override
    public void onDestroy() {
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        if (mWebView != null) {
            mWebView.removeJavascriptInterface("JSInvoker");
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
