/*
 * Sets up the app process at startup. It loads the saved login, ids and config flags from the
 * default SharedPreferences into static config fields, then starts the API, database, device and
 * data helpers, followed by push, a notification channel and MQTT. Lifecycle callbacks count
 * activity starts and stops. When that count leaves zero, MQTT starts and push is turned off; when
 * it returns to zero, a background event fires and push is turned back on or registered. A
 * single-thread scheduler restarts MQTT every minute while the count shows the app in front and a
 * ticket is stored. Push tokens received through PushCallback are saved and passed to DoctorAPI.
 */
package com.zenmerix.mp.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.umeng.commonsdk.UMConfigure;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.factory.DataFactory;
import com.zenmerix.mp.utils.DebuggerUtils;
import com.zenmerix.mp.utils.DeviceUtil;
import com.zenmerix.mp.utils.ZhongYiBangUtil;
import com.zenmerix.mvp.MQTTHelper;
import com.zenmerix.mvp.db.DBManager;
import com.zenmerix.mvp.util.NotificationChannelUtil;
import com.zenmerix.push.callback.PushCallback;
import com.zenmerix.push.manager.PushBaseManager;

import config.BaseConfig;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import manager.PushManager;

public class ZhongYiBangApplication extends MultiDexApplication implements PushCallback {

    public static final String TAG = ZhongYiBangApplication.class.getSimpleName();

    /**
     * Set in onCreate, so getInstance returns null until onCreate has run.
     */
    public static ZhongYiBangApplication instance;
    /**
     * Static so that initConfig, pushToken and other code can read it. It stays null until
     * onCreate assigns it, so those reads need onCreate to have run first.
     */
    public static SharedPreferences preferences;
    public DBManager dbManager;

    public static final String MID = "mid";
    public static final String UID = "uid";
    public static final String EUID = "euid";
    public static final String LOGIN = "login";
    /**
     * The lifecycle callbacks change this on the main thread, and isForeground reads it from the
     * polling thread. volatile makes that thread see the latest write.
     */
    public volatile int activityCount;
    public ScheduledExecutorService scheduler;

    /**
     * The three price and limit lists start null, because neither the constructor nor a field
     * initializer sets them. They are held in memory only.
     */
    public List<String> getFurtherPrice() {
        return furtherPrice;
    }

    public List<String> furtherPrice;

    public List<String> getPrice() {
        return price;
    }

    public List<String> getLimit() {
        return limit;
    }

    public void setFurtherPrice(List<String> furtherPrice) {
        this.furtherPrice = furtherPrice;
    }

    public void setLimit(List<String> limit) {
        this.limit = limit;
    }

    public void setPrice(List<String> price) {
        this.price = price;
    }

    public List<String> price;

    public List<String> limit;

    public ZhongYiBangApplication() {
        new LinkedList<>();
        showGetAward = true;
    }

