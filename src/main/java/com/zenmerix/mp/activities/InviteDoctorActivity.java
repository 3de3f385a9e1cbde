/*
 * Shows a doctor's invitation progress and lets them share an invite link. onCreate sends the
 * invite-detail request and sets up the back and share clicks. When the response arrives,
 * onSuccess parses its data object with Gson. showInviteData then fills the reward label, the
 * invited count, the rule text, the bottom tip and the wave level, and stores the share title,
 * content and URL in fields. The share dialog is built once and reused, and it reads those fields
 * when a WeChat or Moments button is tapped, so sharing depends on the response having arrived
 * first.
 */
package com.zenmerix.mp.activities;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.R;
import com.zenmerix.mp.models.InviteDoctorModel;
import com.zenmerix.mp.utils.ShareUtil;
import com.zenmerix.mp.utils.WaveHelper;
import com.zenmerix.mp.widgets.WaveView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import utils.SpannableUtil;

/**
 * 邀请医生
 */
public class InviteDoctorActivity extends BaseActivity {
    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.tv_title)
    public TextView txtTitle;
    @BindView(R.id.tv_right)
    public TextView txtRight;
    @BindView(R.id.tv_invite_title)
    public TextView tvInviteTitle;
    @BindView(R.id.viewLine)
    public View viewLine;
    @BindView(R.id.tv_inviteRewardTitle)
    public TextView tvInviteRewardTitle;
    @BindView(R.id.viewLine2)
    public View viewLine2;
    @BindView(R.id.tv_inviteRule)
    public TextView tvInviteRule;
    @BindView(R.id.waveView_invite)
    public WaveView waveViewInvite;
    @BindView(R.id.tv_invite_num)
    public TextView tvInviteNum;
    @BindView(R.id.tv_inviteShare)
    public TextView tvInviteShare;
    @BindView(R.id.activity_invite_doctor)
    public LinearLayout activityInviteDoctor;
    @BindView(R.id.tv_tip)
    public TextView tvTip;

    @Override
    public int getLayout() {
        return R.layout.activity_invite_doctor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request is sent before the views are set up; its result comes back later through
        // onSuccess via the shared okHttpCallback.
        DoctorAPI.getInviteDetail(okHttpCallback);
        initPageViews();
    }

    /**
     * 初始化控件
     */
    private void initPageViews() {
        setTitle(getString(R.string.inviteDoctorTitle));
        setViewClick(R.id.img_back);
        setViewClick(R.id.tv_inviteShare);
        // Gives the wave view a border of width 1 in a light orange; its fill level is set only
        // once the response arrives.
        waveViewInvite.setBorder(1, Color.parseColor("#ffded3"));
    }

    /**
     * 点击事件
     */
    @Override
    public void OnViewClick(View v) {
        // Handles the page's back and share views as well as the buttons inside the share dialog;
        // those dialog ids exist only after showShareDialog has created shareDialog.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_inviteShare:
                showShareDialog();
                break;
            case R.id.img_weChat:
                // Shares with the title, content and URL stored by showInviteData, then closes the
                // dialog; until the response has been handled these fields are still null.
                ShareUtil.share(this, msgTitle, msgContent, msgUrl, ShareUtil.WECHATTYPE);
                shareDialog.dismiss();
                break;
            case R.id.img_pengyou:
                ShareUtil.share(this, msgTitle, msgContent, msgUrl, ShareUtil.MOMTYPE);
                shareDialog.dismiss();
                break;
            case R.id.txt_next:
            // The dialog's skip text and close icon both just dismiss it.
            case R.id.img_finished:
                shareDialog.dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * Inflated once together with shareDialog and attached again on each show.
     */
    public View shareView;
    public AlertDialog shareDialog;

    /**
     * 分享弹窗
     */
    public final void showShareDialog() {
        // The dialog and its view are built only on the first call; later calls reuse them, so the
        // listeners and texts are set just once.
        if (shareDialog == null) {
            shareDialog = new AlertDialog.Builder(this).create();
            shareDialog.setCancelable(true);
            shareView = LayoutInflater.from(this).inflate(R.layout.layout_share, null);
            ImageView imgQQ = (ImageView) shareView.findViewById(R.id.img_QQ);//QQ分享按钮
            ImageView imgQzone = (ImageView) shareView.findViewById(R.id.img_Qzone);//QQ空间分享按钮
            ImageView imgWeChat = (ImageView) shareView.findViewById(R.id.img_weChat);//微信分享按钮
            ImageView imgPengYou = (ImageView) shareView.findViewById(R.id.img_pengyou);//朋友圈分享按钮
            ImageView imgFinish = (ImageView) shareView.findViewById(R.id.img_finished);
            TextView txtNext = (TextView) shareView.findViewById(R.id.txt_next);
            imgWeChat.setOnClickListener(this);
            imgPengYou.setOnClickListener(this);
            imgFinish.setOnClickListener(this);
            txtNext.setOnClickListener(this);
            TextView tvTitle = (TextView) shareView.findViewById(R.id.tv_title);
            TextView txtShare = (TextView) shareView.findViewById(R.id.txt_share);
            tvTitle.setText(getString(R.string.shareInviteDoctorTitle));
            txtShare.setText(getString(R.string.shareInviteDoctorContent));
            // Only WeChat and Moments are offered: the QQ and Qzone buttons are hidden and get no
            // listeners.
            imgQQ.setVisibility(View.GONE);
            imgQzone.setVisibility(View.GONE);
        }
        shareDialog.show();//显示dialog
        // The custom view is set after show(), because an AlertDialog builds its own content when
        // first shown and would otherwise replace it.
        shareDialog.setContentView(shareView);
        Window dialogWindow = shareDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.PopupAnimation);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Stretches the dialog to the full display width; with gravity BOTTOM it sits as a sheet
        // along the bottom edge.
        lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth() * 1;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        // Cancels OkHttp requests carrying the invite-detail tag before the activity is torn down.
        OkHttpUtils.getInstance().cancelTag("v2/doctor/inviteDetail");
        super.onDestroy();
    }

    /**
     * Http请求成功回调
     */
    @Override
    public void onSuccess(JSONObject jsonObject, String apiName) {
        // Every successful response is parsed as invite detail, whatever apiName it came from; the
        // data object is mapped onto InviteDoctorModel with Gson.
        super.onSuccess(jsonObject, apiName);
        JSONObject data = jsonObject.optJSONObject("data");
        InviteDoctorModel model = new Gson().fromJson(data.toString(), InviteDoctorModel.class);
        showInviteData(model);
        // Sharing is enabled only after the share title, content and URL have been filled from the
        // response.
        tvInviteShare.setEnabled(true);
    }

    /**
     * 设置控件内容
     */
    public final void showInviteData(InviteDoctorModel model) {
        tvInviteRewardTitle.setText(model.getInvitedData().getTotalInvitedEarningLabel());
        int invitedNum = model.getInvitedData().getInvitedNum();
        msgContent = model.getMsgData().getMsgContent();
        msgTitle = model.getMsgData().getMsgTitle();
        msgUrl = model.getMsgData().getMsgShowUrl();
        // The count text is built from three pieces. For example, 5 invitations give the invited
        // label, "5" and the people label.
        ArrayList<String> strings = new ArrayList<>();
        strings.add(getString(R.string.invited));
        strings.add(String.valueOf(invitedNum));
        strings.add(getString(R.string.people));
        SpannableUtil.Builder builder = SpannableUtil.getBuilder(strings);
        tvInviteNum.setText(builder.defaultSetting());
        SpannableUtil.Builder builder1 = SpannableUtil.getArrayBuilder();
        builder1.setDefaultColor(getResources().getColor(R.color.main_color_orange));
        builder1.setDefaultForegroundColor(getResources().getColor(R.color.slate_grey));

        String label = model.getLabel();
        tvInviteRule.setText(SpannableUtil.getArrayBuilder().regular(label));
        // Maps the invite count onto the wave's fill ratio, with 12 people counting as a full
        // tank, and keeps the result between 0.1 and 0.9. For example, 6 people give 0.5, while 15
        // give 1.25 and are cut to 0.9. A count of 0 is raised to 0.1 so an empty count still
        // shows some water.
        float level = invitedNum / 12.f;
        if (level > 0.9f) {
            level = 0.9f;
        } else if (level == 0.f) {
            level = 0.1f;
        }
        waveViewInvite.setWaterLevelRatio(level);
        // A new WaveHelper is created and started for the wave view each time data is shown.
        WaveHelper mWaveHelper = new WaveHelper(waveViewInvite);
        mWaveHelper.start();
        tvTip.setText(model.getBottomTip());
    }

    public String msgTitle;
    public String msgContent, msgUrl;
}
