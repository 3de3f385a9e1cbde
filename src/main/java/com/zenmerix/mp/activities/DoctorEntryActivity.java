package com.zenmerix.mp.activities;

import android.Manifest;
import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.gson.Gson;
import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.Observer.MsgID;
import com.zenmerix.mp.Observer.MsgListener;
import com.zenmerix.mp.R;
import com.zenmerix.mp.application.ZhongYiBangApplication;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.fragments.ContactsFragment;
import com.zenmerix.mp.fragments.DoctorConsultFragment;
import com.zenmerix.mp.fragments.DoctorHospitalFragment;
import com.zenmerix.mp.fragments.SettingFragment;
import com.zenmerix.mp.interfaces.InterfaceSwitchInitListener;
import com.zenmerix.mp.models.MessageEvent;
import com.zenmerix.mp.models.ModuleLimitModel;
import com.zenmerix.mp.models.NewFunctionModel;
import com.zenmerix.mp.receiver.NetworkChangedEvent;
import com.zenmerix.mp.receiver.NetworkReceiver;
import com.zenmerix.mp.utils.AccountUtil;
import com.zenmerix.mp.utils.ActivityTaskUtil;
import com.zenmerix.mp.utils.BadgeUtil;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.utils.NetUtil;
import com.zenmerix.mp.utils.NetWorkStateUtil;
import com.zenmerix.mp.utils.WXUtil;
import com.zenmerix.mvp.MQTTHelper;
import com.zenmerix.mvp.bean.enumBean.EnumRemoteType;
import com.zenmerix.mvp.db.DBTopic;
import com.zenmerix.mvp.db.TopicManager;
import com.zenmerix.mvp.function.versionCheck.FileCachePresenter;

import config.BaseConfig;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import utils.PolicyKit;
import utils.ToastUtil;

/**
 * Home screen of the app. Four tab fragments share R.id.fragment_container, and only one is shown
 * at a time. It also checks for updates, downloads the update APK and installs it only if the APK
 * matches this app's package and signatures.
 */
public class DoctorEntryActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks,InterfaceSwitchInitListener,SettingFragment.SwitchChangeListener, NetworkChangedEvent {

    @BindView(R.id.hospital_fragment_select)
    public LinearLayout mHosFragmentSelect;
    @BindView(R.id.consult_fragment_select)
    public LinearLayout mConsultFragmentSelect;
    @BindView(R.id.contacts_fragment_select)
    public LinearLayout mContactsFragmentSelect;
    @BindView(R.id.me_fragment_select)
    public LinearLayout mMeFragmentSelect;

    @BindView(R.id.img_contact_icon)
    public ImageView imgContactIcon;

    @BindView(R.id.layout_msg_sugg)
    public LinearLayout layoutMsgSugg;
    @BindView(R.id.msg_sugg_num)
    public TextView msgSuggNum;

    public LinearLayout selectedTab;

    public Fragment hospitalFragment;
    public Fragment consultFragment;
    public Fragment contactsFragment;
    public Fragment settingFragment;
    public Fragment currentFragment;
    public FragmentManager fragmentManager;

    public Gson gson = new Gson();
    public String topicId;
    public BroadcastReceiver downloadReceiver;
    public MsgListener msgListener;
    public DialogUtil dialog;

    public String apkPath, apkName;

    public NetworkReceiver networkChangeReceiver;
    public String networkState;

    public Handler handler = new Handler();

    @Override
    public int getLayout() {
        return R.layout.activity_doctor_entry;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners are registered before init() and handleOpenUri(). The "linkOpenApp" message
        // and EventBus events may arrive at any point after this.
        super.onCreate(savedInstanceState);

        MobclickAgent.onEvent(this, "mainActivity");
        // Must come before handleOpenUri(). A chat link for an unknown topic waits for the
        // "linkOpenApp" message, and that message is only handled if this listener is already in
        // place.
        registerMsgListener();

        networkState = NetUtil.getNetworkState(this);

        handlePatientIntent(getIntent());
        // showUpdateDialog() builds apkPath from apkName, so this has to be set before
        // checkForUpdates() can lead to that call.
        apkName = getResources().getString(R.string.updateApkName);
        registerReceivers();

        EventBus.getDefault().register(this);
        // init() clicks the home tab. That click reads selectedTab, currentFragment and
        // fragmentManager, which init() sets first.
        init();

        //异常捕获上传用户id
        CrashReport.setUserId(BaseConfig.UID);

        loadAccountPermission();

        checkForUpdates();

        requestStoragePermissions();

        handleOpenUri();

        NotificationManagerCompat notification = NotificationManagerCompat.from(getApplicationContext());
        boolean isOpened= notification.areNotificationsEnabled();
        // The reminder dialog is kept in the field so openAppSettings() and dismissNotificationDialog() can
        // close it. The field is assigned only here.
        if(!isOpened){
            dialog = new DialogUtil(DoctorEntryActivity.this, "打开系统通知，随时接收对话消息等信息", "取消","去设置", () -> {
                openAppSettings();
            }, () -> {
                dismissNotificationDialog();
            });
            dialog.showCustomDialog();
        }

        //MQTT启动
        MQTTHelper.getInstance().startMQTT();

        PolicyKit.Companion.grant(DoctorEntryActivity.this);
        MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        WXUtil.Companion.regToWx(DoctorEntryActivity.this);
    }

