/*
 * Loads one questionnaire by id, renders its questions into a container, and lets the user send it
 * once a version check passes. jumpIntent puts the id in the intent, parseIntent passes it to the
 * presenter, and successInquiryInit parses the response into fatherBean, which the send, share and
 * edit actions all read. Tapping send asks the presenter to compare versions: a match, or a later
 * successful save, opens the send flow, while a mismatch shows a dialog that either rebinds the
 * newer copy or saves the current one. A REQUEST_CODE_MAIN result carrying a bean replaces
 * fatherBean and redraws the screen.
 */
package com.zenmerix.mvp.activity.inquiry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenmerix.mp.R;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.models.NewHomeDataModel;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.utils.ShareUtil;
import com.zenmerix.mp.utils.ZhongYiBangUtil;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;
import com.zenmerix.mvp.bean.inquiry.BaseQuestion;
import com.zenmerix.mvp.bean.inquiry.InquiryBean;
import com.zenmerix.mvp.bean.inquiry.InquiryFatherBean;
import com.zenmerix.mvp.bean.inquiry.QuestionEssayBean;
import com.zenmerix.mvp.bean.inquiry.QuestionMultipleBean;
import com.zenmerix.mvp.function.inquiry.InquiryInit.InquiryCheckView;
import com.zenmerix.mvp.function.inquiry.InquiryInit.InquiryInitPresenter;
import com.zenmerix.mvp.function.inquiry.InquiryInit.InquiryInitView;
import com.zenmerix.mvp.function.inquiry.customView.QuestionEssayShowView;
import com.zenmerix.mvp.function.inquiry.customView.QuestionMultipleShowView;
import com.zenmerix.mvp.single.DoctorInfoSingle;
import com.zenmerix.mvp.widgets.XLToolbar;

import config.BaseConfig;

import java.util.List;

public class InquiryDetailActivity extends ToolbarBaseActivity implements InquiryInitView, InquiryCheckView {

    @BindView(R.id.tv_inquiry_title)
    public TextView tvInquiryTitle;
    @BindView(R.id.tv_inquiry_description)
    public TextView tvInquiryDescription;
    @BindView(R.id.layout_qus_container)
    public LinearLayout layoutQusContainer;
    @BindView(R.id.toolbar)
    public XLToolbar toolbar;
    @BindView(R.id.scroll_view)
    public ScrollView scrollView;
    @BindView(R.id.tv_send)
    public TextView tvSend;
    @BindString(R.string.titleShareInquiry)
    public String strTitleShareInquiry;
    @BindString(R.string.contentShareInquiry)
    public String strContentShareInquiry;
    @BindString(R.string.sendDirect)
    public String sendDirect;
    @BindString(com.zenmerix.im.R.string.updateContent)
    public String updateContent;

    private static final String ARGUMENT_INQUIRY_DATA = "intentInquiryBean";
    private static final int REQUEST_CODE_MAIN = 1022;
    private static final String ARGUMENT_INQUIRY_ID = "intentInquiryId";
    public String intentInquiryId;
    public InquiryInitPresenter presenter;
    public InquiryFatherBean fatherBean;

    @Override
    public int getLayout() {
        return R.layout.activity_inquiry_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before parseIntent, which calls presenter.inquiryInit; swapping
        // these two lines would throw a NullPointerException. The activity is passed for all three
        // arguments because it implements both view interfaces.
        presenter = new InquiryInitPresenter(this, this, this);
        parseIntent();
    }

