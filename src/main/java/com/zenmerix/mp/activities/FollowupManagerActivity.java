/*
 * Shows and toggles a patient's follow-up service setting for one prescription mode, then returns
 * the outcome to the caller. Callers start it through jumpIntent with startActivityForResult;
 * onCreate reads patientId, prescMode and showSwitch and asks FollowupPresenter for the setting.
 * The presenter's successFollowup and successFollowupSave both feed applyFollowupData, which
 * updates the switch and puts one of three fragments into the container. That fragment also
 * becomes beforeFinishListener, and while one is set, finish hands control to it; otherwise
 * setResult(Bundle) returns both flags with RESULT_OK and closes.
 */
package com.zenmerix.mp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zenmerix.mp.R;
import com.zenmerix.mp.fragments.BaseFragment;
import com.zenmerix.mp.fragments.followup.FollowupFragment;
import com.zenmerix.mp.fragments.followup.FollowupSpecialOnlineFragment;
import com.zenmerix.mp.fragments.followup.FollowupSpecialPhotoFragment;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;
import com.zenmerix.mvp.bean.followup.FollowupBean;
import com.zenmerix.mvp.bean.followup.FollowupSpecialBean;
import com.zenmerix.mvp.bean.followup.FollowupUsualBean;
import com.zenmerix.mvp.bean.followup.TreatPlanSpecialBean;
import com.zenmerix.mvp.bean.followup.TreatPlanSpecialPhotoBean;
import com.zenmerix.mvp.bean.prescribe.DiagnosisFeeBean;
import com.zenmerix.mvp.function.followup.FollowupPresenter;
import com.zenmerix.mvp.function.followup.IFollowupView;

/**
 * 复诊管家
 */