    /**
     * EasyPermissions calls this method again once request 2003 is granted. The second call finds
     * the permission held and does nothing.
     */
    @AfterPermissionGranted(2003)
    public final void requestDownloadPermission() {
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.permission_download),
                    2003, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Handles a deep link whose "url" query is "chat" with a "topic_id". A logged-out user is sent
     * to login. A topic found in the local DB opens at once. An unknown topic is kept in topicId
     * and opened later by the "linkOpenApp" message.
     */
    public final void handleOpenUri() {
        final Uri data = getIntent().getData();
        if (data != null) {
            //通过预留协议url跳转
            String url = data.getQueryParameter("url");
            System.out.println("openUri:" + url);
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (url.equals("chat")) {
                if (BaseConfigration.LOGIN) {
                    topicId = data.getQueryParameter("topic_id");
                    if (!TextUtils.isEmpty(topicId)) {
                        DBTopic dbTopic = TopicManager.getInstance(DoctorEntryActivity.this).getTopicByTopicId(topicId);
                        if (dbTopic != null) {
                            Intent intent = new Intent(DoctorEntryActivity.this, DoctorConsultIMActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("topicBean", dbTopic);
                            intent.putExtra("bundle", bundle);
                            startActivity(intent);
                        } else {
                            if (!TextUtils.isEmpty(topicId)) {
                                MsgID.linkOpenApp = true;
                                //本地暂无该会话，可能是新会话，先做标记，收到linkOpenApp消息后再打开
                            }
                        }
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }

            }
        }
    }

    public final void handlePatientIntent(Intent intent) {
        String patientId = intent.getStringExtra("patientId");
        // Only the NOPATIENT value triggers "quick_photo". A missing, empty or any other patientId
        // is ignored.
        if (!TextUtils.isEmpty(patientId) && patientId.equals(EnumRemoteType.NOPATIENT.getType())) {
            MsgCenter.fireNull("quick_photo", patientId);
        }
    }

    public final void checkForUpdates() {
        DoctorAPI.checkNewVersion(okHttpCallback);
        DoctorAPI.getNewFeatures(okHttpCallback);
        FileCachePresenter fileCachePresenter = new FileCachePresenter(this);
        fileCachePresenter.versionChecker();
    }

    public final void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Each flag is true when that permission is NOT granted yet. If any one is missing,
            // all three are requested under code 1000.
            boolean needStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
            boolean needMic = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED;
            boolean needCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
            if (needStorage || needMic || needCamera) {
                requestPermissions(new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA},
                        1000);
            }
        }
    }

    /**
     * Runs for every ACTION_DOWNLOAD_COMPLETE broadcast. The id defaults to -1 when the extra is
     * missing. Only STATUS_SUCCESSFUL leads to anything: an install prompt for the file at
     * apkPath.
     */
    public final void onDownloadComplete(Intent intent) {
        if (!TextUtils.isEmpty(intent.getAction())) {
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // 下载完毕后弹窗提示程序有更新,并且有安装选项
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(id);

                if (downloadManager == null) {
                    return;
                }
                Cursor c = downloadManager.query(query);
                try {
                if (c.moveToFirst()) {
                    int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    switch (status) {
                        case DownloadManager.STATUS_PAUSED:
                            break;
                        case DownloadManager.STATUS_PENDING:
                            break;
                        case DownloadManager.STATUS_RUNNING:
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            final File apkFile = new File(Uri.parse(apkPath).getPath());
                            // The version placeholder in new_version_tip is filled with an empty
                            // string because the cursor gives no version name.
                            DialogUtil dialog = new DialogUtil(this, String.format(getString(R.string.new_version_tip), ""), "忽略","确定", new DialogUtil.SureInterface() {
                                @Override
                                public void sureTodo() {
                                    runInstall(DoctorEntryActivity.this, apkFile);
                                }
                            }, () -> {

                            });
                            dialog.showCustomDialog();
                            break;
                        default:
                            break;
                    }
                }
                } finally {
                    c.close();
                }
            }
        }
    }

    /**
     * apkPath is always the same file: the app's external files dir "zenmerixDownload" plus apkName
     * (a public dir other than the standard ones is refused from Android 10 on).
     * downloadApk() writes to that same place, and the install paths read it back from apkPath.
     */
    public final void showUpdateDialog(String changeLog, String newerVersion, boolean newerFocus, final String newerUrl) {
        //已下载同版本安装包时直接提示安装，否则下载

        if (newerFocus && !TextUtils.isEmpty(newerUrl)) {
            File parent = getExternalFilesDir("zenmerixDownload");
            apkPath = parent.getPath()
                    .concat(File.separator)
                    .concat(apkName);
            File apkFile = new File(apkPath);
            PackageManager pm = getPackageManager();
            // If a file already exists with the same versionName as the server, the user is
            // offered an install and no new download starts. Any other existing file, including
            // one that is not an .apk, is deleted so the new download does not clash with it.
            if (apkFile.exists()) {
                if (apkFile.getName().toLowerCase().endsWith(".apk")) {
                    PackageInfo info = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                    if (info != null && !TextUtils.isEmpty(info.versionName) && info.versionName.equals(newerVersion)) {
                        DialogUtil dialog = new DialogUtil(this, String.format(getString(R.string.new_version_tip), info.versionName), "忽略","确定", () -> {
                            installDownloadedApk(apkFile);
                        }, () -> {
                        });
                        dialog.showCustomDialog();
                        return;
                    }
                }
                apkFile.delete();
            }
            // On mobile data the user must agree before the download starts, and the download may
            // then use any network. On Wi-Fi the download begins at once but is limited to Wi-Fi.
            if (!NetWorkStateUtil.isWifi(this)) {
                DialogUtil dialog = new DialogUtil(this, "· 有新版本啦 ·", changeLog, "忽略","立即升级", () -> {
                    downloadOnMobile(parent, newerUrl);
                },() -> {

                });
                dialog.showCustomDialog();
            } else {
                downloadApk(parent, newerUrl, "wifi");
            }
        }
    }

    private void downloadOnMobile(final File parent, final String newUrl) {
        downloadApk(parent, newUrl, "mobile");
    }

    /**
     * netType "wifi" limits the request to Wi-Fi. Any other value leaves the allowed networks at
     * their default. Nothing is enqueued when parent is null or cannot be created, and a failed
     * enqueue is silently dropped.
     */
    public final void downloadApk(File parent, String newUrl, String netType) {
        DownloadManager downloadManager;
        DownloadManager.Request request;
        // If the system download provider is disabled, the user is sent to its settings page. If
        // that page cannot be opened, the general app settings list is shown. No download is
        // queued in either case.
        if (isDownloadManagerDisabled()) {
            ToastUtil.showCenterLong(getApplicationContext(), getString(R.string.open_download_manager));
            try {
                Intent downloadIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                downloadIntent.setData(Uri.parse("package:com.android.providers.downloads"));
                startActivity(downloadIntent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));

            }
        } else {
            downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            request = new DownloadManager.Request(Uri.parse(newUrl));
            if (netType.equals("wifi")) {
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
            }
            if (parent != null) {
                try {
                    if (!parent.exists() && !parent.mkdirs()) {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
                // The folder and file name must stay the same as the ones used for apkPath in
                // showUpdateDialog(). Otherwise the install steps will look for the file in the
                // wrong place.
                request.setDestinationInExternalFilesDir(this, "zenmerixDownload", getResources().getString(R.string.updateApkName));
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                try {
                    downloadManager.enqueue(request);
                } catch (Exception e) {

                }
            }
        }
    }



    public final boolean isDownloadManagerDisabled() {
        PackageManager pm = getPackageManager();
        int state = pm.getApplicationEnabledSetting("com.android.providers.downloads");
        // All three disabled states count as disabled, including DISABLED_UNTIL_USED.
        return (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED)
                || (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED)
                || (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER);
    }

    private void installDownloadedApk(File apk) {
        installApk(apk);
    }

    /**
     * Returns true only if the archive parses, its package name equals this app's, and both
     * signature arrays are non-empty and hold the same set of signatures. Order and duplicates are
     * ignored. Any exception counts as a mismatch.
     */
    private boolean isArchiveOfThisApp(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] archiveSigs = archive.signatures;
            Signature[] installedSigs = installed.signatures;
            if (archiveSigs == null || installedSigs == null || archiveSigs.length == 0 || installedSigs.length == 0) {
                return false;
            }
            return new HashSet<>(Arrays.asList(archiveSigs)).equals(new HashSet<>(Arrays.asList(installedSigs)));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The authority packageName + ".provider" must match the FileProvider authority declared for
     * this app. Otherwise getUriForFile throws. The check repeats isArchiveOfThisApp() because
     * this method is also called directly from onActivityResult().
     */
    public final void installWithFileProvider(File file) {
        if (!isArchiveOfThisApp(file)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri apkUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * These codes must stay different from each other and from 1000 and 2003.
     * onRequestPermissionsResult() and onActivityResult() tell the callers apart only by code.
     */
    private static final int REQUEST_CODE_INSTALL = 2004;
    private static final int REQUEST_CODE_MANAGE = 29921;

    public final void installApk(File file) {
        if (!isArchiveOfThisApp(file)) {
            return;
        }
        // From N on, the APK is shared through a content URI. From O on, the app also needs the
        // user's "install unknown apps" permission. If that is missing, the flow continues in
        // onRequestPermissionsResult() with REQUEST_CODE_INSTALL. Before N, a plain file URI is
        // passed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (getPackageManager().canRequestPackageInstalls()) {
                    installWithFileProvider(file);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, REQUEST_CODE_INSTALL);
                }
            } else {
                installWithFileProvider(file);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    public static void runInstall(DoctorEntryActivity activity, File file) {
        activity.installApk(file);
    }


    /**
     * 隐藏当前可见的fragment
     *
     * @param transaction
     * @param fragment
     */
    public final void hideFragment(FragmentTransaction transaction, Fragment fragment) {
        if (fragment != null && !fragment.isHidden()) {
            transaction.hide(fragment);
        }
    }


    /**
     * The tab-change messages simulate a tab click, so permission checks and fragment switching
     * stay in onClick(). "linkOpenApp" uses the topicId saved by handleOpenUri() and opens nothing
     * while that topic is still missing from the DB.
     */
    private void onMsgEvent(Object tag, String aName, Object[] aParams) {
        LinearLayout view = null;
        switch (aName) {
            case "linkOpenApp":

                if (topicId != null) {
                    DBTopic dbTopic = TopicManager.getInstance(DoctorEntryActivity.this).getTopicByTopicId(topicId);
                    if (dbTopic != null) {
                        Intent intent = new Intent(DoctorEntryActivity.this, DoctorConsultIMActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("topicBean", dbTopic);
                        intent.putExtra("bundle", bundle);
                        startActivity(intent);
                    }
                }
                break;
            case "changeToHome":
                view = mHosFragmentSelect;
                break;
            case "changeToContacts":
                view = mContactsFragmentSelect;
                break;
            case "changeToConsult":
                view = mConsultFragmentSelect;
                break;
            case "newScanPatient":
                showContactsNewIcon(true);
                break;
        }
        if (view != null) {
            view.performClick();
        }
    }

    public void showContactsNewIcon(boolean needShow) {
        if (needShow) {
            imgContactIcon.setVisibility(View.VISIBLE);
        } else {
            imgContactIcon.setVisibility(View.GONE);
        }
    }

    public final void registerMsgListener() {
        msgListener = this::onMsgEvent;
        MsgCenter.addListener(msgListener,
                "linkOpenApp", "changeToHome", "changeToContacts", "changeToConsult", "newScanPatient");
    }

    @Override
    public void onClick(View view) {
        // The fragment that is visible now is hidden first. Each case below then shows
        // its own fragment and hides the other three. The tab selection moves only when the
        // click is allowed.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(currentFragment);
        switch (view.getId()) {
            //医生圈
            case R.id.hospital_fragment_select:
                if (hospitalFragment == null) {

                    hospitalFragment = new DoctorHospitalFragment();
                    transaction.add(R.id.fragment_container, hospitalFragment);
                } else {
                    transaction.show(hospitalFragment);
                    ((DoctorHospitalFragment) hospitalFragment).gotoRefresh();
                }
                hideFragment(transaction, settingFragment);
                hideFragment(transaction, contactsFragment);
                hideFragment(transaction, consultFragment);
                currentFragment = hospitalFragment;
                break;
            //在线咨询
            case R.id.consult_fragment_select:
                // A module the account may not use ends the click here, before the transaction is
                // committed.
                if (AccountUtil.getInstance().cantUse(getString(R.string.Consultation))) {
                    return;
                }
                MobclickAgent.onEvent(this, "consult_click");
                if (consultFragment == null) {
                    consultFragment = new DoctorConsultFragment();
                    transaction.add(R.id.fragment_container, consultFragment);
                } else {
                    transaction.show(consultFragment);
                }
                hideFragment(transaction, hospitalFragment);
                hideFragment(transaction, contactsFragment);
                hideFragment(transaction, settingFragment);
                currentFragment = consultFragment;
                ((DoctorConsultFragment) consultFragment).getTopicMeta();
                break;
            //通讯录
            case R.id.contacts_fragment_select:
                if (AccountUtil.getInstance().cantUse(getString(R.string.Contacts))) {
                    return;
                }
                if (contactsFragment == null) {
                    contactsFragment = new ContactsFragment();
                    transaction.add(R.id.fragment_container, contactsFragment);
                } else {
                    transaction.show(contactsFragment);
                    ((ContactsFragment) contactsFragment).gotoRefresh(false);
                }
                hideFragment(transaction, hospitalFragment);
                hideFragment(transaction, consultFragment);
                hideFragment(transaction, settingFragment);
                imgContactIcon.setVisibility(View.GONE);
                break;

            //设置
            case R.id.me_fragment_select:
                if (AccountUtil.getInstance().cantUse(getString(R.string.Setting))) {
                    return;
                }
                if (settingFragment == null) {
                    settingFragment = new SettingFragment();
                    transaction.add(R.id.fragment_container, settingFragment);
                } else {
                    transaction.show(settingFragment);
                    ((SettingFragment) settingFragment).gotoRefresh();
                }
                hideFragment(transaction, hospitalFragment);
                hideFragment(transaction, contactsFragment);
                hideFragment(transaction, consultFragment);
                currentFragment = settingFragment;
                break;
        }
        selectedTab.setSelected(false);
        selectedTab = (LinearLayout) view;
        selectedTab.setSelected(true);
        // Commits even after the state has been saved, so a click that a message triggers while
        // the activity is stopped does not throw.
        transaction.commitAllowingStateLoss();
    }


    /**
     * The saved permission JSON is stored per user under UID + "ACCOUNT_PERMISSION". An empty
     * value leaves AccountUtil unchanged. JSON without modules, or without a home module, is
     * cleared, and the model is reset to null.
     */
    public final void loadAccountPermission() {
        String accountModelString = ZhongYiBangApplication.preferences.getString(BaseConfig.UID + "ACCOUNT_PERMISSION", "");
        if (!TextUtils.isEmpty(accountModelString)) {
            ModuleLimitModel moduleLimitModel = gson.fromJson(accountModelString, ModuleLimitModel.class);
            if (moduleLimitModel != null && moduleLimitModel.getModules() != null) {
                if (moduleLimitModel.getModules().getHome() == null) {
                    ZhongYiBangApplication.preferences.edit().putString(BaseConfig.UID + "ACCOUNT_PERMISSION", "").apply();
                    AccountUtil.getInstance().setModel(null, this);
                } else {
                    AccountUtil.getInstance().setModel(moduleLimitModel, this);
                }
            } else {
                ZhongYiBangApplication.preferences.edit().putString(BaseConfig.UID + "ACCOUNT_PERMISSION", "").apply();
                AccountUtil.getInstance().setModel(null, this);
            }
        }

    }

    public final void registerReceivers() {
        // Exceptions from handling the download are caught here so a failed query cannot crash the
        // broadcast.
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    forwardDownloadIntent(DoctorEntryActivity.this, intent);
                } catch (Exception e) {
                    System.out.println();
                }
            }
        };
        // 注册广播：下载完成
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadReceiver, filter);
        networkChangeReceiver = new NetworkReceiver(this);
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkChangeReceiver, intentFilter);
    }

    public static void forwardDownloadIntent(DoctorEntryActivity activity, Intent intent) {
        activity.onDownloadComplete(intent);
    }

    public final void init() {
        // selectedTab and currentFragment must be set before performClick(). onClick() deselects
        // and hides them first.
        selectedTab = mHosFragmentSelect;
        selectedTab.setSelected(true);

        mHosFragmentSelect.setOnClickListener(this);
        mConsultFragmentSelect.setOnClickListener(this);
        mMeFragmentSelect.setOnClickListener(this);
        mContactsFragmentSelect.setOnClickListener(this);

        fragmentManager = getSupportFragmentManager();
        // Fragments restored from saved state are reused, so none is added twice.
        hospitalFragment = fragmentManager.findFragmentByTag("home");
        consultFragment = fragmentManager.findFragmentByTag("consult");
        contactsFragment = fragmentManager.findFragmentByTag("contact");
        settingFragment = fragmentManager.findFragmentByTag("setting");
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // initSwitch() and changeSwitch() look fragments up by these tags. The tags must stay the
        // same as those lookups.
        if (hospitalFragment == null) {
            hospitalFragment = new DoctorHospitalFragment();
            transaction.add(R.id.fragment_container, hospitalFragment, "home");
        }
        if (consultFragment == null) {
            consultFragment = new DoctorConsultFragment();
            transaction.add(R.id.fragment_container, consultFragment, "consult");
        }
        if (contactsFragment == null) {
            contactsFragment = new ContactsFragment();
            transaction.add(R.id.fragment_container, contactsFragment, "contact");
        }
        if (settingFragment == null) {
            settingFragment = new SettingFragment();
            transaction.add(R.id.fragment_container, settingFragment, "setting");
        }

        transaction.commitAllowingStateLoss();
        currentFragment = hospitalFragment;
        mHosFragmentSelect.performClick();
    }

    @Override
    public void onDestroy() {
        // Undoes every registration made in onCreate(). Each receiver and listener was registered
        // exactly once there.
        unregisterReceiver(downloadReceiver);
        unregisterReceiver(networkChangeReceiver);
        MsgCenter.remove(msgListener);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onError(JSONObject jsonObject, String url) {
        // Errors from the version check are not passed to the base handler. Every other URL still
        // is.
        if (!url.contains("v2/doctor/checkNewVersion")) {
            super.onError(jsonObject, url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the user to the launcher instead of finishing this activity. The default
        // handling is used only if the launcher cannot be started.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent() makes later getIntent() calls see the new intent. Only the patient extra is
        // handled again here. The deep-link URI is not.
        setIntent(intent);
        handlePatientIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        ToastUtil.showCenter(getApplicationContext(), "未能获取权限，部分功能不可用");
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On grant, the install starts again from apkPath, but only if the file is still there. On
        // denial from O on, the system "install unknown apps" page opens, and its result comes
        // back under REQUEST_CODE_MANAGE.
        if (requestCode == REQUEST_CODE_INSTALL) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                final File apkFile = new File(Uri.parse(apkPath).getPath());
                if (apkFile.exists()) {
                    installApk(apkFile);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Uri packageUri = Uri.parse("package:" + getPackageName());
                Intent permissionIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                startActivityForResult(permissionIntent, REQUEST_CODE_MANAGE);
                ToastUtil.showCenterLong(DoctorEntryActivity.this, "请打开 [允许安装应用] ");
            }
        } else {
            // Covers the code-1000 request. One toast is shown for each entry that was denied.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showCenter(getApplicationContext(), "部分功能不可用");
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the "install unknown apps" page. The install goes ahead only if the user
        // turned that permission on.
        if (requestCode == REQUEST_CODE_MANAGE) {
            final File apkFile = new File(Uri.parse(apkPath).getPath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (getPackageManager().canRequestPackageInstalls()) {
                    installWithFileProvider(apkFile);
                }else {
                    ToastUtil.showCenterLong(DoctorEntryActivity.this, "您未打开 [允许安装应用]，将无法自动更新\n可选择稍后在应用商店更新。");
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        ActivityTaskUtil.finishChat(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Fires "isBackGround" only when this app's process is not at FOREGROUND importance after
        // this activity stops.
        if (isBackground(this)) {
            MsgCenter.fireNull("isBackGround");
        }

    }

    @Override
    public void onSuccess(JSONObject jsonObject, String url) {
        super.onSuccess(jsonObject, url);
        if (url.contains("v2/doctor/checkNewVersion")) {
            JSONObject data = jsonObject.optJSONObject("data");
            String changeLog = data.optString("changeLog");
            final String newerVersion = data.optString("newerVersion");
            final String newerUrl = data.optString("newerUrl");
            requestDownloadPermission();
            try {
                // newerFocus is always true here, so a download or install prompt follows whenever
                // newerUrl is non-empty.
                showUpdateDialog(changeLog, newerVersion, true, newerUrl);
            } catch (Exception e) {
            }

        } else if (url.contains("doctor/new/info/showNewFeatures")) {
            NewFunctionModel newFunctionModel = gson.fromJson(jsonObject.toString(), NewFunctionModel.class);
            //判断是否需要跳转进入
            String version = newFunctionModel.getData().getVersion();
            SharedPreferences sharedPreferences = getSharedPreferences(BaseConfig.UID, MODE_PRIVATE);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The last seen feature version is kept in a per-user prefs file and defaults to
            // "1.0.0". The values are compared part by part as numbers: "1.9.0" against "1.10.0"
            // gives a negative result.
            String ver = sharedPreferences.getString("version", "1.0.0");
            int result = compareVersions(ver, version);
            if (result < 0) {
                // The version is saved before the screen opens, so the same feature list is shown
                // only once. If the list is empty, the version is still saved.
                editor.putString("version", version);
                editor.apply();

                List<NewFunctionModel.DatasBean.NewFeatureListBean> list = newFunctionModel.getData().getNewFeatureList();
                if (list != null && list.size() > 0) {
                    Intent intent = new Intent(this, NewFunctionActivity.class);
                    intent.putExtra("newFunction", newFunctionModel);
                    startActivity(intent);

                }
            }
        }
    }

    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String sa = i < pa.length ? pa[i] : "0";
            String sb = i < pb.length ? pb[i] : "0";
            int r;
            try {
                r = Integer.compare(Integer.parseInt(sa), Integer.parseInt(sb));
            } catch (NumberFormatException e) {
                r = sa.compareTo(sb);
            }
            if (r != 0) {
                return r;
            }
        }
        return 0;
    }

    /**
     * Any importance other than IMPORTANCE_FOREGROUND counts as background. If this app's process
     * is not in the list, or the lookup throws, it counts as foreground.
     */
    public boolean isBackground(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses =
                    am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(context.getPackageName())) {
                    if (appProcess.importance !=
                            ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void initSwitch(boolean isOpen) {

        // The fragment is found by the "setting" tag given in init(). The call runs 200 ms later
        // on the main thread.
        SettingFragment settingFragment = (SettingFragment) getSupportFragmentManager().findFragmentByTag("setting");
        handler.postDelayed(() -> settingFragment.initSwitch(isOpen), 200);

    }

    @Override
    public void changeSwitch(boolean open) {

        // Found by the "home" tag given in init(). The call runs 200 ms later on the main thread.
        DoctorHospitalFragment doctorHospitalFragment = (DoctorHospitalFragment) getSupportFragmentManager().findFragmentByTag("home");
        handler.postDelayed(() -> doctorHospitalFragment.changeSwitch(open), 200);

    }

    private void openAppSettings() {

        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getApplication().getPackageName(), null));
        startActivity(intent);

        dialog.dismiss();

    }



    private void dismissNotificationDialog() {
        dialog.dismiss();
    }


    @Override
    public void networkChange(String value) {

        // Acts only when the network goes from "none" to connected. MQTT restarts only if the app
        // is in the foreground, but "netWorkWorking" is posted either way. Then the new state is
        // stored for the next change.
        if(!TextUtils.isEmpty(networkState)&&networkState.equals("none")){
            if(!NetUtil.getNetworkState(this).equals("none")){
                if (ZhongYiBangApplication.getInstance().isForeground()) {
                    MQTTHelper.getInstance().startMQTT();
                }
                EventBus.getDefault().post(new MessageEvent<>("netWorkWorking", null));
            }
        }

        networkState = value;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUnReadNum(MessageEvent<Integer> event){
        if(event.getAction().equals("actionUnReadNum")){
            int num = event.getT();

            layoutMsgSugg.setVisibility(num > 0 ?View.VISIBLE:View.GONE);

            msgSuggNum.setText(String.valueOf(num));

            BadgeUtil.getInstance(DoctorEntryActivity.this).showBadge(num);
        }
    }


}