    @Override
    public void onDestroy() {
        // Guards against presenter never having been assigned, so destroy is only called on a real
        // instance.
        if (null != presenter) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_MAIN:
                if (resultCode == RESULT_OK && data != null) {
                    // The returned bean replaces the current one entirely. Scrolling to the top
                    // first puts the new title in view before the list is rebuilt.
                    fatherBean = (InquiryFatherBean) data.getSerializableExtra(ARGUMENT_INQUIRY_DATA);
                    scrollView.smoothScrollTo(0, 0);
                    bindFatherBean(fatherBean);
                }
                break;
        }
    }

    public final void parseIntent() {
        // A missing extra yields null, which is passed to the presenter unchanged.
        this.intentInquiryId = getIntent().getStringExtra(ARGUMENT_INQUIRY_ID);
        presenter.inquiryInit(intentInquiryId);
    }

    @OnClick(R.id.tv_send)
    public void sendClick() {
        String version;
        String inquiryId;
        // A demo bean keeps its id and version in demoData, and any other bean keeps them in
        // inquiryData. The check compares this version against the server copy.
        if (fatherBean.isDemo()) {
            version = fatherBean.getDemoData().getInquiryVersion();
            inquiryId = fatherBean.getDemoData().getInquiryId();
        } else {
            version = fatherBean.getInquiryData().getInquiryVersion();
            inquiryId = fatherBean.getInquiryData().getInquiryId();
        }
        //请求检测是否更新
        presenter.inquirySendConflictCheck(inquiryId, version);
    }

    public final void showSendDialog() {
        //公众号发送无弹窗
        if (ZhongYiBangUtil.isChannelMp()) {
            // On the MP channel the chooser dialog is skipped and the send screen opens directly,
            // with the id picked by the same demo test as sendClick.
            SendInquiryActivity.jumpIntent(this, fatherBean.isDemo() ? fatherBean.getDemoData().getInquiryId() : fatherBean.getInquiryData().getInquiryId());
        } else {
            DialogUtil dialog = new DialogUtil(InquiryDetailActivity.this, R.layout.dialog_send_inquiry);
            View view = dialog.getLayout();
            View tv_contact = view.findViewById(R.id.tv_contact);
            View img_close = view.findViewById(com.zenmerix.im.R.id.img_close);
            View tv_weChat = view.findViewById(R.id.tv_weChat);
            // Each of the three dialog buttons dismisses the dialog, two of them after performing
            // their action.
            img_close.setOnClickListener(v -> {
                dialog.dismiss();
            });
            tv_contact.setOnClickListener(v -> {
                onContactClick(dialog, v);
            });
            tv_weChat.setOnClickListener(v -> {
                shareToWeChat(dialog, v);
            });
            dialog.showBottomDialog();
        }
    }

    private void shareToWeChat(DialogUtil dialog, View v) {
        // The share link is the HOSTWX page plus doctorId, inquiryId, appId and version query
        // parameters. shareId is the MD5 of EUID followed by the current millis, so each share
        // gets a new value; for example, EUID "42" at millis 5000 hashes "425000".
        String url = BaseConfigration.HOSTWX.concat("/v3.5-inquiry-share.html?doctorId=").concat(BaseConfig.EUID)
                .concat("&inquiryId=").concat(fatherBean.getInquiryData().getInquiryId())
                .concat("&appId=").concat(DoctorInfoSingle.getInstance(getApplicationContext()).getWeChatAppId())
                .concat("&version=").concat(fatherBean.getInquiryData().getInquiryVersion())
                .concat("&shareId=").concat(ZhongYiBangUtil.getMD5(BaseConfig.EUID.concat(String.valueOf(System.currentTimeMillis()))));

        NewHomeDataModel.DoctorInfoBean doctorInfo = DoctorInfoSingle.getInstance(getApplicationContext()).getDoctorInfo();
        // The doctor's name is formatted into the share title, and the doctor's head image URL
        // goes with the link.
        ShareUtil.share(this, String.format(strTitleShareInquiry, doctorInfo.getName()), strContentShareInquiry, url, doctorInfo.getHeadUrl(), 3);
        dialog.dismiss();
    }

    private void onContactClick(DialogUtil dialog, View v) {
        //发送
        SendInquiryActivity.jumpIntent(this, fatherBean.getInquiryData().getInquiryId());
        dialog.dismiss();
    }

    @Override
    public void rightOption(View view) {
        InquiryEditActivity.jumpIntent(this, fatherBean, "configuration");
    }

    public final void bindFatherBean(InquiryFatherBean inquiryFatherBean) {
        this.fatherBean = inquiryFatherBean;
        // Clearing first stops a rebind from appending a second copy of every question.
        layoutQusContainer.removeAllViews();
        // Both halves are rendered, and renderInquiry skips whichever is null. If both are
        // present, their questions stack and inquiryData's title wins because it is set last.
        renderInquiry(fatherBean.getDemoData());
        renderInquiry(fatherBean.getInquiryData());
    }

    public final void renderInquiry(InquiryBean data) {
        if (null == data) {
            return;
        }
        //渲染问卷内容
        List<BaseQuestion> subjects = data.getSubjects();
        // Numbers come from the position in the full list, skipped types included. For example,
        // types [3, 5, 1] show as questions 1 and 3.
        for (int i = 0; i < subjects.size(); i++) {
            BaseQuestion baseQuestion = subjects.get(i);
            LinearLayout view;
            // type 3 is an essay question, types 1 and 2 are choice questions
            switch (baseQuestion.getType()) {
                case 3: {
                    view = new QuestionEssayShowView(this);
                    ((QuestionEssayShowView) view).parseData((QuestionEssayBean) baseQuestion, i + 1);
                    break;
                }
                case 1:
                case 2: {
                    view = new QuestionMultipleShowView(this);
                    ((QuestionMultipleShowView) view).parseData((QuestionMultipleBean) baseQuestion, i + 1);
                    break;
                }
                default:
                    // Unknown types skip addView, so no empty row is added.
                    continue;
            }
            layoutQusContainer.addView(view);
        }
        //标题以及描述赋值
        tvInquiryTitle.setText(data.getTitle());
        tvInquiryDescription.setText(data.getSubTitle());
    }

    @Override
    public void successInquiryInit(Object response) {
        // Each successful load builds a fresh bean rather than updating the previous one.
        this.fatherBean = new InquiryFatherBean();
        fatherBean.parseJson(response);
        bindFatherBean(fatherBean);
        // The edit option and the send button are enabled only after the bean has been bound.
        toolbar.changeRightEnable(true);
        tvSend.setEnabled(true);
    }

    @Override
    public void errorInquiryInit() {

    }

    @Override
    public void successInquirySave(String inquiryId) {
        //问卷保存成功
        showSendDialog();
    }

    @Override
    public void errorInquirySave(String errMessage, InquiryFatherBean jsonBean) {

    }

    @Override
    public void successCheckInquiry() {
        //版本号一致
        showSendDialog();
    }

    @Override
    public void errorCheckInquiry(String errMessage, InquiryFatherBean jsonBean) {
        //版本号不一致 提示更新问卷后才能发送
        new DialogUtil(this, errMessage, sendDirect, updateContent, () -> reloadBean(jsonBean), new DialogUtil.NativeInterface() {
            @Override
            public void NativeTodo() {
                presenter.inquirySave(fatherBean.getInquiryData().getInquiryId(), "configuration", new Gson().toJson(fatherBean.getInquiryData()), fatherBean.getInquiryData().getInquiryVersion(), false);
            }
        }).showCustomDialog();
    }

    private void reloadBean(InquiryFatherBean jsonBean) {
        bindFatherBean(jsonBean);
    }

    /**
     * Starts the screen with the id that parseIntent reads back under ARGUMENT_INQUIRY_ID.
     */
    public static void jumpIntent(Context context, String inquiryId) {
        Intent intent = new Intent(context, InquiryDetailActivity.class);
        intent.putExtra(ARGUMENT_INQUIRY_ID, inquiryId);
        context.startActivity(intent);
    }
}
