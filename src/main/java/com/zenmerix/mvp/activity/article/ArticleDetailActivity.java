/*
 * Shows one article in an embedded web fragment and lets the user edit it, favourite it, send it
 * to groups, or share it. The article arrives either as a serialized bean, shown at once, or as an
 * id that DetailArticlePresenter fetches; both paths meet in showArticle. Send and share first
 * check the title and content, then go through WriteArticlePresenter or ShareArticlePrePresenter,
 * and those presenters' callbacks continue the flow. When a call fails, handleErrorResponse
 * records which action failed in pendingAction. A resubmission from its dialog sets sharePending,
 * so successFinishArticle knows whether to resume sending or sharing.
 */
package com.zenmerix.mvp.activity.article;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenmerix.im.model.HerbMenuBean;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.BaseActivity;
import com.zenmerix.mp.activities.SendToGroupActivity;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.fragments.WebViewFragment;
import com.zenmerix.mp.models.MessageEvent;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.utils.HerbMenuUtil;
import com.zenmerix.mp.utils.ShareUtil;
import com.zenmerix.mp.utils.ZhongYiBangUtil;
import com.zenmerix.mvp.bean.article.ArticleDetailBean;
import com.zenmerix.mvp.bean.article.ArticleSyncBean;
import com.zenmerix.mvp.bean.im.UploadPhotoBean;
import com.zenmerix.mvp.function.article.detailArticle.DetailArticlePresenter;
import com.zenmerix.mvp.function.article.detailArticle.IDetailArticleView;
import com.zenmerix.mvp.function.article.sharePreArticle.IShareArticleView;
import com.zenmerix.mvp.function.article.sharePreArticle.ShareArticlePrePresenter;
import com.zenmerix.mvp.function.article.writeArticle.IWriteArticleView;
import com.zenmerix.mvp.function.article.writeArticle.WriteArticlePresenter;

import config.BaseConfig;

import org.greenrobot.eventbus.EventBus;

import utils.ToastUtil;

public class ArticleDetailActivity extends BaseActivity implements IDetailArticleView, IWriteArticleView, IShareArticleView, HerbMenuUtil.HerbMenuInterface {

    /**
     * Intent extra keys; a caller passes only one of them, and parseIntent checks ARTICLE_ID
     * first.
     */
    private final static String ARTICLE = "article";
    private final static String ARTICLE_ID = "articleId";