    /**
     * 关闭隐藏 API 的警告弹窗
     */
    public final void disableHiddenApiWarning() {
        // The two steps sit in separate try blocks, so if the first class or constructor is
        // missing on a device, the second step still runs. Failures are only printed.
        try {
            Class<?> packageClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> declaredConstructor = packageClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Gets the current ActivityThread through its static currentActivityThread() method
            // and sets its mHiddenApiWarningShown field to true, which marks the warning as
            // already shown.
            Class<?> aClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = aClass.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = aClass.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs preferences to be set first, because every read below goes through it. onCreate
     * assigns it just before calling here.
     */
    public final void initConfig() {
        BaseConfig.VERSION = ZhongYiBangUtil.getVersion(this);
        BaseConfigration.CHANNEL = ZhongYiBangUtil.getChannel(this);

        // The order of these reads matters: UID falls back to the MID just loaded, EUID falls back
        // to UID, and doctorUid falls back to UID. Example: with only a mid stored, UID and EUID
        // both end up equal to it.
        BaseConfig.MID = preferences.getString(MID, BaseConfig.MID);
        BaseConfig.UID = preferences.getString(UID, BaseConfig.MID);
        BaseConfig.EUID = preferences.getString(EUID, BaseConfig.UID);
        BaseConfigration.LOCAL_DOCTOR = preferences.getBoolean("LOCAL_DOCTOR", false);
        BaseConfigration.doctorType = preferences.getString("doctorType","specialist");
        BaseConfigration.privilegeType = preferences.getString("PRIVILEGE_TYPE", "0");
        BaseConfigration.verifyStatus = preferences.getString("verifyStatus", "verifyPassed");
        BaseConfigration.userType = preferences.getString("userType", "1");
        BaseConfig.doctorUid = preferences.getString("doctorEUid", BaseConfig.UID);
        BaseConfigration.mqttUserName = preferences.getString("mqttUserName", "");
        BaseConfigration.LOGIN = preferences.getBoolean(LOGIN, false);
        BaseConfig.PUSH_TOKEN = preferences.getString("pushToken", "");
        BaseConfig.TICKET = preferences.getString("ticket", "");
        BaseConfig.initHeaders();
        ZhongYiBangUtil.startApi(this);
        DBManager.getInstance(this);
        registerLifecycleCallbacks();
        UMConfigure.preInit(this,null, null);
        DebuggerUtils.checkDebuggableInNotDebugModel(getApplicationContext());
    }

    /**
     * The push callback is bound before initPush starts registration. initPush also relies on
     * BaseConfigration.LOGIN, which initConfig must already have loaded.
     */
    public final void initServices() {
        PushBaseManager.bindPushCallback(this);
        initPush();
        NotificationChannelUtil.createNotificationChannel(this, "101", "患者消息通知", "此通知用于接收患者发来的消息");
        MQTTHelper.init(this);
        schedulePolling();
    }

    /**
     * The scheduler is created only once, but every call adds another periodic task to it.
     */
    public final void schedulePolling() {
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }
        // Delay and period are both 1 * 60 * 1000 = 60000 ms, so the first poll comes one minute
        // after scheduling. The task runs on the scheduler thread, and an exception thrown from it
        // cancels all later runs.
        scheduler.scheduleAtFixedRate(() -> {
            pollMqtt();
        }, 1 * 60 * 1000, 1 * 60 * 1000, TimeUnit.MILLISECONDS);
    }

    private void pollMqtt() {
        // Polls only while isForeground is true, the user is logged in and a ticket is stored.
        // Otherwise the tick does nothing.
        if (isForeground() && BaseConfigration.LOGIN && !BaseConfig.TICKET.isEmpty()) {
            Log.d("MQTTHelper", "polling");
            MQTTHelper.getInstance().startMQTT();
        }
    }

    public static ZhongYiBangApplication getInstance() {
        return instance;
    }

    public void initPush() {
        // Each process of the app runs its own Application.onCreate, so the isMainProcess check
        // keeps push registration to the main process. Being logged out skips it as well.
        if (isMainProcess() && BaseConfigration.LOGIN) {
            PushManager.registerPush(this);
        }
    }

    public boolean isForeground() {
        return activityCount > 0;
    }

    public final void registerLifecycleCallbacks() {
        // Starts from zero, since no activity has started when onCreate runs.
        activityCount = 0;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The count is checked before the increment, so only the move from zero counts as
                // coming to the front. A logged-out user or an empty ticket skips the MQTT start
                // and the push change.
                if (activityCount == 0 && BaseConfigration.LOGIN && !BaseConfig.TICKET.isEmpty()) {
                    MsgCenter.fireNull("appFront");
                    MQTTHelper.getInstance().startMQTT();
                    PushManager.turnOffPush(getApplicationContext());
                }
                activityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The count is decremented first, so the check below sees it after this activity
                // has left. appBackground fires even when logged out.
                activityCount--;
                if (!isForeground()) {
                    MsgCenter.fireNull("appBackground");
                }

                if (activityCount == 0 && BaseConfigration.LOGIN && !BaseConfig.TICKET.isEmpty()) {
                    // With no push token yet it registers again through initPush; otherwise it
                    // re-enables the push already registered.
                    if (TextUtils.isEmpty(PushBaseManager.token)) {
                        initPush();
                    } else {
                        PushManager.turnOnPush(getApplicationContext());
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    public final boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        // A null process list is treated as the main process.
        if (processInfos == null) {
            return true;
        }
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // The main process runs under the package name itself. A process whose name adds a
            // suffix after the package name does not match, so this returns false there.
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
         disableHiddenApiWarning();

        // instance and preferences must be set before initConfig, which reads preferences and
        // would fail on null.
        instance = this;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        dbManager = DBManager.getInstance(this);

        // initConfig loads LOGIN and TICKET before initServices runs, because its initPush and the
        // polling task check them.
        initConfig();

        DeviceUtil.init(this);
        DataFactory.init(this);
        ZhongYiBangUtil.startApi(this);

        initServices();

        DebuggerUtils.checkDebuggableInNotDebugModel(getApplicationContext());

        registerLifecycleCallbacks();

    }


    public boolean showGetAward;

    @Override
    public void pushToken(String pushToken) {
        // An empty token is ignored. A non-empty one is saved under the pushToken key that
        // initConfig reads on the next start. It is sent through DoctorAPI only when a doctor uid
        // is set.
        if (!TextUtils.isEmpty(pushToken)) {
            preferences.edit().putString("pushToken", pushToken).apply();
            if (!TextUtils.isEmpty(BaseConfig.doctorUid)) {
                DoctorAPI.pushToken(pushToken);
            }
        }
    }

    public void pushTokenAgain() {
        // Resends the token the push manager already holds, or starts registration again when it
        // has none.
        final String pushToken = PushBaseManager.getToken();
        if (!TextUtils.isEmpty(pushToken)) {
            DoctorAPI.pushToken(pushToken);
        } else {
            initPush();
        }
    }

    @Override
    public void processPushMsg(String msg) {
    }

}
