/*
 * Drives a settings screen for a doctor account: it shows or hides menu rows by module limits,
 * opens the matching screens on click, and talks to the server to toggle a private-account switch,
 * open account details and check for a new version. Server calls take stringCallback, and replies
 * come back through onSuccess, onError and onFail, which tell requests apart by whether their tag
 * contains an API path. If the server answers a switch or account request with code "1025",
 * showVerificationDialog asks for an SMS code, and the same request is sent again with it.
 * homeData is loaded lazily from XLUtil and reloaded when an "UPDATE_SETTING" message arrives. The
 * fragment needs onAttach to set activity and onCreateView to bind views and create gson before
 * clicks or replies are handled.
 */
package com.zenmerix.mp.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.R;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.Observer.MsgListener;
import com.zenmerix.mp.activities.AboutUsActivity;
import com.zenmerix.mp.activities.BaseWebViewActivity;
import com.zenmerix.mp.activities.BlacklistActivity;
import com.zenmerix.mp.activities.DoctorIncomeActivity;
import com.zenmerix.mp.activities.EditProfileActivity;
import com.zenmerix.mp.activities.InviteDoctorActivity;
import com.zenmerix.mp.activities.MedPartnerAccountActivity;
import com.zenmerix.mp.activities.WelcomeCardActivity;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.login.ForgetPassWdActivity;
import com.zenmerix.mp.models.ModuleLimitModel;
import com.zenmerix.mp.models.NewHomeDataModel;
import com.zenmerix.mp.utils.AccountUtil;
import com.zenmerix.mp.utils.CallPhoneUtils;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.utils.SharedPreferencesUtil;
import com.zenmerix.mp.utils.XLUtil;
import com.zenmerix.mp.utils.ZhongYiBangUtil;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;
import com.zenmerix.mvp.activity.parent.PartnerDoctorActivity;
import com.zenmerix.mvp.activity.setting.AcquiredFlagActivity;
import com.zenmerix.mvp.activity.subAccount.StudentAccountActivity;
import com.zenmerix.mvp.db.TopicManager;
import com.zenmerix.mvp.setting.AccountManagerActivity;
import com.zenmerix.mvp.setting.PrivacyManagerActivity;

import config.BaseConfig;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import utils.ToastUtil;

/**
 * Settings fragment whose view fields are bound by ButterKnife in onCreateView and released by
 * unbinder in onDestroyView; views must not be touched before binding or after unbinding.
 */
public class SettingFragment extends BaseFragment {
    /**
     * Dialog type for the account-detail flow: the code request uses auth code type "acde", and
     * confirming calls getAccount with the typed code.
     */
    public static final int GET_ACCOUNT=1;
    /**
     * Dialog type for the switch flow; onError passes the literal 2, and showVerificationDialog
     * treats any value other than GET_ACCOUNT as this flow.
     */
    public static final int VEREFICATION_CODE=2;
    @BindView(R.id.tv_switch)
    public TextView tvSwitch;
    @BindView(R.id.tv_account)
    public TextView tvAccount;
    @BindView(R.id.tv_blackList)
    public TextView tvBlackList;
    @BindView(R.id.tv_diag_history)
    public TextView tvDiagHistory;
    @BindView(R.id.tv_aboutUs)
    public TextView tvAboutUs;
    @BindView(R.id.tv_stu_account)
    public TextView tvStuAccount;
    @BindView(R.id.layout_invite_doctor)
    public TextView layoutInviteDoctor;
    @BindView(R.id.layout_partner_doctor)
    public TextView layoutPartnerDoctor;
    @BindView(R.id.tv_agreement)
    public TextView tvAgreement;
    @BindView(R.id.tv_changePwd)
    public TextView tvChangePwd;
    @BindView(R.id.tv_acquired_flag)
    public TextView tvFlag;
    @BindView(R.id.layout_about_us)
    public RelativeLayout layoutAboutUs;
    @BindView(R.id.tv_contactUs)
    public TextView tvContactUs;
    @BindView(R.id.tv_edit_profile)
    public TextView tvEditProfile;
    @BindView(R.id.tv_new_version)
    public TextView tvNewVersion;
    @BindView(R.id.tv_account_manager)
    public TextView tvAccountManager;
    @BindView(R.id.tv_privacy_manager)
    public TextView tvPrivacyManager;
    @BindView(R.id.tv_privacy_policy)
    public TextView tvPrivacyPolicy;
    @BindView(R.id.tv_debug)
    public TextView tvDebug;
    /**
     * Set in onAttach only when the host activity implements SwitchChangeListener; otherwise it
     * stays null and onSuccess skips the notification.
     */
    public SwitchChangeListener switchListener;
    /**
     * Holds the most recent verification dialog so onSuccess can dismiss it after a code-backed
     * request succeeds.
     */
    public DialogUtil dialogUtil;
    public Unbinder unbinder;
    public Disposable countDownDisposable;// 倒计时订阅
    public CompositeDisposable disposables;// 取消订阅队列
    /**
     * The "get code" button of the current verification dialog; the countdown and the getAuthCode
     * error paths rewrite its text and enabled state.
     */
    public TextView getCodeView;
    /**
     * Host activity captured in onAttach; used as the Context for intents, dialogs, toasts and
     * resources throughout.
     */
    public Activity activity;
    public Gson gson;// 处理数据的
    /**
     * Cached home data; null until loadHomeData finds data, so each reader checks it or calls
     * ensureHomeData first.
     */
    public NewHomeDataModel homeData;
    /**
     * Format string that receives the seconds left, a Long from 60 down to 0, in startCountDown.
     */
    @BindString(R.string.countDownCode)
    public String strCountDownCode;
    @BindString(R.string.againGetCode)
    public String strAgainGetCode;
    @BindColor(R.color.brown_grey)
    public int brown_grey;
    @BindColor(R.color.white)
    public int colorWhite;