public class FollowupManagerActivity extends ToolbarBaseActivity
        implements IFollowupView {

    @BindView(R.id.tv_switch)
    public TextView tvSwitch;//复诊按钮
    @BindView(R.id.fragment_followup)
    public FrameLayout layoutContainer;//fragment容器
    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    @BindView(R.id.layout_switch)
    public LinearLayout layoutSwitch;//复诊管家开关
    @BindString(R.string.switchOpen)
    public String strSwitchOpen;//文本
    @BindString(R.string.switchClose)
    public String strSwitchClose;

    /**
     * Created in initPresenter; its replies come back through the IFollowupView methods below.
     */
    public FollowupPresenter presenter;
    public String patientId;//病人id
    public String prescMode;//开方方式
    /**
     * 是否已开通服务
     */
    public boolean followupSwitch;
    /**
     * 复诊管家状态
     */
    public boolean followupServiceDoctor;
    /**
     * Defaults to true when the extra is absent; together with followupServiceDoctor it decides
     * whether the switch row is visible.
     */
    public boolean showSwitch;
    /**
     * Holds the fragment currently shown; while non-null, finish does not close the activity by
     * itself.
     */
    public BeforeFinishListener beforeFinishListener;

    /**
     * 关闭页面前的回调
     */
    public interface BeforeFinishListener {
        void beforeFinish();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_followup_manager;
    }

    public boolean isFollowupServiceDoctor() {
        return followupServiceDoctor;
    }

    public boolean isFollowupSwitch() {
        return followupSwitch;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();
        initPresenter();
    }

    /**
     * 从intent中取出参数
     */
    public final void parseIntent() {
        Intent intent = getIntent();
        patientId = intent.getStringExtra("patientId");
        prescMode = intent.getStringExtra("prescMode");
        showSwitch = intent.getBooleanExtra("showSwitch", true);
    }

    /*初始化presenter并请求设置*/
    public final void initPresenter() {
        // The request is sent right away, and its result reaches the screen only through
        // successFollowup.
        presenter = new FollowupPresenter(this, this);
        getFollowupSetting();
    }

    @Override
    public void onDestroy() {
        if (beforeFinishListener != null) {
            beforeFinishListener = null;
        }
        super.onDestroy();
    }

    /**
     * 开关处理逻辑和底层fragment设置
     *
     * @param data
     */
    public final void applyFollowupData(Object data) {
        Gson gson = new Gson();
        JsonObject jo = gson.toJsonTree(data).getAsJsonObject();
        followupServiceDoctor = jo.get("followupServiceDoctor").getAsBoolean();
        followupSwitch = jo.get("followupTreatSwitch").getAsBoolean();
        tvSwitch.setText(followupSwitch ? strSwitchOpen : strSwitchClose);
        tvSwitch.setSelected(followupSwitch);//开关
        layoutContainer.setVisibility(followupSwitch ? View.VISIBLE : View.GONE);
        // Returning here leaves any earlier fragment and beforeFinishListener in place, only
        // hidden with the container.
        if (!followupSwitch) {//复诊管家没开，不显示详情
            return;
        }
        BaseFragment fragment = null;
        BeforeFinishListener listener = null;
        // With followupServiceDoctor set, prescMode picks the bean: "online" parses
        // TreatPlanSpecialBean plans, "photo" parses TreatPlanSpecialPhotoBean; the TypeToken
        // keeps the generic argument for Gson.
        if (followupServiceDoctor) {//展示复诊管家详情
            FollowupSpecialBean modelBean;
            switch (prescMode) {
                case "online"://快速在线
                    modelBean = gson.fromJson(jo.toString(), new TypeToken<FollowupSpecialBean<TreatPlanSpecialBean>>() {
                    }.getType());
                    FollowupSpecialOnlineFragment onlineFragment = FollowupSpecialOnlineFragment.newInstance(modelBean, patientId, prescMode);
                    fragment = onlineFragment;
                    listener = onlineFragment;
                    break;
                case "photo"://拍方开方
                    modelBean = gson.fromJson(jo.toString(), new TypeToken<FollowupSpecialBean<TreatPlanSpecialPhotoBean>>() {
                    }.getType());
                    FollowupSpecialPhotoFragment photoFragment = FollowupSpecialPhotoFragment.newInstance(modelBean, patientId, prescMode);
                    fragment = photoFragment;
                    listener = photoFragment;
                    break;
            }
        } else {//展示复诊服务详情
            // The usual service screen also receives showSwitch, unlike the two special fragments.
            FollowupUsualBean modelBean = gson.fromJson(jo.toString(), FollowupUsualBean.class);
            FollowupFragment followupFragment = FollowupFragment.newInstance(modelBean, prescMode, showSwitch, patientId);
            fragment = followupFragment;
            listener = followupFragment;
        }
        // Replaced on every applied reply, so the listener always matches the fragment just shown.
        beforeFinishListener = listener;
        showFragment(fragment);
    }

    /**
     * 切换复诊管家状态
     */
    @OnClick(R.id.tv_switch)
    public void changeSwitch(View v) {
        boolean selected = v.isSelected();
        presenter.followupSettingSave(patientId, !selected, prescMode);
    }

    /*切换fragment*/
    public final void showFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fragment_followup, fragment);
        // Lets the replacement go through even after the state is saved, for example when a
        // presenter reply arrives while in the background, though such a change may be lost if the
        // activity is restored.
        transaction.commitAllowingStateLoss();//无状态提交
    }

    /**
     * fragment保存数据，关闭当前Activity
     */
    @Override
    public void finish() {
        if (beforeFinishListener != null) {
            beforeFinishListener.beforeFinish();
        } else {
            setResult(new Bundle());
        }
    }

    /**
     * 请求复诊管家相关接口
     */
    public void getFollowupSetting() {
        presenter.followupSetting(patientId, prescMode);
    }

    /**
     * Scrolls vertically to y pixels, with the horizontal offset fixed at 0.
     */
    public void scollToY(int y) {
        scrollView.scrollTo(0, y);
    }

    /**
     * Adds both flags to the given bundle, with the switch state read from tvSwitch's selection as
     * last set by applyFollowupData, then really closes through super.finish.
     */
    public void setResult(Bundle bundle) {
        bundle.putBoolean("followupServiceDoctor", followupServiceDoctor);
        bundle.putBoolean("followupServiceSwitch", tvSwitch.isSelected());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * context must be an Activity, since the cast to Activity throws ClassCastException for any
     * other Context.
     */
    public static void jumpIntent(Context context, boolean showSwitch, String patientId, String presMode, int requestCode) {
        Intent intent = new Intent(context, FollowupManagerActivity.class);
        intent.putExtra("patientId", patientId);
        intent.putExtra("prescMode", presMode);
        intent.putExtra("showSwitch", showSwitch);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * These IFollowupView callbacks have no effect on this screen.
     */
    @Override
    public void doctorStatusChange(String status) {
    }

    @Override
    public void successFollowup(Object obj) {
        applyFollowupData(obj);
        // Switch row visibility is decided only on the first load; a later save does not change
        // it.
        layoutSwitch.setVisibility(followupServiceDoctor || showSwitch ? View.VISIBLE : View.GONE);
    }

    @Override
    public void successFollowupSave(Object obj) {
        applyFollowupData(obj);
    }

    @Override
    public void successFollowUpSetting(FollowupBean followupBean) {

    }

    @Override
    public void successGetFee(DiagnosisFeeBean fee) {

    }

    @Override
    public void successSaveSetting() {

    }

    @Override
    public void successSaveFee(Object fee) {

    }
}
