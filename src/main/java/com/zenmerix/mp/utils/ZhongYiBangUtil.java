/*
 * Static helpers for the doctor app: login-state handling, session reset and screen routing,
 * request-parameter signing, image compression, and string and time formatting. On login,
 * dealwithLogin copies server fields into the shared static configuration (BaseConfig,
 * BaseConfigration), saves them to the application preferences, refreshes request headers, and
 * then calls reStart, which picks the next screen from the saved "login" flag and doctorUid.
 * Logout runs logOut, then okHttpCallback, then resetLogin, which cancels pending requests and
 * clears session state before returning to LoginActivity. Several getters keep their first
 * successful lookup in public static fields (version, versionCode, channel, macAddress).
 */
package com.zenmerix.mp.utils;

import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.DoctorEntryActivity;
import com.zenmerix.mp.activities.LoginActivity;
import com.zenmerix.mp.application.ZhongYiBangApplication;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.models.CutHerbPresc;
import com.zenmerix.mp.models.ModuleLimitModel;
import com.zenmerix.mp.models.NewHomeDataModel;
import com.zenmerix.mp.retrofit.RetrofitManager;
import com.zenmerix.mvp.activity.mp.ChooseHospitalActivity;
import com.zenmerix.mvp.bean.enumBean.PrescTypeEnum;
import com.zenmerix.mvp.db.TopicManager;
import com.zenmerix.mvp.single.DoctorInfoSingle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import config.BaseConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import utils.ToastUtil;

public class ZhongYiBangUtil {

    public static final String TAG_SERV = "serv";

    /**
     * Cache for getVersion; stays null until a package lookup succeeds.
     */
    public static String version;

    /**
     * Cache for getChannel; set only when the meta-data value is non-null, so a failed lookup is
     * retried on the next call.
     */
    public static String channel;

