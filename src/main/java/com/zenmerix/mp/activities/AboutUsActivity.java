/*
 * Shows app info on an About screen and drives the self-update flow. onCreate registers a
 * MsgCenter listener for download progress and requests the about-us data; onSuccess tells the
 * responses apart by URL, filling footer text or, for a version check, calling checkAndShowUpdate.
 * That method either offers to install an already downloaded APK of the same version or shows a
 * dialog whose button starts DownloadManager. Every install path first passes isSignedLikeThisApp,
 * which compares package name and signatures with the running app. apkName and apkPath are shared
 * between these steps and the install-permission callbacks, and the listener is removed in
 * onDestroy.
 */
package com.zenmerix.mp.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.Observer.MsgID;
import com.zenmerix.mp.Observer.MsgListener;
import com.zenmerix.mp.R;
import com.zenmerix.mp.models.AboutUsModel;
import com.zenmerix.mp.retrofit.FileDownLoadObserver;
import com.zenmerix.mp.retrofit.util.DownloadManager;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.utils.InstallUtil;
import com.zenmerix.mp.utils.ZhongYiBangUtil;
import com.zenmerix.mp.widgets.NumberProgressBar;

import config.BaseConfig;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import utils.ToastUtil;

public class AboutUsActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{
    @BindView(R.id.layout_back)
    public LinearLayout layoutBack;
    @BindView(R.id.tv_new_tip)
    public TextView tvNewTip;
    @BindView(R.id.tv_app_name)
    public TextView tvAppName;
    @BindView(R.id.tv_weChat)
    public TextView tvWeChat;
    @BindView(R.id.tv_copyright)
    public TextView tvCopyright;
    @BindView(R.id.tv_agreement)
    public TextView tvAgreement;
    @BindView(R.id.tv_version)
    public TextView tvVersion;

    /**
     * File name of the update APK, read from resources in onCreate and used both as the download
     * target name and for apkPath.
     */
    public String apkName;
    /**
     * Kept so onDestroy can remove the same object; a method reference creates a new object each
     * time it is evaluated, so removing this::handleUpdateMsg again would not match.
     */
    public MsgListener msgListener;
    public DialogUtil updateDialog;
    /**
     * Found in the update dialog's layout; updateProgress skips it while it is null, before the
     * dialog has been built.
     */
    public NumberProgressBar progressBar;
    public View lineView;//分割线
    /**
     * Set by checkAndShowUpdate to the public appDownload directory plus apkName; the permission
     * and settings callbacks rebuild a File from it, so they rely on that method having run.
     */
    public String apkPath;
    public final Gson gson = new Gson();

    /**
     * 跳转到此界面
     */
    public static void jumpIntent(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_about_us;
    }

    @OnClick({R.id.layout_back, R.id.layout_check_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_check_update:
                // The check shares okHttpCallback with the about-us request; its answer arrives in
                // onSuccess or onError, told apart by the checkNewVersion URL.
                DoctorAPI.checkNewVersion(okHttpCallback);
                showProgressDialog();
                break;
        }
    }