    // Add subscription task to CompositeDisposable


    public void addSubscription(Disposable s) {
        // A null disposable is ignored, which covers a subscription that produced no handle.
        if (s == null) {
            return;
        }
        // The composite is created lazily on the first add, so it stays null until a countdown
        // starts.
        if (this.disposables == null) {
            this.disposables = new CompositeDisposable();
        }
        this.disposables.add(s);
    }

    //unSubScribe
    public void dispose(Disposable s) {
        // CompositeDisposable.remove also disposes the item, so this stops the countdown; an item
        // that is already disposed is left alone.
        if (disposables != null && s != null) {
            if (!s.isDisposed()) {
                disposables.remove(s);
            }
        }
    }

    /**
     * Re-applies the module limits to the menu and asks the server about a new version; the reply
     * restyles tvNewVersion in onSuccess or onError.
     */
    public void gotoRefresh() {
        updateMenuVisibility();
        DoctorAPI.checkNewVersion(stringCallback);
    }

    /**
     * One handler for all bound rows, dispatched on the clicked view's id; rows that need doctor
     * data return early while homeData or its doctor info is missing.
     */
    @OnClick({2131298496, 2131297699, 2131297803, 2131297767, 2131297694, 2131298312, 2131297316, 2131297863,
            2131298466, 2131297830, 2131297897, 2131297067, 2131297948, 2131297125, 2131297719, 2131297701, 2131298438,
            2131297917, 2131297700, 2131298311})
    public void click(View view) {
        // Home data may not be cached yet, so it is loaded before any case reads it.
        ensureHomeData();
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_acquired_flag:// 获得的能力标识
                ToolbarBaseActivity.jumpIntent(activity, AcquiredFlagActivity.class);
                break;
            case R.id.tv_title:
                handleDebugClick("one");
                break;
            case R.id.tv_switch:
                // First attempt sends an empty code and the opposite of the current state
                // (selected means on, so it asks for "off"); a "1025" reply opens the code dialog.
                DoctorAPI.switchAccount("", view.isSelected() ? "off" : "on", stringCallback);
                break;
            case R.id.tv_account:
                // Account details need doctor info; without it the click does nothing.
                if (homeData == null || homeData.getDoctorInfo() == null) {
                    return;
                }
                DoctorAPI.getAccount(stringCallback);
                break;
            case R.id.tv_blackList:
                intent = new Intent(activity, BlacklistActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_diag_history:
                MedPartnerAccountActivity.jumpIntent(activity, MedPartnerAccountActivity.class);
                break;
            case R.id.tv_stu_account:
                ToolbarBaseActivity.jumpIntent(activity, StudentAccountActivity.class);
                break;
            case R.id.tv_aboutUs:
                intent = new Intent(activity, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_changePwd:
                intent = new Intent(activity, ForgetPassWdActivity.class);
                // "from" = 1 and the current UID tell the password screen which flow it serves.
                Bundle bundle = new Bundle();
                bundle.putInt("from", 1);
                bundle.putString("uid", BaseConfig.UID);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_privacy_policy:
                openUrl(DoctorAPI.PRIVACY);
                break;
            case R.id.tv_agreement:
                BaseWebViewActivity.jumpIntent(activity, DoctorAPI.userAgreement);
                break;
            case R.id.layout_invite_doctor:
                // Inviting needs doctor info and a passed verification; checkVerifyStatus shows
                // the reason when it fails.
                if (homeData == null) return;
                if (homeData.getDoctorInfo() == null) return;
                if (!checkVerifyStatus(homeData.getDoctorInfo())) return;
                intent = new Intent(activity, InviteDoctorActivity.class);
                startActivity(intent);

                break;
            case R.id.layout_partner_doctor:
                ToolbarBaseActivity.jumpIntent(activity, PartnerDoctorActivity.class);
                break;
            case R.id.tv_edit_profile:
                if (homeData == null) return;
                if (homeData.getDoctorInfo() == null) return;
                if (!checkVerifyStatus(homeData.getDoctorInfo())) return;
                intent = new Intent(activity, EditProfileActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_contactUs:
                if (homeData == null) return;
                if (homeData.getDoctorInfo() == null) return;
                // With a customer phone number, a confirm dialog dials it and the call permission
                // is requested at once; with none, XLUtil shows its no-number notice.
                final String customerTel = homeData.getCustomerTel();
                if (!TextUtils.isEmpty(customerTel)) {
                    contactDialog = new DialogUtil(activity, customerTel, "取消",
                            "立即拨号", new DialogUtil.SureInterface() {
                        @Override
                        public void sureTodo() {
                            CallPhoneUtils.callPhone(activity, customerTel);
                        }
                    });
                    contactDialog.showCustomDialog();
                    CallPhoneUtils.requestCallPermission(activity);
                } else
                    XLUtil.Companion.noCustomerTel(activity);
                break;
            case R.id.tv_clearDB:
                TopicManager.getInstance(activity).clearDB(activity, true);
                break;
            case R.id.tv_account_manager:
                ToolbarBaseActivity.jumpIntent(activity, AccountManagerActivity.class);
                break;

            case R.id.tv_privacy_manager:
                ToolbarBaseActivity.jumpIntent(activity, PrivacyManagerActivity.class);
                break;
            case R.id.logout:
                // The application context is passed so logout does not depend on this activity.
                ZhongYiBangUtil.logOut(activity.getApplicationContext());
                break;
        }
    }

    /**
     * Loads home data only when none is cached, so repeat calls are cheap; homeData can stay null
     * if XLUtil returns null.
     */
    public final void ensureHomeData() {
        if (homeData == null) {
            loadHomeData();
        }
    }

    /**
     * 设置开关的状态
     *
     * @param state true on ,false off
     */
    public void initSwitch(boolean state) {
        if (tvSwitch != null) {
            tvSwitch.setSelected(state);
        }
    }

    /**
     * 检查是否审核通过
     * （verifyPassed，verifying，verifyUnPassed，unVerified）
     */
    public final boolean checkVerifyStatus(NewHomeDataModel.DoctorInfoBean doctorInfo) {
        // Outside LOCAL_DOCTOR mode, a reservist (doctorPoped) passes before any status check;
        // homeData must be non-null here, which every caller checks first.
        if (!BaseConfigration.LOCAL_DOCTOR) {
            // 预备医生直接放行
            if (homeData.getDoctorPoped() != null && homeData.getDoctorPoped().getVerifyStatus().isReservist())
                return true;
        }
        // Only "verifyPassed" returns true; for "verifying" and "verifyUnPassed" a toast explains,
        // and for "unVerified" the welcome card opens with the doctor id and organ name.
        final boolean verifyPassed = doctorInfo.getVerifyStatus().equals("verifyPassed");
        if (!verifyPassed) {
            // A status not listed here returns false with no message to the user.
            switch (doctorInfo.getVerifyStatus()) {
                case "verifying":
                    ToastUtil.showCenter(activity.getApplicationContext(), activity.getString(R.string.verifying_tip));
                    break;
                case "unVerified":
                    Intent intent = new Intent(activity, WelcomeCardActivity.class);
                    intent.putExtra("doctorId", doctorInfo.getDoctorId());
                    intent.putExtra("organName", doctorInfo.getOrgan().getName());
                    startActivity(intent);
                    break;
                case "verifyUnPassed":
                    ToastUtil.showCenter(activity.getApplicationContext(), activity.getString(R.string.unpassed_tip));
                    break;

            }
        }
        // The result gates the caller: false means the target screen is not opened.
        return verifyPassed;
    }

    /**
     * Counts rapid taps on the title: the first tap is recorded, each later tap is appended, and
     * the list restarts if the tap comes more than 1000 ms after the first recorded one. With taps
     * at 0, 200, 400, 600 and 800 ms the list holds five entries, and a sixth tap then runs the
     * action.
     */
    public final void handleDebugClick(String _click) {
        if (clickTimes == null) {
            clickTimes = new ArrayList<>();
        }
        // 5次点击 渠道号
        Long nowTimeL = System.currentTimeMillis();
        // The first tap only starts the window.
        if (clickTimes.size() == 0) {
            clickTimes.add(nowTimeL);
            return;
        }
        if (clickTimes.size() < 5 && clickTimes.size() > 0) {
            Long dTime = nowTimeL - clickTimes.get(0);
            // The gap is measured from the first recorded tap, not the previous one: taps at 0 and
            // 1200 ms reset the list, which then holds only 1200.
            if (dTime > 1000) {
                clickTimes.clear();
            }
            clickTimes.add(nowTimeL);
            return;
        }
        // With five or more taps and an attached activity, "one" shows the channel and clears the
        // list; "two" opens the verification layout without clearing.
        if (clickTimes.size() >= 5 && activity != null) {
            switch (_click) {
                case "one":
                    ToastUtil.showCenter(activity.getApplicationContext(), "渠道:    " + BaseConfigration.CHANNEL + "  debug:  false");
                    clickTimes.clear();
                    break;
                case "two":
                    DialogUtil codeDialogUtil = new DialogUtil(activity, R.layout.dialog_verification_code);
                    TextView tvPhone = (TextView) codeDialogUtil.getLayout().findViewById(R.id.tv_phone);
                    tvPhone.setText(String.format(activity.getResources().getString(R.string.sendVerificationCode), BaseConfig.UID));
                    final AlertDialog dialog = codeDialogUtil.getDialog();
                    codeDialogUtil.showCustomDialog(0.86);
                    // Clearing these flags lets the dialog take focus so the soft keyboard can
                    // open, and the keyboard is then asked to show at once.
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    break;
            }
        }
    }

    /**
     * Replaces the cache with whatever XLUtil returns, which may be null.
     */
    public final void loadHomeData() {
        homeData = XLUtil.Companion.getHomeData(activity);
    }

    public MsgListener msgListener;
    public DialogUtil contactDialog;
    public ArrayList<Long> clickTimes;

    /**
     * Creates gson, which onSuccess needs to save home data, and registers for "UPDATE_SETTING" so
     * another screen can make this one reload its cached data.
     */
    public final void setupMsgListener() {
        this.gson = new Gson();
        msgListener = new MsgListener() {
            @Override
            public void onMsg(Object from, String msg, Object... args) {
                // The listener is registered for this one message, and the check keeps other
                // messages from causing a reload.
                if (msg.equals("UPDATE_SETTING")) {
                    loadHomeData();
                }
            }
        };
        MsgCenter.addListener(msgListener, "UPDATE_SETTING");
        // Loads data right away so the first clicks have it.
        ensureHomeData();
    }

    /**
     * Shows a row only when AccountUtil does not restrict its module key; with no limit model it
     * fires "changeToHome" and leaves every row as it was.
     */
    public final void updateMenuVisibility() {
        ModuleLimitModel model = AccountUtil.getInstance().getLimitModel();
        if (model == null) {
            MsgCenter.fireNull("changeToHome");
            return;
        }
        // Each row follows the same rule: cantUse with the row's string key hides it (GONE),
        // otherwise it shows (VISIBLE).
        tvDiagHistory.setVisibility(AccountUtil.getInstance().cantUse(getString(R.string.Setting_MedicalRecord), false) ? View.GONE : View.VISIBLE);
        tvAccount.setVisibility(AccountUtil.getInstance().cantUse(getString(R.string.Setting_AccountDetail), false) ? View.GONE : View.VISIBLE);
        tvSwitch.setVisibility(AccountUtil.getInstance().cantUse(getString(R.string.Setting_AccountPhoneVerification), false) ? View.GONE : View.VISIBLE);
        tvEditProfile.setVisibility(AccountUtil.getInstance().cantUse(getString(R.string.Setting_SettingClinic), false) ? View.GONE : View.VISIBLE);
        tvBlackList.setVisibility(AccountUtil.getInstance().cantUse(getString(R.string.Setting_BlockedPatients), false) ? View.GONE : View.VISIBLE);
        tvStuAccount.setVisibility(AccountUtil.getInstance().cantUse(getString(R.string.Setting_SubAccount), false) ? View.GONE : View.VISIBLE);
        layoutPartnerDoctor.setVisibility(AccountUtil.getInstance().cantUse(getString(R.string.Setting_Partner), false) ? View.GONE : View.VISIBLE);
        layoutInviteDoctor.setVisibility(AccountUtil.getInstance().cantUse(getString(R.string.Setting_InviteDoctor), false) ? View.GONE : View.VISIBLE);
        tvAgreement.setVisibility(AccountUtil.getInstance().cantUse(getString(R.string.Setting_RegisterAgreement), false) ? View.GONE : View.VISIBLE);
        tvChangePwd.setVisibility(AccountUtil.getInstance().cantUse(getString(R.string.Setting_ModifyPassword), false) ? View.GONE : View.VISIBLE);
        tvAccountManager.setVisibility(AccountUtil.getInstance().cantUse(getString(R.string.Setting_accountManage), false) ? View.GONE : View.VISIBLE);
        tvPrivacyManager.setVisibility(AccountUtil.getInstance().cantUse(getString(R.string.Setting_PrivacySettings), false) ? View.GONE : View.VISIBLE);
        tvFlag.setVisibility(AccountUtil.getInstance().cantUse(getString(R.string.Setting_skillBanner), false) ? View.GONE : View.VISIBLE);
        layoutAboutUs.setVisibility(AccountUtil.getInstance().cantUse(getString(R.string.Setting_About), false) ? View.GONE : View.VISIBLE);
        tvContactUs.setVisibility(AccountUtil.getInstance().cantUse(getString(R.string.Setting_Help), false) ? View.GONE : View.VISIBLE);
        // For "union" doctors the account-detail and switch rows are always hidden, whatever the
        // limits allow.
        if (BaseConfigration.doctorType.equals("union")) {
            tvAccount.setVisibility(View.GONE);
            tvSwitch.setVisibility(View.GONE);
        }
    }


    /**
     * 显示验证码对话框
     */
    public final void showVerificationDialog(final int type) {
        // Builds a new dialog on each call and replaces dialogUtil and getCodeView, so replies and
        // the countdown always act on the newest dialog.
        dialogUtil = new DialogUtil(activity, R.layout.dialog_verification_code);
        TextView tvPhone = (TextView) dialogUtil.getLayout().findViewById(R.id.tv_phone);
        getCodeView = (TextView) dialogUtil.getLayout().findViewById(R.id.tv_get_code);
        TextView tvSure = (TextView) dialogUtil.getLayout().findViewById(R.id.tv_sure);
        ImageView imgClose = (ImageView) dialogUtil.getLayout().findViewById(R.id.img_close);
        EditText codeEdit = (EditText) dialogUtil.getLayout().findViewById(R.id.edit_verification_code);
        tvPhone.setText(String.format(activity.getResources().getString(R.string.sendVerificationCode), BaseConfig.UID));
        final AlertDialog dialog = dialogUtil.getDialog();
        // Outside taps cannot close it; the close icon or a successful request does.
        dialog.setCanceledOnTouchOutside(false);
        // Any dismissal stops the countdown, so it does not keep updating a button in a closed
        // dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dispose(countDownDisposable);
            }
        });
        dialogUtil.showCustomDialog(0.86);
        // Lets the code field receive focus and shows the keyboard as the dialog opens.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        getCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GET_ACCOUNT requests a code of type "acde"; the switch flow requests type "spa".
                // The countdown starts at once, so the button is disabled before the server
                // replies.
                String authCodeType = "";
                if (type == GET_ACCOUNT) {
                    authCodeType = "acde";
                    DoctorAPI.getAuthCode("", authCodeType, stringCallback);
                } else {
                    DoctorAPI.getAuthCode("", "spa", stringCallback);
                }
                startCountDown();

            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == GET_ACCOUNT) {
                    // An empty code shows a toast and sends nothing; otherwise the code goes with
                    // the request that needed it.
                    if (TextUtils.isEmpty(codeEdit.getText().toString())) {
                        ToastUtil.showCenter(activity.getApplicationContext(), "请输入验证码");
                        return;
                    }
                    DoctorAPI.getAccount(codeEdit.getText().toString(), stringCallback);
                } else {
                    if (TextUtils.isEmpty(codeEdit.getText().toString())) {
                        ToastUtil.showCenter(activity.getApplicationContext(), "请输入验证码");
                        return;
                    }
                    // The direction comes from the switch's current state, which changes only when
                    // the request succeeds in onSuccess.
                    String type = tvSwitch.isSelected() ? "off" : "on";
                    DoctorAPI.switchAccount(codeEdit.getText().toString(), type, stringCallback);
                }
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The confirm button is enabled only while the field holds text.
                if (TextUtils.isEmpty(s)) {
                    tvSure.setEnabled(false);
                } else {
                    tvSure.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Implemented by the host activity to learn the new switch state after a successful toggle.
     */
    public interface SwitchChangeListener {
        void changeSwitch(boolean isSwitch);
    }

    @Override
    public void onAttach(Activity _activity) {
        super.onAttach(_activity);
        activity = _activity;
        if (_activity instanceof SwitchChangeListener) {
            switchListener = (SwitchChangeListener) _activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come first because setupMsgListener and the visibility calls below touch
        // bound views.
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupMsgListener();
        tvDebug.setVisibility(View.GONE);
        // LOCAL_DOCTOR hides the blacklist row; updateMenuVisibility then sets that row again from
        // the module limits when a limit model exists.
        if (BaseConfigration.LOCAL_DOCTOR) {
            tvBlackList.setVisibility(View.GONE);
        } else {
            tvBlackList.setVisibility(View.VISIBLE);
        }
        updateMenuVisibility();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops "UPDATE_SETTING" from reaching this fragment after its view is gone.
        if (msgListener != null) {
            MsgCenter.remove(msgListener);
            msgListener = null;
        }
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onError(JSONObject response, String tag) {
        //验证码
        if (tag.contains("v2/doctor/switchPrivateAccount")) {
            // Code "1025" on the switch request means a verification code is needed, so the switch
            // dialog opens; other codes fall through to the base handler.
            if (response.optString("code").equals("1025")) {
                showVerificationDialog(2);
                return;
            }
        } else if (tag.contains("v2/doctor/getAuthCode")) {
            // A failed code request stops the countdown and re-enables the button so the user can
            // try again; the base handler is skipped.
            dispose(countDownDisposable);
            getCodeView.setText(strAgainGetCode);
            getCodeView.setEnabled(true);
            return;
        } else if (tag.contains("v2/doctor/getAccount")) {
            // Same as the switch case: "1025" opens the account-detail dialog, and any other code
            // reaches the base handler.
            switch (response.optString("code")) {
                case "1025":
                    showVerificationDialog(GET_ACCOUNT);
                    return;
            }
        } else {
            // Any tag not matched above ends here and returns without the base handler; only
            // checkNewVersion is acted on.
            if (tag.contains("v2/doctor/checkNewVersion")) {
                switch (response.optString("code")) {
                    // "1002" means no newer version: the label becomes plain grey text with no
                    // background or padding.
                    case "1002":
                        tvNewVersion.setText("当前已是最新版本");
                        tvNewVersion.setTextColor(brown_grey);
                        tvNewVersion.setBackgroundResource(0);
                        tvNewVersion.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.x14));
                        tvNewVersion.setPadding(0, 0, 0, 0);
                        break;
                    // Any other code on the version check is treated as an expired login: a toast
                    // shows and the login is reset.
                    default:
                        ToastUtil.showCenter(activity.getApplicationContext(), getString(R.string.login_expired));
                        ZhongYiBangUtil.resetLogin(activity);
                        break;
                }
            }
            return;
        }

        // Reached only by switch or getAccount errors whose code is not "1025".
        super.onError(response, tag);
    }


    @Override
    public void onFail(String tag) {
        super.onFail(tag);
        // Network failure of the code request resets the button the same way as a server error.
        if (tag.contains("v2/doctor/getAuthCode")) {
            dispose(countDownDisposable);
            getCodeView.setText(strAgainGetCode);
            getCodeView.setEnabled(true);
        }
    }

    @Override
    public void onSuccess(JSONObject response, String tag) {
        super.onSuccess(response, tag);
        // Success flips the local switch state, closes any code dialog and tells the host the new
        // state.
        if (tag.contains("v2/doctor/switchPrivateAccount")) {
            tvSwitch.setSelected(!tvSwitch.isSelected());
            if (dialogUtil != null) {
                dialogUtil.dismiss();
            }
            if (switchListener != null) {
                switchListener.changeSwitch(tvSwitch.isSelected());
            }
            // The new state is written into cached home data and saved under a key made of
            // "homeDataJson" plus the app version, so later reads see the change.
            ensureHomeData();
            if (homeData != null) {
                // privateAccount is 1 when the switch is selected and 0 when it is not.
                homeData.getDoctorInfo().setPrivateAccount(tvSwitch.isSelected() ? 1 : 0);
                SharedPreferencesUtil.editSharedPreference(activity, "homeDataJson" + ZhongYiBangUtil.getVersion(activity), gson.toJson(homeData));
            }

        } else if (tag.contains("v2/doctor/getAccount")) {
            if (dialogUtil != null) {
                dialogUtil.dismiss();
            }
            // The raw JSON reply is passed to the income screen with the doctor's name.
            Intent intent = new Intent(activity, DoctorIncomeActivity.class);
            intent.putExtra("name", BaseConfigration.DOCTOR_NAME);
            intent.putExtra("data", response.toString());
            startActivity(intent);
        } else if (tag.contains("v2/doctor/checkNewVersion")) {
            // A newer version exists: the label becomes white text on an orange rounded badge with
            // padding.
            tvNewVersion.setText("发现新版本");
            tvNewVersion.setTextColor(colorWhite);
            tvNewVersion.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.x12));
            tvNewVersion.setBackgroundResource(R.drawable.bg_radius13_orange);
            tvNewVersion.setPadding((int) activity.getResources().getDimension(R.dimen.x8),
                    (int) activity.getResources().getDimension(R.dimen.x5),
                    (int) activity.getResources().getDimension(R.dimen.x10),
                    (int) activity.getResources().getDimension(R.dimen.x5));
        }
    }

    public final void startCountDown() {
        // Counts down once per second from 60 to 0: interval starts at once, take(61) allows ticks
        // 0 to 60, and map turns tick n into 60 − n, so the text shows 60, 59 … 0 before
        // onComplete restores the button. The button is disabled on subscribe, and updates run on
        // the main thread.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@NonNull Long aLong) throws Exception {
                        return 60 - aLong;
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        getCodeView.setEnabled(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onNext(Long l) {
                        getCodeView.setText(String.format(strCountDownCode, l));
                    }

                    @Override
                    public void onComplete() {
                        // Finishing or failing both restore the "get again" text and enable the
                        // button.
                        getCodeView.setText(strAgainGetCode);
                        getCodeView.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getCodeView.setText(strAgainGetCode);
                        getCodeView.setEnabled(true);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs during subscribe, so countDownDisposable is set before
                        // addSubscription below reads it.
                        countDownDisposable = d;
                    }
                });
        // Tracking the handle lets dialog dismissal and getAuthCode errors cancel the countdown
        // through dispose.
        addSubscription(countDownDisposable);
    }
}