    /**
     * Passes a fully loaded article, so onCreate can show it without a network fetch.
     */
    public static void jumpIntent(Context context, ArticleDetailBean article) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra(ARTICLE, article);
        context.startActivity(intent);
    }

    /**
     * Passes only an id, so onCreate fetches the details through detailPresenter.
     */
    public static void jumpIntent(Context context, String articleId) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra(ARTICLE_ID, articleId);
        context.startActivity(intent);

    }

    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.img_option)
    public ImageView imgOption;
    @BindView(R.id.layout_toobar)
    public RelativeLayout layoutToobar;
    @BindView(R.id.tv_option)
    public TextView tvOption;
    @BindView(R.id.tv_send)
    public TextView tvSend;
    @BindView(R.id.tv_share)
    public TextView tvShare;

    public String articleId;
    public ArticleDetailBean article;
    @BindDrawable(R.drawable.icon_edit)
    public Drawable iconEdit;
    @BindDrawable(R.drawable.icon_favourite_false)
    public Drawable iconFavouriteFalse;
    @BindDrawable(R.drawable.icon_favourite_true)
    public Drawable iconFavouriteTrue;
    @BindDrawable(R.drawable.ic_home_share)
    public Drawable iconShare;
    @BindString(R.string.i_get_it)
    public String strGetIt;
    @BindString(R.string.cancel)
    public String strCancel;
    @BindString(R.string.backToEdit)
    public String strBackToEdit;
    @BindString(R.string.edit)
    public String strEdit;
    @BindString(R.string.addedMyFavourite)
    public String strAddedMyFavourite;
    @BindString(R.string.addToMyFavourite)
    public String strAddToMyFavourite;
    @BindString(R.string.contentLackTitle)
    public String strContentLackTitle;
    @BindString(R.string.contentLackContent)
    public String strContentLackContent;

    @BindString(R.string.sendDirect)
    public String sendDirect;
    @BindString(com.zenmerix.im.R.string.updateContent)
    public String updateContent;

    @BindString(R.string.contentSensitiveEdit)
    public String strContentSensitiveEdit;
    @BindString(R.string.contentSensitiveSend)
    public String strContentSensitiveSend;


    /**
     * isMarked and isSelf hold server flags as strings compared with "1". isSelf stays null until
     * showArticle runs, and isMarked is set only for articles that are not the user's own.
     */
    public String isMarked;
    public String isSelf;

    public WebViewFragment webViewFragment;

    public String articleTitle;
    public String shareContent = "医生推荐了这篇文章给你，文章内容很有用，建议认真阅读。";
    public DialogUtil shareDialog;
    /**
     * shareUrl is filled by successSharePreArticle or successFinishArticle before the share dialog
     * opens. webUrl is filled only by loadWebFragment.
     */
    public String shareUrl;
    public String webUrl;
    public boolean sharePending; //文章保存成功后，继续之前被打断的发送或分享
    public DetailArticlePresenter detailPresenter;
    public WriteArticlePresenter writePresenter;
    public ShareArticlePrePresenter sharePresenter;
    /**
     * Holds "finish" or "share", set by handleErrorResponse; successFinishArticle reads it only
     * while sharePending is true.
     */
    public String pendingAction;

    @Override
    public int getLayout() {
        return R.layout.activity_article_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes before showArticle, which writes to the bound views and uses the bound
        // drawables and strings.
        ButterKnife.bind(this);
        parseIntent();

        // The share dialog is built once here and reused by every share path.
        setupShareDialog();
        detailPresenter = new DetailArticlePresenter(this, this);
        writePresenter = new WriteArticlePresenter(this, this);
        sharePresenter = new ShareArticlePrePresenter(this, this);
        // A bean from the intent is shown immediately; otherwise successGetArticleDetail shows the
        // fetched result.
        if (article != null)
            showArticle(article);
        else
            detailPresenter.getArticleDetail(articleId);
    }


    @OnClick({R.id.tv_share, R.id.tv_option, R.id.img_back, R.id.tv_send})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_option:
                // Clicks that arrive before showArticle has set isSelf are ignored.
                if (isSelf == null) {
                    break;
                }
                // Own articles open the editor. Other articles toggle the favourite by sending the
                // opposite of isMarked: "1" sends "0", and anything else sends "1".
                if (isSelf.equals("1")) {
                    WriteArticleActivity.jumpIntent(article, this);
                } else {
                    detailPresenter.addToFavourite(articleId, isMarked.equals("1") ? "0" : "1");
                }
                break;
            case R.id.tv_send:
                if (validateContent()) {

                    //倒流文章，去发送文章
                    if (isSelf.equals("1") && !article.getIsHref().equals("1")) {

                        // With sharePending false, successFinishArticle goes straight to
                        // SendToGroupActivity with canShare true.
                        sharePending = false;
                        writePresenter.finishArticle(articleId, article.getArticleInfo().getTitle(), article.getArticleInfo().getArticleContent(), article.getArticleInfo().getDate(), true, "send");
                    } else { //订阅文章，去分享
                        // Articles that are not the user's own, or that have isHref "1", skip
                        // saving and go directly to the group picker.
                        SendToGroupActivity.jumpIntent(this, "fromArticleShare", articleId, true);
                    }
                }
                break;
            case R.id.tv_share:
                if (validateContent()) {
                    // The second argument is "0" for the user's own article and "1" otherwise; the
                    // reply comes back through successSharePreArticle or errorSharePreArticle.
                    sharePresenter.articlePreview(articleId, article.getIsSelf().equals("1") ? "0" : "1", article.getArticleInfo().getDate(), true);
                }
                break;

        }
    }

    @OnClick(R.id.img_option)
    public void onViewClicked() {
        // Menu items are read from configdata/webview.json, and taps come back through
        // herbMenuClick.
        HerbMenuUtil menuUtil = new HerbMenuUtil(this, this, "configdata/webview.json");
        menuUtil.showPop(R.layout.pop_menu_order_detail, imgOption, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request code 1027 triggers a re-fetch, which reaches
        // showArticle again and reloads the existing fragment.
        if (requestCode == 1027 && resultCode == RESULT_OK) {
            detailPresenter.getArticleDetail(articleId);
        }
    }

    /**
     * An id extra wins. Only when the id is empty or absent is the serialized bean read, and its
     * id is copied into articleId so both fields are set.
     */
    public final void parseIntent() {
        Intent intent = getIntent();
        articleId = intent.getStringExtra(ARTICLE_ID);
        if (TextUtils.isEmpty(articleId)) {
            article = (ArticleDetailBean) intent.getSerializableExtra(ARTICLE);
            articleId = article.getArticleId();
        }
    }

    /**
     * Checks the title and then the content, stopping at the first empty one, and returns true
     * only when both are non-empty. An own article whose isHref is not "1" gets a dialog that
     * offers to return to the editor; every other article gets a dialog with a single dismiss
     * button.
     */
    public final boolean validateContent() {
        if (TextUtils.isEmpty(article.getArticleInfo().getTitle())) {
            if (isSelf.equals("1") && !article.getIsHref().equals("1")) {
                showBackToEditDialog(strContentLackTitle);
            } else {
                showGotItDialog(strContentLackTitle);
            }
            return false;
        }
        if (TextUtils.isEmpty(article.getArticleInfo().getArticleContent())) {
            if (isSelf.equals("1") && !article.getIsHref().equals("1")) {
                showBackToEditDialog(strContentLackContent);
            } else {
                showGotItDialog(strContentLackContent);
            }
            return false;
        }
        return true;
    }

    public final void copyToClipboard(String articleUrl) {
        ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setText(articleUrl);
        ToastUtil.showCenter(getApplicationContext(), "已经复制链接到剪贴板");
    }

    /**
     * Each of the three rows dismisses the dialog after acting. The copy row copies nothing when
     * shareUrl is null or empty.
     */
    public final void setupShareDialog() {
        DialogUtil fileDialog = new DialogUtil(ArticleDetailActivity.this, R.layout.layout_share_article);
        shareDialog = fileDialog;
        View dialogView = fileDialog.getLayout();
        dialogView.findViewById(com.zenmerix.im.R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
            }
        });
        TextView tvShareWechat = (TextView) dialogView.findViewById(R.id.tv_share_wechat);
        TextView tvShareMoment = (TextView) dialogView.findViewById(R.id.tv_share_moment);
        TextView tvShareUrl = (TextView) dialogView.findViewById(R.id.tv_share_url);

        tvShareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message body is DOCTOR_NAME followed by shareContent. This row passes share
                // type 3 and the next row passes type 4; the rows differ only in that value.
                ShareUtil.share(ArticleDetailActivity.this, articleTitle, BaseConfigration.DOCTOR_NAME + shareContent, shareUrl, 3);
                shareDialog.dismiss();
            }
        });
        tvShareMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtil.share(ArticleDetailActivity.this, articleTitle, BaseConfigration.DOCTOR_NAME + shareContent, shareUrl, 4);
                shareDialog.dismiss();
            }
        });
        tvShareUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(shareUrl)) {
                    copyToClipboard(shareUrl);
                }
                shareDialog.dismiss();
            }
        });
    }

    /**
     * Replaces the current article and shows the send and share buttons, then sets up the option
     * button. Own articles get the edit label and icon, and the button is hidden when isHref is
     * "1". Other articles get a label and icon that reflect isMarked.
     */
    public final void showArticle(ArticleDetailBean article) {
        this.article = article;
        Drawable drawable;
        tvSend.setVisibility(View.VISIBLE);
        tvShare.setVisibility(View.VISIBLE);

        isSelf = article.getIsSelf();
        articleTitle = article.getArticleInfo().getTitle();

        if (isSelf.equals("1")) {
            tvOption.setText(strEdit);
            drawable = iconEdit;
            if(article.getIsHref().equals("1"))  //倒流文章，不能修改，没必要显示【编辑】按钮。
            tvOption.setVisibility(View.GONE);
        } else {
            isMarked = article.getIsMarked();
            if (isMarked.equals("1")) {
                drawable = iconFavouriteTrue;
                tvOption.setText(strAddedMyFavourite);
            } else {
                drawable = iconFavouriteFalse;
                tvOption.setText(strAddToMyFavourite);
            }
        }
        // setCompoundDrawables uses the drawable's bounds as given, so the bounds are set to its
        // minimum size first, otherwise the icon may not be drawn.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvOption.setCompoundDrawables(drawable, null, null, null);

        // The first call adds the web fragment; later calls, such as those after a re-fetch, only
        // ask the existing fragment to reload.
        if (webViewFragment == null) {
            loadWebFragment(article.getArticleURL());
        } else
            webViewFragment.reloadUrl();
    }


    /**
     * Cancel does nothing; confirm opens the editor for the article currently held in the field.
     */
    public final void showBackToEditDialog(String content) {
        new DialogUtil(this, content, strCancel, strBackToEdit, new DialogUtil.SureInterface() {
            @Override
            public void sureTodo() {
                WriteArticleActivity.jumpIntent(article, ArticleDetailActivity.this);
            }
        }, new DialogUtil.NativeInterface() {
            @Override
            public void NativeTodo() {
            }
        }).showCustomDialog();
    }

    /**
     * A single-button notice whose confirm action does nothing.
     */
    public final void showGotItDialog(String content) {
        new DialogUtil(this, content, strGetIt, new DialogUtil.SureInterface() {
            @Override
            public void sureTodo() {

            }
        }).showCustomDialog();
    }

    /**
     * The page URL is the article URL followed by DoctorAPI.commonField2, then uid, action=dr, and
     * a vkey. The vkey is the MD5 of MID, a fixed string, and UID joined in that order.
     */
    public final void loadWebFragment(String url) {
        webUrl = url.concat(DoctorAPI.commonField2).
                concat("&uid=").concat(BaseConfig.UID).concat("&action=dr").
                concat("&vkey=").concat(ZhongYiBangUtil.getMD5(BaseConfig.MID + "VKEY_SALT_PLACEHOLDER" + BaseConfig.UID));

        webViewFragment = WebViewFragment.newInstance(webUrl);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fragment_container, webViewFragment);
        // commitAllowingStateLoss commits even after the activity's state has been saved instead
        // of throwing, at the cost that the addition may not survive a state restore.
        ft.commitAllowingStateLoss();
    }

    /*------------------------------------------------------------------call back******************************************************************/
    @Override
    public void successGetArticleDetail(ArticleDetailBean article) {
        showArticle(article);
    }

    @Override
    public void errorGetArticleDetail() {
    }

    /**
     * isMarked is flipped locally only after the server confirms the change. The label and icon
     * are then updated, and actionUpdateArticle is posted on the default EventBus for its
     * subscribers.
     */
    @Override
    public void successAddToFavourite() {
        isMarked = isMarked.equals("1") ? "0" : "1";
        Drawable drawable;
        if (isMarked.equals("1")) {
            drawable = iconFavouriteTrue;
            ToastUtil.showCenter(getApplicationContext(), "已成功添加");
            tvOption.setText(strAddedMyFavourite);
        } else {
            drawable = iconFavouriteFalse;
            ToastUtil.showCenter(getApplicationContext(), "已取消添加");
            tvOption.setText(strAddToMyFavourite);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvOption.setCompoundDrawables(drawable, null, null, null);
        EventBus.getDefault().post(new MessageEvent<>("actionUpdateArticle"));
    }

    @Override
    public void errorUploadPhoto() {

    }

    @Override
    public void successUploadPhoto(UploadPhotoBean uploadPhotoBean) {

    }

    /**
     * Traced outcomes: with sharePending false, the group picker opens with canShare true. With
     * sharePending true and pendingAction "finish", it opens with canShare false. With
     * sharePending true and any other pendingAction, the article URL becomes shareUrl and the
     * share dialog opens instead.
     */
    @Override
    public void successFinishArticle(String articleId) {
        boolean canShare = true; //【发送】按钮，需要触发分享
        if (sharePending) {
            if (pendingAction.equals("finish")) { //点击【两者】按钮
                canShare = false;
            } else { //现在是点击【分享】按钮，分享时还有待编辑数据提交。分享到地址，一个菜单界面，点击分享，直接返回分享地址
                shareUrl = article.getArticleURL();
                shareDialog.showBottomDialog();
                return;
            }

        }
        SendToGroupActivity.jumpIntent(this, "fromArticleShare", articleId, canShare);
    }

    /**
     * Tags the failure "finish" so a later resubmission resumes as a send.
     */
    @Override
    public void errorFinishArticle(String code, String msg, Object data) {
        handleErrorResponse(code, msg, data, "finish");
    }

    /**
     * The URL is stored before the dialog opens because the dialog's row handlers read the field,
     * not an argument.
     */
    @Override
    public void successSharePreArticle(String shareUrl) {
        this.shareUrl = shareUrl;
        shareDialog.showBottomDialog();
    }

    /**
     * Tags the failure "share" so a later resubmission opens the share dialog.
     */
    @Override
    public void errorSharePreArticle(String code, String msg, Object data) {
        handleErrorResponse(code, msg, data, "share");
    }

    @Override
    public void successSyncArticle(ArticleSyncBean articleSyncBean) {

    }

    /**
     * pendingAction is stored before branching so that a resubmission from the 1059 dialog can
     * steer successFinishArticle. Code 1056 shows the content-sensitive dialogs, offering the
     * editor for own articles whose isHref is not "1". Any code other than 1056 and 1059 shows msg
     * as a long toast when msg is not null.
     */
    public final void handleErrorResponse(String code, String msg, Object data, String pendingAction) {
        this.pendingAction = pendingAction;
        switch (code) {
            case "1056":
                if (isSelf.equals("1") && !article.getIsHref().equals("1")) {
                    showBackToEditDialog(strContentSensitiveEdit);
                } else {
                    showGotItDialog(strContentSensitiveSend);
                }
                break;
            case "1059":
                Gson gson = new Gson();
                // data is an untyped Object, so it is turned into a JSON tree and then mapped onto
                // ArticleDetailBean.
                JsonElement elemRoot = gson.toJsonTree(data); //先将返回数据转换为JsonObject
                JsonObject object = elemRoot.getAsJsonObject();
                ArticleDetailBean detail = gson.fromJson(object, ArticleDetailBean.class);
                // The updateContent button runs sureTodo and shows the returned detail. The
                // sendDirect button runs NativeTodo, which resubmits the current article with
                // sharePending true, so successFinishArticle resumes the recorded action.
                new DialogUtil(ArticleDetailActivity.this, msg, sendDirect, updateContent, new DialogUtil.SureInterface() {
                    @Override
                    public void sureTodo() {
                        showArticle(detail);
                    }
                }, new DialogUtil.NativeInterface() {
                    @Override
                    public void NativeTodo() {
                        sharePending = true;
                        writePresenter.finishArticle(articleId, article.getArticleInfo().getTitle(), article.getArticleInfo().getArticleContent(), article.getArticleInfo().getDate(), false, "send");
                    }
                }).showCustomDialog();
                break;
            default:
                if (msg != null)
                    ToastUtil.showCenterLong(getApplicationContext(), msg);
                break;
        }

    }

    @Override
    public void herbMenuClick(View view) {
        // Each menu item view carries its HerbMenuBean as its tag. Only openUrlError is acted on,
        // and every other option id is ignored.
        HerbMenuBean menuBean = (HerbMenuBean) view.getTag();
        switch (menuBean.getOptionId()) {
            case "openUrlError":
                //网页是空内容错误来源
                new DialogUtil(this, "是否网页打开无数据？点击跳转", "取消", "跳转", new DialogUtil.SureInterface() {
                    @Override
                    public void sureTodo() {
                        // webUrl is only set in loadWebFragment, so nothing opens until the
                        // article has been shown.
                        if (webUrl == null) {
                            return;
                        }
                        Intent intent = new Intent();
                        // An ACTION_VIEW intent with webUrl as its data lets another app open the
                        // same page the fragment loaded.
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(webUrl));
                        startActivity(intent);
                    }
                }, new DialogUtil.NativeInterface() {
                    @Override
                    public void NativeTodo() {

                    }
                }).showCustomDialog();
                break;
            default:
                break;
        }
    }
}