    /**
     * 请求下载存储权限
     */
    @AfterPermissionGranted(2003)
    public final void requestStoragePermission() {
        // Requests only when the permission is missing; with @AfterPermissionGranted(2003),
        // EasyPermissions calls this method again once code 2003 is granted, and then the check
        // passes and nothing more happens.
        String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, permission[0])) {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_download), 2003, permission);
        }
    }

    /**
     * 展示版本升级：若本地已有同版本apk则提示安装，否则删除旧文件并弹出下载框
     */
    public final void checkAndShowUpdate(String message, String versionName, boolean isUpdate, String apkUrl) {
        // Nothing is shown when isUpdate is false or the URL is empty; onSuccess always passes
        // true, so from there only an empty newerUrl stops it.
        if (!isUpdate || TextUtils.isEmpty(apkUrl)) {
            return;
        }
        // Both the reuse check and the download use this public directory, so a file left by an
        // earlier download is found here.
        File dir = Environment.getExternalStoragePublicDirectory("appDownload");
        apkPath = dir.getPath().concat(File.separator).concat(apkName);
        final File apkFile = new File(apkPath);
        PackageManager pm = getPackageManager();
        //本地存在版本
        if (apkFile.exists()) {
            //文件名尾缀为.apk
            if (apkFile.getName().toLowerCase().endsWith(".apk")) {
                PackageInfo info = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(),
                        PackageManager.GET_ACTIVITIES);
                //如果获取到apk
                if (info != null && !TextUtils.isEmpty(info.versionName) && info.versionName.equals(versionName)
                        && isSignedLikeThisApp(apkFile)) {
                    //开始提示
                    new DialogUtil(AboutUsActivity.this, String.format(getString(R.string.new_version_tip), info.versionName), "忽略", "确定", new DialogUtil.SureInterface() {
                        @Override
                        public void sureTodo() {
                            //直接安装
                            InstallUtil.installApk(AboutUsActivity.this, apkFile);
                        }
                    }, new DialogUtil.NativeInterface() {
                        @Override
                        public void NativeTodo() {
                        }
                    }).showCustomDialog();
                    // Skips the download dialog; the 忽略 handler does nothing, so the file stays
                    // for a later check.
                    return;
                }
            }
            // Reached when the file is not an .apk, cannot be parsed, has another version or fails
            // the signature check; deleting it clears the name for a fresh download.
            apkFile.delete();
        }
        updateDialog = new DialogUtil(this, R.layout.dialog_update_version);
        View view = updateDialog.getLayout();
        TextView tvTitle = view.findViewById(R.id.tv_update_title);
        TextView tvCancel = view.findViewById(R.id.btn_cancel);
        TextView tvSubmit = view.findViewById(R.id.btn_ok);
        TextView tvContent = view.findViewById(R.id.tv_change_log);
        LinearLayout layoutBtn = view.findViewById(R.id.layout_btns);
        progressBar = view.findViewById(R.id.number_progress_bar);
        lineView = view.findViewById(R.id.view_line);
        tvTitle.setText("· 抢先升级到 " + versionName + " 版本 ·");
        tvCancel.setText("稍后更新");
        tvSubmit.setText("立即体验");
        // Turns each literal backslash-n pair in the text into a real line break, so "A\nB" typed
        // with a backslash shows as two lines.
        tvContent.setText(message.replace("\\n", "\n"));
        tvCancel.setOnClickListener(v -> dismissUpdateDialog(v));
        // Download starts only from the submit button; startDownload hides the button row, so it
        // cannot be started twice from this dialog.
        tvSubmit.setOnClickListener(v -> startDownload(layoutBtn, apkUrl, dir, v));
        updateDialog.showCustomDialog();
    }

    private void startDownload(LinearLayout layoutBtn, String apkUrl, File dir, View v) {
        // Swaps the divider and buttons for the progress bar; the bar is advanced only by
        // handleUpdateMsg, since onProgress below is empty.
        lineView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        layoutBtn.setVisibility(View.GONE);
        DownloadManager.download(apkUrl, dir.getAbsolutePath(), apkName, new FileDownLoadObserver<File>() {
            @Override
            public void onDownLoadSuccess(File file) {
                getUpdateDialog(AboutUsActivity.this).dismiss();
                // A file that does not carry this package name with the same signatures is deleted
                // instead of installed.
                if (isSignedLikeThisApp(file)) {
                    InstallUtil.installApk(AboutUsActivity.this, file);
                } else {
                    file.delete();
                    ToastUtil.showCenter(getApplicationContext(), "下载过程出错");
                }
            }

            @Override
            public void onDownError() {
                getUpdateDialog(AboutUsActivity.this).dismiss();
                ToastUtil.showCenter(getApplicationContext(), "下载过程出错");
            }

            @Override
            public void onDownLoadFail(Throwable throwable) {
                getUpdateDialog(AboutUsActivity.this).dismiss();
                // A null throwable closes the dialog with no toast, and so does one with an empty
                // message.
                if (throwable == null) {
                    return;
                }
                if (!TextUtils.isEmpty(throwable.getMessage())) {
                    ToastUtil.showCenter(getApplicationContext(), throwable.getMessage());
                }
            }

            /**
             * 文件下载进度
             *
             * @param progress  进度值
             * @param downSize  已下载文件大小
             */
            @Override
            public void onProgress(int progress, long downSize) {

            }
        });
    }

    /**
     * Static accessor that lets the anonymous download observer reach the activity's current
     * dialog.
     */
    public static DialogUtil getUpdateDialog(AboutUsActivity aboutUsActivity) {
        return aboutUsActivity.updateDialog;
    }

    /**
     * 校验apk的包名及签名与当前应用一致
     */
    private boolean isSignedLikeThisApp(File apk) {
        if (apk == null || !apk.exists()) {
            return false;
        }
        // Succeeds only for an existing, readable archive with this app's package name whose
        // signature array equals the installed app's element by element, so count and order must
        // match; an APK signed with another key, or one with no signatures, returns false.
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && own.signatures != null
                    && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, own.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // Without the installed package info there is nothing to compare against, so the file
            // is rejected.
            return false;
        }
    }

    private void dismissUpdateDialog(final View v) {
        updateDialog.dismiss();
    }

    /**
     * 更新文件下载进度
     */
    private void updateProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before any update step, since both the reuse path and the download build on
        // it.
        apkName = getResources().getString(R.string.updateApkName);
        //UPDATE_PROGRESS消息监听
        msgListener = this::handleUpdateMsg;
        // Listens only on KEY_UPDATE_PROGRESS, so no other key reaches handleUpdateMsg.
        MsgCenter.addListener(msgListener, MsgID.KEY_UPDATE_PROGRESS);

        tvAppName.setText("示例应用");
        tvWeChat.setVisibility(View.GONE);
        StringBuilder version = new StringBuilder("版本" + BaseConfig.VERSION);

        tvVersion.setText(version.toString());
        // The footer fields are filled when this response reaches onSuccess; tvWeChat is hidden
        // above, so only its text is set there.
        DoctorAPI.getAboutUs(okHttpCallback);
        showProgressDialog();
    }

    @Override
    public void onSuccess(JSONObject object, String url) {
        super.onSuccess(object, url);
        // Both handled responses carry their payload under data; without it nothing changes, not
        // even the new-version tip.
        JSONObject jsonObj = object.optJSONObject("data");
        if (jsonObj == null) {
            return;
        }
        // Told apart by URL substring because both requests share okHttpCallback.
        if(url.contains("v2/doctor/checkNewVersion")) {
            String changeLog = jsonObj.optString("changeLog");
            String newerVersion = jsonObj.optString("newerVersion");
            String newerUrl = jsonObj.optString("newerUrl");
            // The permission request does not wait for the user's answer; checkAndShowUpdate runs
            // right after it either way.
            requestStoragePermission();
            tvNewTip.setVisibility(View.VISIBLE);
            // Any exception here ends the update prompt with an error message.
            try {
                checkAndShowUpdate(changeLog, newerVersion, true, newerUrl);
            }catch (Exception e){
                e.printStackTrace();
                ToastUtil.showCenter(getApplicationContext(), "检查更新出错，请稍后再试");
            }
        } else if(url.contains("v2/doctor/aboutUs")){
            final AboutUsModel model = gson.fromJson(jsonObj.toString(), AboutUsModel.class);
            if (model == null) {
                return;
            }
            // Compared as a string; "1" shows the tip, and any other value leaves it as laid out.
            if(model.getHasNewer().equals("1")){
                tvNewTip.setVisibility(View.VISIBLE);
            }
            tvWeChat.setText("微信公众号： " + model.getFooter().getWechat());
            tvCopyright.setText(model.getFooter().getCopyright());
            tvAgreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the footer's agreement URL in the in-app web view.
                    BaseWebViewActivity.jumpIntent(AboutUsActivity.this, model.getFooter().getUserAgreement());
                }
            });
        }
    }

    @Override
    public void onError(JSONObject object, String url) {
        // For the version check, code 1002 means no newer version; every other error code on that
        // URL is treated as an expired login and sends the user to log in again. Errors from other
        // URLs go to the base handling.
        if(url.contains("v2/doctor/checkNewVersion")){
            String code=object.optString("code");
            if(code.equals("1002")){
                tvNewTip.setVisibility(View.GONE);
                ToastUtil.showCenter(getApplicationContext(),"当前已是最新版本");
            }else {
                ToastUtil.showCenter(getApplicationContext(), getString(R.string.login_expired));
                //重新登录
                ZhongYiBangUtil.resetLogin(this);
            }
        }else {
            super.onError(object, url);
        }
    }

    @Override
    public void onDestroy() {
        // Removes the listener from every key and the global list so the destroyed activity stops
        // receiving progress; nulling it makes a second call a no-op.
        if (null != msgListener) {
            MsgCenter.remove(msgListener);
            msgListener = null;
        }
        super.onDestroy();
    }

    /**
     * 处理更新消息
     */
    private void handleUpdateMsg(Object target, String key, Object[] objects) {
        switch (key) {
            case MsgID.KEY_UPDATE_PROGRESS:
                // Expects an Integer as the first payload item; the UI change is posted to the
                // main thread because fire calls listeners on the sender's thread.
                final int update_progress = (Integer) objects[0];
                runOnUiThread(() -> updateProgress(update_progress));
                break;
        }
    }

    /**
     * 获得相应权限
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * 未获得相应权限
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtil.showCenter(getApplicationContext(), "未能获取写入存储权限，无法自动更新新版本");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 29921 is the request code used when opening the unknown-sources settings screen in
        // onRequestPermissionsResult.
        if (requestCode == 29921) {
            File file = new File(Uri.parse(apkPath).getPath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // After returning from settings, installs only if installs from this app are now
                // allowed and the file still matches; below Android O nothing happens here.
                if (getPackageManager().canRequestPackageInstalls()) {
                    if (isSignedLikeThisApp(file)) {
                        InstallUtil.installApk(this, file);
                    }
                } else {
                    ToastUtil.showCenterLong(this, "您未打开 [允许安装应用]，将无法自动更新\n可选择稍后在应用商店更新。");
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2004: on grant, installs the stored APK if it exists and matches; on denial on
        // Android O and above, opens this package's unknown-app-sources settings and waits for
        // result 29921.
        if (requestCode == 2004) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                File file = new File(Uri.parse(apkPath).getPath());
                if (file.exists() && isSignedLikeThisApp(file)) {
                    InstallUtil.installApk(this, file);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //去获取权限界面
                    Uri packageURI = Uri.parse("package:" + getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    startActivityForResult(intent, 29921);
                    ToastUtil.showCenterLong(this, "请打开 [允许安装应用] ");
                }
            }
        }
    }
}
