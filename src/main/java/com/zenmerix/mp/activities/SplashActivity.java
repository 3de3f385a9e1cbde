/*
 * Runs at launch. It checks the app signature, asks for consent to the agreements, sets up a
 * device identifier (MID), loads the saved login state, and then routes to the login or doctor
 * entry screen. After consent, control passes in order through checkMid, readDeviceId (which may
 * request the phone-state permission), saveMid, init, navigateNext and startDelayed. Shared state
 * lives in static fields of BaseConfig and BaseConfigration and in the app-wide SharedPreferences.
 * Permission paths that end without a device id fall through to saveMid, which builds an id from
 * other sources.
 */
package com.zenmerix.mp.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.zenmerix.mp.R;
import com.zenmerix.mp.application.ZhongYiBangApplication;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.utils.SignCheck;
import com.zenmerix.mp.utils.ZhongYiBangUtil;

import config.BaseConfig;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import utils.DialogBuilder;
import utils.PolicyKit;
import utils.StatusBarUtil;
import utils.ToastUtil;

/**
 * 启动页
 * 1.权限检测申请
 * 2.获取deviceId
 * 3.获取本地存储的 uid 判断是否登录过
 * 4.根据本地存储的doctor_type判断是否为顾问
 */
public class SplashActivity extends FragmentActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    /**
     * Assigned in checkMid; saveMid, init and navigateNext all read it, so they rely on checkMid
     * having run first.
     */
    public SharedPreferences preferences;

    @BindString(R.string.rationaleReadPhoneState)
    public String rationaleReadPhone;

    @BindString(R.string.signSHA1)
    public String signSHA1;

    /**
     * Created in onCreate. It posts the delayed navigation, and onDestroy clears it so a pending
     * jump cannot fire after the screen is gone.
     */
    public Handler handler;

    //打开对应的网址
    private void openWebPage(String url) {
        BaseWebViewActivity.jumpIntent(SplashActivity.this, url);
    }

    /**
     * 判断设备号是否为空或全为0
     * @param deviceId 设备号
     * @return 判断结果
     */
    public static boolean isDeviceId0(String deviceId){
        // Null or empty counts as all zeros: "" gives true, "000" gives true, and "0a0" gives
        // false at its second character.
        if (TextUtils.isEmpty(deviceId)) {
            return true;
        }
        for (int i = 0; i < deviceId.length(); i++) {
            if (deviceId.charAt(i)!='0'){
                return false;
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the launch only brought an existing task to the front, the splash closes at once
        // instead of running startup again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // Binding here fills only the two string resources, so it does not need the layout to be
        // set first.
        ButterKnife.bind(this);
        setContentView(R.layout.activity_splash);

        // The signature is checked against signSHA1; on a mismatch the screen shows a toast and
        // finishes, and nothing after this runs.
        if (!new SignCheck(this, signSHA1).check()) {
            ToastUtil.showCenter(this, "您下载的是盗版app，请在应用市场下载正版app");
            finish();
            return;
        }

        StatusBarUtil.setTranslucent(this);

        // The handler must exist before any path reaches startDelayed, and both consent branches
        // below can lead there.
        handler = new Handler();
        if (!isAgreed()) {
            showAgreementDialog();
        } else {
            //当用户同意隐私政策， 获取唯一标识
            checkMid();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 16061 the permission is checked again: if granted the device id is
        // read, otherwise the fallback id is saved.
        if (requestCode == 16061) {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
                readDeviceId();
            } else {
                saveMid();
            }
        }
    }

    //跳转页面
    public final void navigateNext() {
        //是否已登录
        Boolean isLogin = preferences.getBoolean("login", false);

        // The assignment copies the saved login flag into BaseConfigration.LOGIN and then tests
        // it. A consultant with an empty doctorUid goes to login; every other logged-in case goes
        // to DoctorEntryActivity.
        if ((BaseConfigration.LOGIN = isLogin)) {
            switch (BaseConfigration.doctorType) {
                case "consultant":
                    if (TextUtils.isEmpty(BaseConfig.doctorUid)) {
                        startDelayed(new Intent(this, LoginActivity.class));
                    } else {
                        startDelayed(new Intent(this, DoctorEntryActivity.class));
                    }
                    break;
                default:
                    startDelayed(new Intent(this, DoctorEntryActivity.class));
            }
        } else {
            startDelayed(new Intent(this, LoginActivity.class));
        }
    }

    public final void startDelayed(final Intent intent) {
        // Runs after 500 ms; finish follows startActivity so the splash does not stay in the back
        // stack.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(intent);
                finish();
            }
        }, 500);
    }


    /**
     *
     * 用于检查本地存储的MID是否有效
     */
    public void checkMid() {
        //从本地取出MID
        preferences = ZhongYiBangApplication.preferences;
        // A stored "mid" wins; if there is none, the current BaseConfig.MID is kept as the
        // default.
        BaseConfig.MID = preferences.getString("mid", BaseConfig.MID);
        // An empty or all-zero stored id sends the flow to read a fresh one; otherwise the saved
        // one is reused and init loads the rest.
        if (ZhongYiBangUtil.isDeviceId0(BaseConfig.MID)) {
            //读取MID
            readDeviceId();
        } else {
            //从本地读取UID EUID doctorUid 等值
            init();
        }
    }

    /**
     * 读取MID
     */
    @AfterPermissionGranted(2001)
    public void readDeviceId() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // Without the permission it requests it and returns. @AfterPermissionGranted(2001)
            // reruns this method once the permission is granted, while a denial goes to
            // onPermissionsDenied or onRationaleDenied, which call saveMid.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                EasyPermissions.requestPermissions(this, rationaleReadPhone, 2001, Manifest.permission.READ_PHONE_STATE);
                return;
            }
            // If the reported id is null, empty or all zeros, it is replaced by ANDROID_ID
            // followed by the current time in milliseconds.
            BaseConfig.MID = telephonyManager.getDeviceId();

            if (isDeviceId0(BaseConfig.MID)) {
                //防止MID为0
                BaseConfig.MID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID) + System.currentTimeMillis();
            }
        }
        // Also reached when no TelephonyManager exists; MID is then unchanged and saveMid's
        // fallbacks apply.
        saveMid();
    }

    /**
     * 将MID保存至本地
     */
    public final void saveMid() {
        //防止获取的MID为0
        if (isDeviceId0(BaseConfig.MID)) {
            // Fallback chain: first Build.SERIAL plus the current milliseconds; if that still
            // counts as all zeros, the MD5 of brand, model and milliseconds.
            BaseConfig.MID = Build.SERIAL + System.currentTimeMillis();
        }

        if (isDeviceId0(BaseConfig.MID)) {
            BaseConfig.MID = ZhongYiBangUtil.getMD5((Build.BRAND + Build.MODEL + System.currentTimeMillis()).trim());
        }
        // Saving under "mid" lets the next launch's checkMid reuse this id instead of reading it
        // again.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("mid", BaseConfig.MID);
        editor.apply();
        init();
    }

    /**
     * 初始化数据，将uid赋值给EUID和doctorUid
     */
    public final void init() {
        //从本地读取uid
        BaseConfig.UID = preferences.getString("uid", BaseConfig.MID);
        // Defaults cascade: with no saved uid, UID = MID; with no euid, EUID = UID; with no
        // doctorEUid, doctorUid = UID. On a fresh install with MID "abc", all three become "abc".
        BaseConfig.EUID = preferences.getString("euid", BaseConfig.UID);
        BaseConfigration.LOCAL_DOCTOR = preferences.getBoolean("LOCAL_DOCTOR", false);
        // The default "specialist" falls into navigateNext's default branch, which opens
        // DoctorEntryActivity when the user is logged in.
        BaseConfigration.doctorType = preferences.getString("doctorType", "specialist");
        BaseConfigration.privilegeType = preferences.getString("PRIVILEGE_TYPE", "0");
        BaseConfigration.verifyStatus = preferences.getString("verifyStatus", "verifyPassed");
        BaseConfigration.userType = preferences.getString("userType", "1");

        //初始化doctorUid，默认取UID的值
        BaseConfig.doctorUid = preferences.getString("doctorEUid", BaseConfig.UID);
        BaseConfigration.mqttUserName = preferences.getString("mqttUserName", "");

        //跳转页面
        navigateNext();
    }

    @Override
    public void onDestroy() {
        // The handler is null when onCreate finished early. Otherwise this drops the pending
        // startDelayed runnable, so a splash closed within 500 ms does not open the next screen.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * 显示协议与隐私政策
     */
    public final void showAgreementDialog() {
        String docAgreementUrl = getDoctorAgreementUrl();
        String lawAgreementUrl = getLawAgreementUrl();

        // "同意" saves consent and continues into checkMid; "不同意" finishes the activity, so no
        // device id is read without consent. The two agreement URLs and openWebPage are passed
        // along with the content text.
        new DialogBuilder(this)
                .setShowTitle(false)
                .setTitle("服务协议和隐私政策")
                .setShowTitle(true)
                .setContent("在使用示例医疗前，请您务必认真阅读并充分理解" +
                        "#《医生注册协议》#" +
                        "及" +
                        "#《法律声明与隐私政策》#" +
                        "。如您同意，请点击\"同意\"开始接受我们的服务。", new String[]{docAgreementUrl, lawAgreementUrl}, this::openWebPage)
                .setLeftStr("不同意")
                .setRightStr("同意")
                .setEditDialog(false)
                .setRightClickListener(this::onAgreed)
                .setLeftClickListener(this::exit)
                .setCloseClickRight(true)
                .create()
                .show();
    }

    /**
     * 获取医生协议地址
     * @return 医生服务协议和隐私政策地址
     */
    public final String getDoctorAgreementUrl() {
        // The address is HOSTWEB, then the page path, then the suffix from getCommonField;
        // getLawAgreementUrl differs only in the path.
        return BaseConfigration.HOSTWEB
                .concat("/agreement-doctor.html")
                .concat(ZhongYiBangUtil.getCommonField());
    }

    /**
     * 获取法律声明地址
     * @return 法律声明地址
     */
    public final String getLawAgreementUrl() {
        return BaseConfigration.HOSTWEB
                .concat("/agreement-law.html")
                .concat(ZhongYiBangUtil.getCommonField());
    }

    /**
     * 判断是否同意协议和隐私政策
     * @return 是否已同意
     */
    public final boolean isAgreed() {
        // Read from the "agree_base" key with a default of false, so a first launch always shows
        // the agreement dialog.
        return ZhongYiBangApplication.preferences.getBoolean("agree_base", false);
    }

    /**
     * 同意协议和隐私政策
     */
    private void onAgreed() {
        // Consent is saved before the id flow starts, so a later launch skips the dialog even if
        // this one is interrupted.
        saveAgreement();
        checkMid();
    }

    /**
     * 授予隐私政策并保存同意状态
     */
    public final void saveAgreement() {
        PolicyKit.Companion.grant(this);
        ZhongYiBangApplication.preferences.edit().putBoolean("agree_base", true).apply();
    }

    /**
     * 关闭页面
     */
    private void exit() {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {
        // Declining the rationale skips the permission and builds the id from the fallbacks in
        // saveMid.
        saveMid();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // 拒绝过该权限
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // 展示应用设置界面
            new AppSettingsDialog.Builder(this).build().show();
        } else {
            // A plain denial saves the fallback id. A permanent denial shows the app settings
            // dialog instead, and checking continues in onActivityResult.
            saveMid();
        }
    }
}