    public static void initCrashReport(Context context) {
        // Passes the application context rather than the caller's context, so an Activity is not
        // held by the crash reporter; the last argument turns the library's debug mode off.
        CrashReport.initCrashReport(context.getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }


    /**
     * 医生是否未同意合作（agreeCooperation 为 "0"）
     */
    public static boolean agreeCooperationIs0(Context context) {
        // Doctor info comes from the DoctorInfoSingle singleton; it can be null before home data
        // has loaded, and that case is treated as "not 0".
        NewHomeDataModel.DoctorInfoBean bean = DoctorInfoSingle.getInstance(context.getApplicationContext()).getDoctorInfo();
        if (bean == null) {
            return false;
        }
        if (TextUtils.isEmpty(bean.getAgreeCooperation())) {
            return false;
        } else {
            // Only the exact string "0" yields true; any other non-empty value, such as "1",
            // yields false.
            return bean.getAgreeCooperation().equals("0") ? true : false;
        }
    }


    /**
     * 压缩大图片
     * inSampleSize缩放率 inSampleSize = 2的size倍数（2，4，8...）
     *
     * @param imageData
     * @return 未超过1M就不压缩
     */
    public static byte[] compressImage(byte[] imageData) {
        // Defaults: sample size 4 keeps one pixel in four per side, so a 4000x3000 photo decodes
        // to about 1000x750, and JPEG quality is 100.
        return compressImage(imageData, 4, 100);
    }

    /**
     * @param imageData   图片数据
     * @param inSampleSize
     * @param quality 质量
     * @return
     */
    public static byte[] compressImage(byte[] imageData, int inSampleSize, int quality) {
        if (imageData == null) {
            return null;
        }
        // Inputs under 1 MiB (1,048,576 bytes) are returned as the same array, untouched, whatever
        // the sample size or quality.
        if (imageData.length < 1024 * 1024) {
            return imageData;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // 实例化一个图片配置对象
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 缩放率
        options.inSampleSize = inSampleSize;
        // ARGB_4444 uses 2 bytes per pixel instead of 4, which halves the decode buffer before
        // JPEG re-encoding.
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        try {
            // 生成一张图片
            Bitmap result = BitmapFactory.decodeByteArray(imageData, 0,
                    imageData.length, options);
            // 质量压缩
            result.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            // The bitmap is recycled once its bytes are in the stream, releasing the pixel memory
            // before the method returns.
            result.recycle();
            return outputStream.toByteArray();
        } catch (OutOfMemoryError e) {
            // Running out of memory while decoding or encoding gives null, so callers must handle
            // null as well as a possibly unchanged array.
            return null;
        } finally {
            // Runs on every path after the size check, including the OOM path, to reclaim the
            // decoded bitmap promptly.
            System.gc();
        }
    }


    /**
     * @param loginJson 登录成功之后的数据
     * @param uid  医生账号
     * @param context 全局context
     */
    public static void dealwithLogin(JSONObject loginJson, String uid, Context context) {
        // optString and optInt never throw: a missing field gives "" or 0, and 0 for subUserType
        // falls into the "specialist" case below.
        String verifyStatus = loginJson.optString("verifyStatus");
        int userType = loginJson.optInt("userType");
        int subUserType = loginJson.optInt("subUserType");
        String privilegeType = loginJson.optString("privilegeType");
        String doctorUid = loginJson.optString("doctorTel");
        String euid = loginJson.optString("internalUid");
        String subAccountId = loginJson.optString("subAccountId");
        JSONObject modulesObj = loginJson.optJSONObject("modulesDoc");
        String ticket = loginJson.optString("ticket");
        String accountPermission = "";
        Gson gson = new Gson();
        // Module permissions are parsed only when present; the re-serialized model is later stored
        // under a key prefixed with the uid.
        if (modulesObj != null) {
            ModuleLimitModel model = gson.fromJson(modulesObj.toString(), ModuleLimitModel.class);
            if (model != null) {
                AccountUtil.getInstance().setModel(model, context);
                accountPermission = gson.toJson(model);
            }
        }

        // The static config is filled before preferences are written, because the editor below
        // reads the values back from these fields.
        BaseConfig.TICKET = ticket;
        BaseConfigration.privilegeType = privilegeType;
        BaseConfigration.LOCAL_DOCTOR = userType == 6;
        // subUserType 0 to 5 maps to a doctor type string; any other value, including a missing
        // field (0), becomes "specialist".
        switch (subUserType) {
            case 0:
                BaseConfigration.doctorType = "specialist";
                break;
            case 1:
                BaseConfigration.doctorType = "union";
                break;
            case 2:
                BaseConfigration.doctorType = "local";
                break;
            case 3:
                BaseConfigration.doctorType = "student";
                break;
            case 4:
                BaseConfigration.doctorType = "consultant";
                break;
            case 5:
                BaseConfigration.doctorType = "mp";
                break;
            default:
                BaseConfigration.doctorType = "specialist";
        }
        // Consultant and mp accounts always take doctorTel, even when it is empty; other types
        // fall back to uid when doctorTel is empty. Example: subUserType 4 with no doctorTel
        // leaves doctorUid empty, so reStart later opens ChooseHospitalActivity; subUserType 1
        // with no doctorTel uses uid and opens DoctorEntryActivity.
        BaseConfig.doctorUid = BaseConfigration.doctorType.equals("consultant") ||
                BaseConfigration.doctorType.equals("mp") ||
                !TextUtils.isEmpty(doctorUid) ? doctorUid : uid;
        BaseConfigration.verifyStatus = verifyStatus;
        BaseConfig.UID = uid;
        // EUID falls back to the login uid when internalUid is missing.
        BaseConfig.EUID = !TextUtils.isEmpty(euid) ? euid : uid;
        // The MQTT user name prefers subAccountId and otherwise uses the raw internalUid value,
        // not the uid-backed EUID, so it can end up empty.
        BaseConfigration.mqttUserName = !TextUtils.isEmpty(subAccountId) ? subAccountId : euid;

        // apply() updates the in-memory preferences at once and writes to disk later, so reStart's
        // getBoolean("login") below already sees true.
        SharedPreferences.Editor mEditor = ZhongYiBangApplication.preferences.edit();
        mEditor.putString("userType", String.valueOf(userType));
        mEditor.putString("verifyStatus", BaseConfigration.verifyStatus);
        mEditor.putBoolean("LOCAL_DOCTOR", BaseConfigration.LOCAL_DOCTOR);
        mEditor.putString("doctorType", BaseConfigration.doctorType);
        mEditor.putString("PRIVILEGE_TYPE", BaseConfigration.privilegeType);
        mEditor.putString("mqttUserName", BaseConfigration.mqttUserName);
        mEditor.putString("ticket", BaseConfig.TICKET);
        mEditor.putString("euid", BaseConfig.EUID);
        mEditor.putBoolean("login", true);
        mEditor.putString("uid", uid);
        if (!TextUtils.isEmpty(accountPermission)) {
            // The key is built from BaseConfig.UID, which must already hold this uid; that is why
            // UID is assigned earlier.
            mEditor.putString(BaseConfig.UID + "ACCOUNT_PERMISSION", accountPermission);
        }
        mEditor.putString("doctorEUid", BaseConfig.doctorUid);
        mEditor.apply();
        // Headers are refreshed after the config is set, so later requests carry the new uid, user
        // type and ticket.
        DoctorAPI.updateHeaders(uid);
        DoctorAPI.updateUserType(userType);
        HashMap<String, String> param = new HashMap<>();
        param.put("ticket", BaseConfig.TICKET);
        DoctorAPI.updateHeader(param);
        // Routing uses the application context; reStart adds FLAG_ACTIVITY_NEW_TASK, which is
        // needed to start an Activity from a non-Activity context.
        reStart(ZhongYiBangApplication.getInstance().getApplicationContext(), loginJson);
    }

    /**
     * 返回一个去掉指定值的字符串
     * @param parentsStr
     * @param delStr
     * @return
     */
    public static String deleteFromStr(String parentsStr, String delStr) {
        // Null or empty input on either side returns "", even when parentsStr itself holds items.
        if (parentsStr == null || "".equals(parentsStr)
                || delStr == null || "".equals(delStr)) {
            return "";
        }
        String outStr = "";
        // Removal compares whole comma-separated items, so every matching item is dropped and
        // partial matches are kept. Example: ("a,b,ab,b", "b") gives "a,ab".
        String[] arrayStr = parentsStr.split(",");
        for (String str : arrayStr) {
            if (!delStr.equals(str)) {
                if ("".equals(outStr))
                    outStr = str;
                else
                    outStr += "," + str;
            }
        }
        return outStr;
    }

    /**
     * 根据正则表达式从符合的字符串中获取字符串
     * @param regex 正则表达式
     * @param str 带验证的字符串
     * @return
     */
    public static ArrayList<String> formatPattern(String regex, String str) {
        Pattern pat = Pattern.compile(regex);
        Matcher mat = pat.matcher(str);
        ArrayList<String> strings = new ArrayList<>();
        // Only the first match is used. It returns capture groups 1..n in order; a group that did
        // not take part adds null. Example: regex "(\\d+)-(\\d+)" on "x12-34" gives ["12","34"];
        // no match gives an empty list.
        if (mat.find()) {
            for (int i = 1; i <= mat.groupCount(); i++) {
                strings.add(mat.group(i));
            }
        }
        return strings;
    }

    /**
     * 获取友盟渠道号
     *
     * @param context
     * @return
     */
    public static String getChannel(Context context) {
        // A cached value is returned without touching the PackageManager again.
        if (channel != null) {
            return channel;
        }
        // "Unknown" is returned but not cached when the UMENG_CHANNEL meta-data entry is absent or
        // the package lookup fails.
        String ret = "Unknown";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                String tmp = appInfo.metaData.getString("UMENG_CHANNEL");
                if (tmp != null) {
                    ret = tmp;
                    channel = ret;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return ret;
    }

    /**
     * 获取公共参数二
     *
     * @return
     */
    public static String getCommonField2() {
        // Both common-field builders append uid and a vkey that is the MD5 hex of MID, a fixed
        // string and UID joined in that order, so MID and UID must be set first (UID is set in
        // dealwithLogin).
        return DoctorAPI.commonField2
                + "&uid=" + BaseConfig.UID + "&vkey=" + getMD5(BaseConfig.MID + "YOUR_VKEY_SALT" + BaseConfig.UID);
    }

    /**
     * 获得公共参数
     *
     * @return
     */
    public static String getCommonField() {
        return DoctorAPI.commonField
                + "&uid=" + BaseConfig.UID + "&vkey=" + getMD5(BaseConfig.MID + "YOUR_VKEY_SALT" + BaseConfig.UID);
    }

    /**
     * 获取外部存储公共目录下的文件，已存在则先删除
     *
     * @param savePath
     * @param relativePath
     * @param fileName
     * @return
     */
    public static File getExtenalFilePath(String savePath, String relativePath, String fileName) {
        // Each directory level is created with mkdir, not mkdirs, so savePath's public directory's
        // parent must already exist; a failed creation returns null.
        File oFilePath = new File(Environment.getExternalStoragePublicDirectory(savePath), "");
        if (!oFilePath.exists()) {
            if (!oFilePath.mkdir()) {
                return null;
            }
        }
        File oFileRelativePath = new File(oFilePath, relativePath);
        if (!oFileRelativePath.exists()) {
            if (!oFileRelativePath.mkdir()) {
                return null;
            }
        }
        File oFileOut = new File(oFileRelativePath, fileName);
        // An existing file of that name is deleted, so callers always receive a path to a fresh,
        // not yet created file.
        if (oFileOut.exists()) {
            oFileOut.delete();
        }
        return oFileOut;
    }

    /**
     * 获取可用内存，单位KB
     *
     * @param context
     * @return
     */
    public static long getFreeMemorySize(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // availMem is in bytes; dividing by 1024 gives KB, for example 2,147,483,648 bytes gives
        // 2,097,152.
        return memoryInfo.availMem / 1024;
    }

    /**
     * Counts display width: UTF-16 code units at or above 256 count 2 and the rest count 1.
     * Example: "a中" gives 1 + 2 = 3; a character outside the BMP counts 4, because it is two code
     * units.
     */
    public static int getLengthByCharacter(String str) {
        final int length = str.length();
        int count = 0;
        for (int i = 0; i < length; i++) {
            // 字符右移8位后大于0（非单字节字符）计为2，否则计为1
            int tmp = str.charAt(i) >> 8;
            if (tmp > 0) {
                count += 2;
            } else {
                count++;
            }
        }
        return count;
    }

    /**
     * 获取MD5
     *
     * @param val
     * @return
     */
    public static String getMD5(String val) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("md5");
            // getBytes() uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            byte[] digest = md5.digest(val.getBytes());
            StringBuffer sb = new StringBuffer();
            for (byte b : digest) {
                // Masking with 0xFF turns the signed byte into 0 to 255; values under 16 get a
                // leading zero, so the result is always 32 lowercase hex digits. Example: byte
                // 0x0A becomes "0a".
                int temp = b & 0xFF;
                if (temp < 0x10) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(temp));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // If the MD5 algorithm is unavailable, the input is returned unchanged instead of a hash.
        return val;
    }

    /**
     * Caches the first result in the static macAddress field; the local variable below shadows
     * that field, so it is written through the class name.
     */
    public static String getMac(Context context) {
        if (macAddress != null) {
            return macAddress;
        }
        // Stays "" when no WifiManager is available, and that empty value is not cached.
        String macAddress = "";
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            macAddress = wifiInfo.getMacAddress();
            ZhongYiBangUtil.macAddress = macAddress;
        }
        return macAddress;
    }
    /**
     * Shared cache for getMac; null means not yet looked up.
     */
    public static String macAddress;

    /**
     * Maps a prescription type id to a localized label; an unknown id gives "".
     */
    public static String getPrescName(String pid, Context context) {
        switch (pid) {
            case "tcmppPresc":
                return context.getString(R.string.tcmpp);
            case "honeyedPresc":
                return context.getString(R.string.honeyed);
            case "herbPresc":
                return context.getString(R.string.NFYP);
            case "littleHoneyPresc":
                return context.getString(R.string.littleHoney);
            case "powderPresc":
                return context.getString(R.string.powder);
            case "herbalPastePresc":
                return context.getString(R.string.paste);
            case "teaPresc":
                return context.getString(R.string.tea);
            case "externalPresc":
                return context.getString(R.string.external);
            case "waterPresc":
                return context.getString(R.string.water);
            default:
                return "";
        }
    }

    public static String getFromParamEditHerb(boolean isTemplate) {
        return isTemplate ? "tplEditHerb" : "editHerb";
    }

    public static String getFromParamPresc(boolean isTemplate) {
        return isTemplate ? "tplPresc" : "presc";
    }

    /**
     * Overload without a Context that takes the label from PrescTypeEnum instead of string
     * resources.
     */
    public static String getPrescName(String pid) {
        return PrescTypeEnum.Companion.getContentByPid(pid);
    }

    /**
     * @param timeMillis 时间
     * @param nowTimeMillis 现在时间
     * @param isShowYearAndMinute 是否显示年月日时分
     * @return
     */
    public static String getTimeYearToMinute(long timeMillis, long nowTimeMillis, boolean isShowYearAndMinute) {
        // Midnight today is taken from the device clock, not from nowTimeMillis, so the "today"
        // test assumes both come from the same clock.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND,0);
        long dayBegin = c.getTimeInMillis();
        SimpleDateFormat sdf;
        Date date;
        // Future timestamps are clamped to now, so they show as today's time.
        if (timeMillis >= nowTimeMillis) {
            timeMillis = nowTimeMillis;
        }
        // From midnight today, only "HH:mm" is shown; earlier times show "yyyy-MM-dd HH:mm" or
        // "MM-dd", depending on the flag.
        if (timeMillis >= dayBegin) {
            sdf = new SimpleDateFormat("HH:mm");
            date = new Date(timeMillis);
        } else {
            sdf = isShowYearAndMinute ? new SimpleDateFormat("yyyy-MM-dd HH:mm") : new SimpleDateFormat("MM-dd");
            date = new Date(timeMillis);
        }
        return sdf.format(date);
    }

    /**
     * @param nowTimeMillis
     * @param timeMillis
     * @return
     */
    public static String getUpdateTime(long nowTimeMillis, long timeMillis) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND,0);
        long dayBegin = c.getTimeInMillis();
        // A future timeMillis is clamped to now, giving elapsed 0 and "刚刚".
        if (nowTimeMillis < timeMillis) {
            timeMillis = nowTimeMillis;
        }
        //毫秒为单位
        long elapsed = (nowTimeMillis - timeMillis);
        SimpleDateFormat sdf;
        Date date;
        if (elapsed < 30000) {// 半分钟内
            return "刚刚";
        } else if (elapsed >= 30000 && elapsed <= 86400000 && timeMillis > dayBegin){
            sdf = new SimpleDateFormat("HH:mm");
            date = new Date(timeMillis);
            return sdf.format(date);
        } else {
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            date = new Date(timeMillis);
            return sdf.format(date);
        }
    }

    /**
     * 获取应用版本
     *
     * @param context
     * @return
     */
    public static String getVersion(Context context) {
        if (version != null) {
            return version;
        }
        // Fallback string returned when the lookup fails; it is not cached.
        String versionName = "1.0.0";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                version = packageInfo.versionName;
                return version;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return versionName;
    }

    /**
     * 0 means "not yet looked up", so a real version code of 0 would be queried again on each
     * call.
     */
    public static int versionCode;
    public static int getVersionCode(Context context) {
        if (versionCode != 0) {
            return versionCode;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
                return versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return 0;
    }

    /**
     * 星期数字转中文，1~7 对应 一~日
     *
     * @param day
     * @return
     */
    public static String getWeekday(int day) {
        // Numbering starts on Monday (1 is 一, 7 is 日); values from Calendar.DAY_OF_WEEK, where
        // Sunday is 1, would need converting before this call. Out-of-range values give "".
        switch (day) {
            case 1:
                return "一";
            case 2:
                return "二";
            case 3:
                return "三";
            case 4:
                return "四";
            case 5:
                return "五";
            case 6:
                return "六";
            case 7:
                return "日";
            default:
                return "";
        }
    }

    /**
     * Null, empty, or made only of '0' characters counts as a zero device id. Example: "0000"
     * gives true and "0001" gives false.
     */
    public static boolean isDeviceId0(String device) {
        if (TextUtils.isEmpty(device)) {
            return true;
        }
        int length = device.length();
        for (int i = 0; i < length; i++) {
            if (device.charAt(i) != '0') {
                return false;
            }
        }
        return true;
    }

    public static boolean isChannelMp(){
        // Returns true unconditionally in this build.
        return true;
    }


    /**
     * 跳转弹出诊断界面
     *
     * @param context 上下文
     */
    public static void jumpToDiagnosis(Context context) {
        // The diagnosis screen is opened only when ActivityTaskUtil reports a non-zero task id for
        // "DiagNewAct"; otherwise nothing happens.
        int taskId = ActivityTaskUtil.getTaskId(context, "DiagNewAct");
        if (taskId != 0) {
            DiagRouter.Companion.goDiag(context);
        }
    }

    /**
     * 退出登录
     *
     * @param context
     */

    public static void logOut(Context context) {
        if (context != null) {
            // A null context skips the logout request entirely, so no callback or reset follows.
            DoctorAPI.logout(new okHttpCallback(context));
        }
    }

    /**
     * 退出登录的okHttp回调
     */
    public static class okHttpCallback extends StringCallback {

        /**
         * Kept so the callbacks can show toasts and start LoginActivity; the application context
         * is taken from it for toasts.
         */
        public Context context;

        public okHttpCallback(Context context) {
            this.context = context;
        }

        @Override
        public void onErrorResponse(Call call, Exception error, String id) {
            String message = error.getMessage();
            // Checks run in order: no-host and timeout give fixed messages; otherwise any
            // non-empty message is shown, except "Canceled", which comes from calls cancelled on
            // purpose (for example by resetLogin).
            if (error instanceof UnknownHostException) {
                ToastUtil.show(context.getApplicationContext(), "似乎没有网络，请检查您的网络设置");
            } else if (error instanceof SocketTimeoutException) {
                ToastUtil.show(context.getApplicationContext(), "加载失败，网络不给力哦");
            } else if (!TextUtils.isEmpty(message)) {
                if (!message.equals("Canceled")) {
                    ToastUtil.show(context.getApplicationContext(), message);
                }
            } else if (error instanceof RuntimeException) {
                if (message != null && (message.contains("500") || message.contains("502"))) {
                    ToastUtil.show(context.getApplicationContext(), "服务器错误500");
                }
            }
        }

        @Override
        public void onResponse(String response, String id) {
            try {
                JSONObject object = new JSONObject(response);
                String code = object.optString("code");
                // Any of the four codes "1000", "ok", "1010" or "4001" counts as logged out and
                // resets local state; other codes keep the session and show a failure toast.
                if (code.equals("1000") || code.equals("ok") || code.equals("1010")
                        || code.equals("4001")) {
                    resetLogin(context);
                } else {
                    ToastUtil.showCenter(context.getApplicationContext(), "登出失败，请重新尝试");
                }
            } catch (JSONException e) {
                // A response that is not JSON is only logged; no toast and no reset.
                e.printStackTrace();
            }
        }
    }

    /**
     * Routing without login data; ChooseHospitalActivity then gets no "loginJson" extra.
     */
    public static void reStart(Context context) {
        reStart(context, null);
    }

    public static void reStart(Context context, JSONObject loginJson) {
        // The static LOGIN flag is refreshed from preferences, so routing follows the saved
        // "login" value and not earlier in-memory state.
        BaseConfigration.LOGIN = ZhongYiBangApplication.preferences.getBoolean("login", false);
        Intent intent;
        if (BaseConfigration.LOGIN) {
            //登录成功
            if (TextUtils.isEmpty(BaseConfig.doctorUid)) {
                //没登医院就先去登医院
                intent = new Intent(context, ChooseHospitalActivity.class);
                // The raw login JSON is passed on only for hospital selection, where doctorUid is
                // still empty.
                if (loginJson != null) {
                    intent.putExtra("loginJson", loginJson.toString());
                }
            } else {
                intent = new Intent(context, DoctorEntryActivity.class);
            }
        } else {
            intent = new Intent(context, LoginActivity.class);
        }
        // CLEAR_TASK with NEW_TASK replaces the whole back stack with the chosen screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 正则替换
     * @param oldUrl
     * @param nRegex
     * @param replacement
     * @param str
     * @return
     */
    public static String replaceUrl(String oldUrl, String nRegex, String replacement, String str) {
        if (oldUrl == null || nRegex == null || replacement == null || str == null) {
            return null;
        }
        // Looks for "str=" anywhere in the URL. If it is missing, the replacement is appended
        // after "&"; if it is present, the first match of nRegex is replaced. Example: ("a?x=1",
        // "x=\\d+", "x=2", "x") gives "a?x=2", and "a?y=1" gives "a?y=1&x=2".
        int keyIndex = oldUrl.indexOf(str + "=");
        if (keyIndex == -1) {
            return (oldUrl + "&" + replacement);
        } else {
            return oldUrl.replaceFirst(nRegex, replacement);
        }
    }

    /**
     * 重新登录
     *
     * @param context
     */
    public static void resetLogin(Context context) {
        // All queued and running OkHttp calls and Retrofit calls are cancelled first, so no late
        // response acts on the session being cleared.
        OkHttpUtils.getInstance().cancelQueuedCall();
        OkHttpUtils.getInstance().cancelRunningCall();
        RetrofitManager.getInstance().cancelAll();
        Intent intent;
        if (BaseConfigration.LOGIN) {
            // Session data is cleared only when LOGIN is set: topics, name, avatar URL, request
            // headers and the saved doctorEUid.
            TopicManager.getInstance(context).reset();
            BaseConfigration.DOCTOR_NAME = "";
            BaseConfigration.DOCTOR_HEAD_URL = "";
            BaseConfig.resetHeader();

            ZhongYiBangApplication.preferences.edit().putString("doctorEUid", "").apply();
            // The login screen is launched only while the app is in the foreground; in the
            // background the method returns after cleanup and starts nothing.
            if (ZhongYiBangApplication.getInstance().isForeground()) {
                intent = new Intent(context, LoginActivity.class);
            } else {
                return;
            }
        } else {
            if (ZhongYiBangApplication.getInstance().isForeground()) {
                intent = new Intent(context, LoginActivity.class);
            } else {
                return;
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //复制
    public static void goClipboard(Context context, String content) {
        ClipboardManager c = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Uses the deprecated text API of ClipboardManager, then confirms the copy with a centered
        // toast.
        c.setText(content);
        ToastUtil.showCenter(context.getApplicationContext(),
                context.getResources().getString(R.string.copy_to_clipboard));
    }

    public static void initServ() {
        // Selects the "S" server configuration.
        BaseConfigration.chooseService("S");
    }

    /**
     * 初始化
     *
     * @param context
     */
    public static void startApi(Context context) {
        // Order at startup: crash reporting, then the server choice, then the Retrofit setup.
        ZhongYiBangUtil.initCrashReport(context);
        ZhongYiBangUtil.initServ();
        RetrofitManager.getInstance().init();
    }

    public static String setUnit(CutHerbPresc.HerbInfosBean item, String unit) {
        StringBuilder str;
        // For "bag", the item's own unit is used with no gram note; otherwise the bulk unit is
        // used, and a gram note is added when that unit is not "g" and gramWeight is set. The
        // title is preferred over the name when non-empty.
        if (unit.equals("bag")) {
            str = new StringBuilder(String.format("%1$s %2$s%3$s ",
                    !TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : item.getName(), item.getWeight(), item.getUnit()));
        } else {
            str = new StringBuilder(String.format("%1$s %2$s%3$s ",
                    !TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : item.getName(), item.getWeight(), item.getBulkUnit()));
            if (!item.getBulkUnit().equals("g") && !TextUtils.isEmpty(item.getGramWeight())) {
                // "瓶袋盒包".contains(unit) is a substring test, so any single one of those characters
                // (and any run of them) gives the "共" (total) form, and other units give "约"
                // (about). Example: name "X", weight "2", unit "袋", gramWeight "10" gives "X 2袋
                // （共10g）".
                if ("瓶袋盒包".contains(item.getBulkUnit())) {
                    str.append(String.format("（共%1$sg）", item.getGramWeight()));
                } else {
                    str.append(String.format("（约%1$sg）", item.getGramWeight()));
                }
            }
        }
        return str.toString();
    }

    /**
     * Same layout as the non-bag branch of setUnit, but it always uses name and unit, never title
     * or bulk unit.
     */
    public static String setUnit2(CutHerbPresc.HerbInfosBean item) {
        String unit = item.getUnit();
        StringBuilder str = new StringBuilder(String.format("%1$s %2$s%3$s ",
                item.getName(), item.getWeight(), item.getUnit()));
        if (!unit.equals("g") && !TextUtils.isEmpty(item.getGramWeight())) {
            if ("瓶袋盒包".contains(unit)) {
                str.append(String.format("（共%1$sg）", item.getGramWeight()));
            } else {
                str.append(String.format("（约%1$sg）", item.getGramWeight()));
            }
        }
        return str.toString();
    }

    public static String string2Unicode(String gbString) {
        char[] utfBytes = gbString.toCharArray();
        String unicodeBytes = "";
        for (int byteIndex = 0; byteIndex < utfBytes.length; byteIndex++) {
            String hexB = String.format("%04x", (int) utfBytes[byteIndex]);
            unicodeBytes = unicodeBytes + "\\u" + hexB;
        }
        return unicodeBytes;
    }
}
