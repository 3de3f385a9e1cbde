/*
 * Builds and sends the doctor app's server requests through the OkHttp string client. Each public
 * method picks a base URL: HOST_LOCAL through local, HOST plus the prescription prefix through
 * prescribe, or HOST directly. It passes that URL to get or post, which append the common query
 * fields, set the tag and attach the shared headers map. The method then adds its own fields,
 * builds the request and executes it with the caller's callback. All state is static and shared by
 * every request: the header map, the common fields and the page URLs rebuilt by
 * updateHistoryLeftUrls. Changes to it reach only requests built afterwards.
 */
package com.zenmerix.mp;

import com.zenmerix.mp.config.BaseConfigration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import config.BaseConfig;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * The doctor app's server calls made through the OkHttp string client. Every reply reaches the
 * callback with the request URL as its id, and the screens route replies by the path that URL
 * contains. Each URL ends with the common fields (device id, version, os), so that "path" becomes
 * "path?os=android&version=...&mid=...".
 *
 * Each request is tagged with its path, so a screen can cancel it with
 * OkHttpUtils.getInstance().cancelTag(path); a request never cancels another.
 */
public class DoctorAPI {
    /** Headers sent with every request; the same map as BaseConfig.headers. */
    public static Map<String, String> headers = BaseConfig.headers;

    /** Common fields as a query that starts the query string: "?os=android&version=..&mid=..". */
    public static String commonField;
    /** The same fields for a URL that already has a query: "&os=android&version=..&mid=..". */
    public static String commonField2;
    /** Endpoint of the disease and symptom suggestions. */
    public static String SUGGHOST2;
    /** Inquiry form page; takes further "&name=value" pairs. */
    public static String INQUIRY_URL;
    /** Privacy policy page. */
    public static String PRIVACY;
    /** Doctor registration agreement page. */
    public static String userAgreement;
    /** Preview of the doctor's public page; takes further "&name=value" pairs. */
    public static String strDetailPreview;

    /**
     * Path prefix of the prescription service under HOST. prescribe() and the template and
     * pharmacy calls insert it between HOST and their path, so "template/merge" becomes HOST +
     * "/prescribeApi/med/template/merge".
     */
    private static final String PRESCRIBE_API = "/prescribeApi/med/";

    static {
        // Runs once when the class loads, so the URL fields are filled before any caller reads
        // them. They reflect the server addresses and BaseConfig values current at that moment.
        updateHistoryLeftUrls();
    }

    /**
     * Rebuilds the URLs kept here from the current server addresses and session, after a domain
     * change.
     */
    public static void updateHistoryLeftUrls() {
        // Has to come first, because the three page URLs below append commonField as it stands
        // now. Those strings are not refreshed when the fields change later, unlike the request
        // URLs, which withCommonField builds on every call.
        updateCommonField();
        // Holds no common fields; getSuggestions sends it through get, which adds them per
        // request.
        SUGGHOST2 = BaseConfigration.HOST + "/suggestion/sugg";
        INQUIRY_URL = BaseConfigration.HOSTWEB + "/inquiry-detail.html" + commonField;
        PRIVACY = BaseConfigration.HOSTWEB + "/agreement-law.html" + commonField;
        userAgreement = BaseConfigration.HOSTWEB + "/agreement-doctor.html" + commonField;
        // Already contains a query, so callers add further pairs with "&". It carries no common
        // fields.
        strDetailPreview = BaseConfigration.HOSTWX + "/doctor-share.html?preview=1";
    }

    private static void updateCommonField() {
        // Reads VERSION and MID at call time. With VERSION "V" and MID "M", fields is
        // "os=android&version=V&mid=M"; commonField prefixes it with "?" and commonField2 with
        // "&".
        String fields = "os=android&version=" + BaseConfig.VERSION + "&mid=" + BaseConfig.MID;
        commonField = "?" + fields;
        commonField2 = "&" + fields;
    }

    /**
     * Sends uid as the account of the coming requests; before login this is the phone number
     * typed in.
     */
    public static void updateHeaders(String uid) {
        // Changes the shared map in place, so BaseConfig.headers sees the new uid too, and every
        // request built from now on sends it.
        headers.put("uid", uid);
        headers.put("mid", BaseConfig.MID);
        headers.put("version", BaseConfig.VERSION);
        // Refreshes the common fields so the mid and version in URLs match the headers just set.
        updateCommonField();
    }

    public static void updateUserType(int userType) {
        // userType is sent as its decimal text, so 2 becomes "2". It stays in the map for later
        // requests until it is replaced.
        headers.put("userType", String.valueOf(userType));
    }

    public static void updateHeader(Map<String, String> header) {
        // Copies every entry into the shared map: existing keys are overwritten and keys absent
        // from header are kept.
        headers.putAll(header);
    }

    private static String withCommonField(String url) {
        // Rebuilds the fields on every request, so a changed VERSION or MID takes effect
        // immediately.
        updateCommonField();
        // Example: "…/sugg?subType=symptom" already has a "?", so it gets
        // "&os=android&version=V&mid=M", while a plain path gets "?os=android&version=V&mid=M".
        return url + (url.contains("?") ? commonField2 : commonField);
    }

    private static String local(String path) {
        // Joins with no separator, so paths passed here start without a slash, unlike the
        // HOST-based URLs in this class.
        return BaseConfigration.HOST_LOCAL + path;
    }

    private static String prescribe(String path) {
        // Example: prescribe("prescribe/getHerbInfo") gives HOST +
        // "/prescribeApi/med/prescribe/getHerbInfo".
        return BaseConfigration.HOST + PRESCRIBE_API + path;
    }

    /**
     * Common start of every GET: the URL with the common fields, the tag for cancelTag, and the
     * shared headers map. Callers add their parameters, then build and execute.
     */
    private static GetBuilder get(String url, String tag) {
        return OkHttpUtils
                .get()
                .url(withCommonField(url))
                .tag(tag)
                .headers(headers);
    }

    /**
     * The POST counterpart of get; the fields that callers add are sent as a form.
     */
    private static PostFormBuilder post(String url, String tag) {
        return OkHttpUtils
                .post()
                .url(withCommonField(url))
                .tag(tag)
                .headers(headers);
    }

    /**
     * Adds each entry as a form field, in the map's iteration order; an empty map adds nothing.
     */
    private static PostFormBuilder addAll(PostFormBuilder builder, Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addParams(entry.getKey(), entry.getValue());
        }
        return builder;
    }

    /**
     * Same as the POST version, but the entries become GET parameters.
     */
    private static GetBuilder addAll(GetBuilder builder, Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addParams(entry.getKey(), entry.getValue());
        }
        return builder;
    }

    // ---- account and login ----

    /**
     * Asks for an SMS code. type names the login flow ("login", "changePass"), action the guarded
     * operation ("spa" private-account switch, "acde" account details); one of them is empty.
     */
    public static void getAuthCode(String type, String action, StringCallback callback) {
        // The path and the tag are the same string, as in most methods here, so cancelling this
        // request uses the bare path. Both type and action are always sent, even when one is
        // empty.
        post(local("v2/doctor/getAuthCode"), "v2/doctor/getAuthCode")
                .addParams("type", type)
                .addParams("action", action)
                .build()
                .execute(callback);
    }

    /** Logs in with an SMS code (loginType 2); the account goes in the uid header. */
    public static void login(int loginType, String authCode, StringCallback callback) {
        // Sends the password as an empty field rather than leaving it out, so the server always
        // receives all four fields.
        login(loginType, "", authCode, callback);
    }

    /** loginType 3 sets a new password (its MD5) confirmed by an SMS code. */
    public static void login(int loginType, String password, String authCode, StringCallback callback) {
        // pushToken is read from BaseConfig when the request is built. pushToken() stores it
        // there, so a token registered before login is sent here too.
        post(local("v2/doctor/login"), "v2/doctor/login")
                .addParams("loginType", String.valueOf(loginType))
                .addParams("password", password)
                .addParams("authCode", authCode)
                .addParams("pushToken", BaseConfig.PUSH_TOKEN)
                .build()
                .execute(callback);
    }

    public static void logout(StringCallback callback) {
        // Sends no fields of its own; only the common query and the shared headers go with it.
        post(local("v2/doctor/logout"), "v2/doctor/logout")
                .build()
                .execute(callback);
    }

    /** Registers the push token of this device; nothing reads the reply. */
    public static void pushToken(String token) {
        // The token is stored before the request is sent, so later login calls send it even if
        // this registration fails.
        BaseConfig.PUSH_TOKEN = token;
        post(local("v2/doctor/pushToken"), "v2/doctor/pushToken")
                .addParams("pushToken", token)
                .build()
                .execute(null);
    }

    public static void agreeCooperation(StringCallback callback) {
        // Sends no fields; the doctor is identified by the shared headers.
        post(local("v2/doctor/doctorAgreeCooperation"), "v2/doctor/doctorAgreeCooperation")
                .build()
                .execute(callback);
    }

    /** type is "on" or "off"; authCode is empty on the first try. */
    public static void switchAccount(String authCode, String type, StringCallback callback) {
        // Both fields are always added, including an empty one.
        post(local("v2/doctor/switchPrivateAccount"), "v2/doctor/switchPrivateAccount")
                .addParams("authCode", authCode)
                .addParams("type", type)
                .build()
                .execute(callback);
    }

    public static void getAccount(StringCallback callback) {
        // Delegates with an empty authCode. The resulting request differs from a coded one only by
        // that empty value.
        getAccount("", callback);
    }

    /**
     * A GET, so authCode travels as a URL parameter next to the common fields, not in a body.
     */
    public static void getAccount(String authCode, StringCallback callback) {
        get(local("v2/doctor/getAccount"), "v2/doctor/getAccount")
                .addParams("authCode", authCode)
                .build()
                .execute(callback);
    }

    /**
     * Both filters are passed through unchanged as text.
     */
    public static void getAccountDetail(String incomeType, String timeGroup, StringCallback callback) {
        get(local("v2/doctor/getAccountDetail"), "v2/doctor/getAccountDetail")
                .addParams("incomeType", incomeType)
                .addParams("timeGroup", timeGroup)
                .build()
                .execute(callback);
    }

    /**
     * The overload below reads a different path, so the two replies carry different ids and tags.
     */
    public static void getMedPartnerAccount(StringCallback callback) {
        get(local("v2/doctor/getMedPartnerAccount"), "v2/doctor/getMedPartnerAccount")
                .build()
                .execute(callback);
    }

    /**
     * The detail variant of the call above; requestType and timeGroup filter it.
     */
    public static void getMedPartnerAccount(String requestType, String timeGroup, StringCallback callback) {
        get(local("v2/doctor/getMedPartnerAccountDetail"), "v2/doctor/getMedPartnerAccountDetail")
                .addParams("requestType", requestType)
                .addParams("timeGroup", timeGroup)
                .build()
                .execute(callback);
    }

    public static void getBank(StringCallback callback) {
        get(local("v2/doctor/getBank"), "v2/doctor/getBank")
                .build()
                .execute(callback);
    }

    /** bankInfo is the JSON made by JsonUtil.makeBankBindInfo. */
    public static void setBank(String bankInfo, StringCallback callback) {
        // The whole bank JSON goes as the single form field bankInfo.
        post(local("v2/doctor/setBank"), "v2/doctor/setBank")
                .addParams("bankInfo", bankInfo)
                .build()
                .execute(callback);
    }

    public static void sendSmsCode(String smsCodeType, String phoneNumber, StringCallback callback) {
        // Sends the phone number as a field, which getAuthCode does not do.
        post(local("v2/doctor/sendSmsCode"), "v2/doctor/sendSmsCode")
                .addParams("smsCodeType", smsCodeType)
                .addParams("phoneNumber", phoneNumber)
                .build()
                .execute(callback);
    }

    public static void unbindBankCard(String authCode, StringCallback callback) {
        // The unbinding is confirmed by the SMS code sent with it.
        post(local("v2/doctor/unbindingBankCard"), "v2/doctor/unbindingBankCard")
                .addParams("authCode", authCode)
                .build()
                .execute(callback);
    }

    // ---- home, settings, app ----

    public static void getV2MainPage(String reqId, String statistic, StringCallback callback) {
        get(local("v2/doctor/mainPage"), "v2/doctor/mainPage")
                .addParams("reqId", reqId)
                .addParams("statistic", statistic)
                .build()
                .execute(callback);
    }

    /**
     * No fields; the reply is routed by its path.
     */
    public static void getModuleLimit(StringCallback callback) {
        get(local("v2/doctor/moduleLimit"), "v2/doctor/moduleLimit")
                .build()
                .execute(callback);
    }

    /**
     * No fields besides the common ones, which already include the app version.
     */
    public static void checkNewVersion(StringCallback callback) {
        get(local("v2/doctor/checkNewVersion"), "v2/doctor/checkNewVersion")
                .build()
                .execute(callback);
    }

    /**
     * This path has no v2 prefix, unlike the calls around it; the tag matches the path.
     */
    public static void getNewFeatures(StringCallback callback) {
        get(local("doctor/new/info/showNewFeatures"), "doctor/new/info/showNewFeatures")
                .build()
                .execute(callback);
    }

    /**
     * Reads the about-us page data; takes no fields.
     */
    public static void getAboutUs(StringCallback callback) {
        get(local("v2/doctor/aboutUs"), "v2/doctor/aboutUs")
                .build()
                .execute(callback);
    }

    /**
     * Lists the doctor's organs; takes no fields.
     */
    public static void getMyOrgan(StringCallback callback) {
        get(local("v2/doctor/myOrgan"), "v2/doctor/myOrgan")
                .build()
                .execute(callback);
    }

    /**
     * No fields besides the common ones.
     */
    public static void getMaxCard(StringCallback callback) {
        get(local("v2/doctor/maxCard"), "v2/doctor/maxCard")
                .build()
                .execute(callback);
    }

    /**
     * No fields besides the common ones.
     */
    public static void getInviteDetail(StringCallback callback) {
        get(local("v2/doctor/inviteDetail"), "v2/doctor/inviteDetail")
                .build()
                .execute(callback);
    }

    /**
     * pageNo becomes a URL parameter, so page 2 sends pageNo=2.
     */
    public static void getComments(int pageNo, StringCallback callback) {
        get(local("v2/doctor/comments"), "v2/doctor/comments")
                .addParams("pageNo", String.valueOf(pageNo))
                .build()
                .execute(callback);
    }

    /** configId names the setting; configContent is its new value. */
    public static void setPrescPageConfig(Map<String, String> params, StringCallback callback) {
        // Each map entry becomes one form field, so params has to hold configId and configContent;
        // nothing here checks that they are present.
        addAll(post(local("v2/doctor/setPrescPageConfig"), "v2/doctor/setPrescPageConfig"), params)
                .build()
                .execute(callback);
    }

    /** The doctor's introduction shown on the home page. */
    public static void modifyDescription(String description, StringCallback callback) {
        // Sends the description as a single form field.
        post(local("v2/doctor/modifyDescription"), "v2/doctor/modifyDescription")
                .addParams("description", description)
                .build()
                .execute(callback);
    }

    // ---- online consult service settings ----

    public static void getShowConsult(StringCallback callback) {
        get(local("doctor/new/info/showConsult"), "doctor/new/info/showConsult")
                .build()
                .execute(callback);
    }

    /**
     * An older path without "new/info"; its tag matches it.
     */
    public static void getPrice(StringCallback callback) {
        get(local("doctor/getConsultMoney"), "doctor/getConsultMoney")
                .build()
                .execute(callback);
    }

    /**
     * Takes no fields, like getPrice, and uses the same older path style.
     */
    public static void getFurtherMoneyList(StringCallback callback) {
        get(local("doctor/getFurtherConsultMoney"), "doctor/getFurtherConsultMoney")
                .build()
                .execute(callback);
    }

    /**
     * Takes no fields; note the "new/info" path, unlike the two calls above.
     */
    public static void getLimitList(StringCallback callback) {
        get(local("doctor/new/info/serviceLimit"), "doctor/new/info/serviceLimit")
                .build()
                .execute(callback);
    }

    /**
     * Saves one consult service: order limit, price, follow-up price and whether it is on.
     * isForcedConfirm is 1 when the doctor confirmed the server's warning (code 1053).
     */
    public static void editConsult(String orderLimit, String price, String reviewPrice, boolean isSelected,
                                   String serviceType, int isForcedConfirm, StringCallback callback) {
        // isSelected goes as "1" or "0", while isForcedConfirm is the int's decimal text, so
        // callers pass 0 or 1 themselves.
        post(local("doctor/new/info/editConsult"), "doctor/new/info/editConsult")
                .addParams("serviceOrderLimit", orderLimit)
                .addParams("servicePrice", price)
                .addParams("serviceFurtherPrice", reviewPrice)
                .addParams("serviceIsSelected", isSelected ? "1" : "0")
                .addParams("serviceType", serviceType)
                .addParams("isForcedConfirm", String.valueOf(isForcedConfirm))
                .build()
                .execute(callback);
    }

    /** state "1" opens online consulting, "0" closes it. */
    public static void changeOnlineSwitch(String state, String isForcedOpen, StringCallback callback) {
        // isForcedOpen is passed through unchanged as text, like state.
        post(local("doctor/new/info/changeConsultSwitch"), "doctor/new/info/changeConsultSwitch")
                .addParams("state", state)
                .addParams("isForcedOpen", isForcedOpen)
                .build()
                .execute(callback);
    }

    /** unWorkTime is "h:m-h:m" or "暂不设置". */
    public static void settingNoWork(String unWorkTime, StringCallback callback) {
        // The field name uses underscores (un_work_time), unlike the camel-case fields elsewhere.
        post(local("doctor/setUnWorkTime"), "doctor/setUnWorkTime")
                .addParams("un_work_time", unWorkTime)
                .build()
                .execute(callback);
    }

    /**
     * Takes no fields; reads the follow-up consult settings.
     */
    public static void getFollowUpConsult(StringCallback callback) {
        get(local("doctor/new/info/followUpConsult"), "doctor/new/info/followUpConsult")
                .build()
                .execute(callback);
    }

    /**
     * consultOn is sent as "true" or "false" from String.valueOf, not as 1 or 0 like editConsult.
     */
    public static void changeFollowUpConsultOn(boolean consultOn, StringCallback callback) {
        post(local("doctor/new/info/changeFollowUpConsultOn"), "doctor/new/info/changeFollowUpConsultOn")
                .addParams("consultOn", String.valueOf(consultOn))
                .build()
                .execute(callback);
    }

    /**
     * The price is passed through as text, unchecked.
     */
    public static void editFollowUpConsultPrice(String price, StringCallback callback) {
        post(local("doctor/new/info/editFollowUpConsultPrice"), "doctor/new/info/editFollowUpConsultPrice")
                .addParams("followUpConsultPrice", price)
                .build()
                .execute(callback);
    }

    // ---- welcome words and quick replies ----

    public static void getWelcomeSetting(StringCallback callback) {
        get(local("v2/doctor/welcome/welcomeSettingShow"), "v2/doctor/welcome/welcomeSettingShow")
                .build()
                .execute(callback);
    }

    /** switchFlag 1 turns the consult welcome on, 0 off. */
    public static void consultOnWelcome(int switchFlag, StringCallback callback) {
        // The field is named consultOn even though the method takes switchFlag, so 1 is sent as
        // consultOn=1.
        post(local("v2/doctor/welcome/welcomeConsultOn"), "v2/doctor/welcome/welcomeConsultOn")
                .addParams("consultOn", String.valueOf(switchFlag))
                .build()
                .execute(callback);
    }

    /** Deletes the welcome infoId of the given type (del 1). */
    public static void modifyWelcomeDel(String infoId, String type, int del, StringCallback callback) {
        // Shares its path and tag with modifyWelcomeAudio and modifyWelcomeText; the del field is
        // what sets this request apart.
        post(local("v2/doctor/welcome/modifyData"), "v2/doctor/welcome/modifyData")
                .addParams("infoId", infoId)
                .addParams("type", type)
                .addParams("del", String.valueOf(del))
                .build()
                .execute(callback);
    }

    /** Saves an audio welcome already uploaded to url; an empty infoId adds a new one. */
    public static void modifyWelcomeAudio(String infoId, String type, String content, String url, String duration,
                                          StringCallback callback) {
        // Sends only the audio's url and duration, not the file itself.
        post(local("v2/doctor/welcome/modifyData"), "v2/doctor/welcome/modifyData")
                .addParams("infoId", infoId)
                .addParams("type", type)
                .addParams("content", content)
                .addParams("url", url)
                .addParams("duration", duration)
                .build()
                .execute(callback);
    }

    /**
     * The from value is passed through unchanged. Replies for different from values share one tag.
     */
    public static void getQuickReplyList(String from, StringCallback callback) {
        get(local("doctor/showQuickReplyListWithType"), "doctor/showQuickReplyListWithType")
                .addParams("from", from)
                .build()
                .execute(callback);
    }

    /** Saves an audio quick reply already uploaded to url. */
    public static void saveQuickReplyAudio(String type, String url, String duration, String content,
                                           StringCallback callback) {
        // Shares its path and tag with saveQuickReply, but this form carries url and duration and
        // no id field.
        post(local("doctor/saveQuickReply"), "doctor/saveQuickReply")
                .addParams("type", type)
                .addParams("url", url)
                .addParams("duration", duration)
                .addParams("content", content)
                .build()
                .execute(callback);
    }

    public static void deleteFastReply(String id, StringCallback callback) {
        // Removes the quick reply with this id; takes no other fields.
        post(local("doctor/delQuickReply"), "doctor/delQuickReply")
                .addParams("id", id)
                .build()
                .execute(callback);
    }

    /** Saves a text quick reply of the given category; an empty id adds a new one. */
    public static void saveQuickReply(String id, String type, String content, StringCallback callback) {
        // Same path as the audio save; here an id is sent, and no url or duration.
        post(local("doctor/saveQuickReply"), "doctor/saveQuickReply")
                .addParams("id", id)
                .addParams("type", type)
                .addParams("content", content)
                .build()
                .execute(callback);
    }

    /** Saves a text welcome; an empty infoId adds a new one. */
    public static void modifyWelcomeText(String infoId, String content, StringCallback callback) {
        // type is fixed to "text", the value modifyWelcomeAudio leaves to its caller.
        post(local("v2/doctor/welcome/modifyData"), "v2/doctor/welcome/modifyData")
                .addParams("infoId", infoId)
                .addParams("type", "text")
                .addParams("content", content)
                .build()
                .execute(callback);
    }

    // ---- free consult (volunteer) ----

    public static void getFreeConsultSetting(StringCallback callback) {
        get(local("v2/doctor/volunteer/volunteerSettingShow"), "v2/doctor/volunteer/volunteerSettingShow")
                .build()
                .execute(callback);
    }

    /** announceType 0 notifies the patients again, 1 shares. */
    public static void announceVolunteer(int announceType, StringCallback callback) {
        // announceType is sent as its decimal text.
        post(local("v2/doctor/volunteer/volunteerAnnounce"), "v2/doctor/volunteer/volunteerAnnounce")
                .addParams("announceType", String.valueOf(announceType))
                .build()
                .execute(callback);
    }

    /**
     * The four option reads here take no fields beyond the common ones. Each has its own path and
     * tag, so they can run together and their replies can be told apart.
     */
    public static void getDateTimeOptions(StringCallback callback) {
        get(local("v2/doctor/volunteer/inquiryDateTimeOptions"), "v2/doctor/volunteer/inquiryDateTimeOptions")
                .build()
                .execute(callback);
    }

    public static void getExpireOptions(StringCallback callback) {
        get(local("v2/doctor/volunteer/expireOptions"), "v2/doctor/volunteer/expireOptions")
                .build()
                .execute(callback);
    }

    public static void getQuotaOptions(StringCallback callback) {
        get(local("v2/doctor/volunteer/quotaOptions"), "v2/doctor/volunteer/quotaOptions")
                .build()
                .execute(callback);
    }

    public static void getCycleOptions(StringCallback callback) {
        get(local("v2/doctor/volunteer/cycleOptions"), "v2/doctor/volunteer/cycleOptions")
                .build()
                .execute(callback);
    }

    /** volunteerSwitch "1" on, "0" off. */
    public static void updateVolunteerSwitch(String volunteerSwitch, String volunteerType, String inquiryDateTime,
                                             StringCallback callback) {
        // The switch, the type and the inquiry time travel together in one request.
        post(local("v2/doctor/volunteer/updateVolunteerSwitch"), "v2/doctor/volunteer/updateVolunteerSwitch")
                .addParams("volunteerSwitch", volunteerSwitch)
                .addParams("volunteerType", volunteerType)
                .addParams("inquiryDateTime", inquiryDateTime)
                .build()
                .execute(callback);
    }

    /**
     * This update and the four after it each send one setting as a single form field, with the
     * value passed through unchecked.
     */
    public static void updateVolunteerType(String volunteerType, StringCallback callback) {
        post(local("v2/doctor/volunteer/updateVolunteerType"), "v2/doctor/volunteer/updateVolunteerType")
                .addParams("volunteerType", volunteerType)
                .build()
                .execute(callback);
    }

    /**
     * Sends the quota exactly as the caller formats it.
     */
    public static void updateQuota(String quota, StringCallback callback) {
        post(local("v2/doctor/volunteer/updateQuota"), "v2/doctor/volunteer/updateQuota")
                .addParams("quota", quota)
                .build()
                .execute(callback);
    }

    /**
     * The expiry value is passed through as given.
     */
    public static void updateExpire(String expireTime, StringCallback callback) {
        post(local("v2/doctor/volunteer/updateExpireTime"), "v2/doctor/volunteer/updateExpireTime")
                .addParams("expireTime", expireTime)
                .build()
                .execute(callback);
    }

    /**
     * The cycle value is passed through as given.
     */
    public static void updateCycle(String cycle, StringCallback callback) {
        post(local("v2/doctor/volunteer/updateCycle"), "v2/doctor/volunteer/updateCycle")
                .addParams("cycle", cycle)
                .build()
                .execute(callback);
    }

    /**
     * The same field name as in updateVolunteerSwitch, but sent on its own.
     */
    public static void updateInquiryDate(String inquiryDateTime, StringCallback callback) {
        post(local("v2/doctor/volunteer/updateInquiryDateTime"), "v2/doctor/volunteer/updateInquiryDateTime")
                .addParams("inquiryDateTime", inquiryDateTime)
                .build()
                .execute(callback);
    }

    // ---- phone consult ----

    /** Call details for the patient; the reply's id is HOST_LOCAL + "doctor/call" + commonField. */
    public static void enterCall(String patientId, String from, StringCallback callback) {
        // A POST, so patientId and from go in the form body, while the URL still carries the
        // common query.
        post(local("doctor/call"), "doctor/call")
                .addParams("patientId", patientId)
                .addParams("from", from)
                .build()
                .execute(callback);
    }

    public static void startCall(String patientId, StringCallback callback) {
        // Sends only the patient id.
        post(local("doctor/call/startCall"), "doctor/call/startCall")
                .addParams("patientId", patientId)
                .build()
                .execute(callback);
    }

    public static void cancelCall(String patientId, String subAccountSid, String subAccountToken, String callSid,
                                  StringCallback callback) {
        // Sends all four ids unchanged as form fields.
        post(local("doctor/call/cancelCall"), "doctor/call/cancelCall")
                .addParams("patientId", patientId)
                .addParams("subAccountSid", subAccountSid)
                .addParams("subAccountToken", subAccountToken)
                .addParams("callSid", callSid)
                .build()
                .execute(callback);
    }

    // ---- notices and group messages ----

    public static void checkNotice(StringCallback callback) {
        get(local("doctor/new/info/checkGroupNotice"), "doctor/new/info/checkGroupNotice")
                .build()
                .execute(callback);
    }

    /**
     * Posts a notice. type is the notice kind ("url" for a linked article), batch whether it is
     * also sent to every patient, photos a JSON array of picture URLs.
     */
    public static void postNotice(String title, String content, String type, boolean batch, StringCallback callback,
                                  String photos) {
        // batch becomes "true" or "false". photos is the last parameter, after the callback, and
        // is sent as one field.
        post(local("v2/doctor/notices"), "v2/doctor/notices")
                .addParams("title", title)
                .addParams("content", content)
                .addParams("type", type)
                .addParams("batch", String.valueOf(batch))
                .addParams("photos", photos)
                .build()
                .execute(callback);
    }

    /** Edits notice noticeId; fields as postNotice, plus its date and whether to send it again. */
    public static void patchNotice(String noticeId, String title, String content, String type, boolean batch,
                                   String date, boolean send, StringCallback callback, String photos) {
        // Posts to the same path as postNotice; the added noticeId, date and send fields set an
        // edit apart from a new notice.
        post(local("v2/doctor/notices"), "v2/doctor/notices")
                .addParams("noticeId", noticeId)
                .addParams("title", title)
                .addParams("content", content)
                .addParams("type", type)
                .addParams("batch", String.valueOf(batch))
                .addParams("date", date)
                .addParams("send", String.valueOf(send))
                .addParams("photos", photos)
                .build()
                .execute(callback);
    }

    /** The doctor's notices, newest first; the reply lists them under "datas". */
    public static void getNotices(int pageNo, StringCallback callback) {
        get(local("v2/doctor/notices"), "v2/doctor/notices")
                .addParams("pageNo", String.valueOf(pageNo))
                .build()
                .execute(callback);
    }

    /**
     * Deleting uses its own path rather than the notices path.
     */
    public static void deleteNotice(String noticeId, StringCallback callback) {
        post(local("v2/doctor/delNotice"), "v2/doctor/delNotice")
                .addParams("noticeId", noticeId)
                .build()
                .execute(callback);
    }

    /**
     * The URL to check travels as a query parameter next to the common fields.
     */
    public static void checkUrl(String url, StringCallback callback) {
        get(local("v2/doctor/checkUrl"), "v2/doctor/checkUrl")
                .addParams("url", url)
                .build()
                .execute(callback);
    }

    /**
     * Asks the server for the title of the page at url, passed as a query parameter.
     */
    public static void getHtmlTitle(String url, StringCallback callback) {
        get(local("v2/doctor/article/drawHtmlTitle"), "v2/doctor/article/drawHtmlTitle")
                .addParams("url", url)
                .build()
                .execute(callback);
    }

    /** groupIds and patients are JSON arrays of ids. */
    public static void checkGroupMsg(String type, boolean isAll, boolean fromHome, String groupIds, String patients,
                                     StringCallback callback) {
        get(local("v2/doctor/group/editGroupMsg"), "v2/doctor/group/editGroupMsg")
                .addParams("type", type)
                .addParams("isAll", String.valueOf(isAll))
                .addParams("fromHome", String.valueOf(fromHome))
                .addParams("groupIds", groupIds)
                .addParams("patients", patients)
                .build()
                .execute(callback);
    }

    /** batchMsg and isAll are 1 or 0; msg is the message as JSON. */
    public static void sendGroupMsg(String type, int batchMsg, int isAll, boolean fromHome, String groupIds,
                                    String patients, String msg, StringCallback callback) {
        // fromHome is sent as "true" or "false", while batchMsg and isAll are int text, so one
        // request mixes both encodings.
        post(local("v2/doctor/group/sendGroupMsg"), "v2/doctor/group/sendGroupMsg")
                .addParams("type", type)
                .addParams("batchMsg", String.valueOf(batchMsg))
                .addParams("isAll", String.valueOf(isAll))
                .addParams("fromHome", String.valueOf(fromHome))
                .addParams("groupIds", groupIds)
                .addParams("patients", patients)
                .addParams("msg", msg)
                .build()
                .execute(callback);
    }

    /**
     * Takes no fields; lists the doctor's patient groups.
     */
    public static void getGroupList(StringCallback callback) {
        get(local("v2/doctor/group/groupList"), "v2/doctor/group/groupList")
                .build()
                .execute(callback);
    }

    /** Shares the clinic schedule; with no recipients (type 1) only the share content comes back. */
    public static void shareDutyInfo(int type, StringCallback callback) {
        // Fills batch and all with 0 and the three arrays with empty strings. For example,
        // shareDutyInfo(1, cb) posts type=1, batch=0, all=0, groups=, patientIds= and organIds=.
        shareDutyInfo(type, 0, 0, "", "", "", callback);
    }

    /**
     * type 0 sends the schedule, 2 the schedule of the given organs; batch and all are 1 or 0;
     * groups, patientIds and organIds are JSON arrays.
     */
    public static void shareDutyInfo(int type, int batch, int all, String groups, String patientIds, String organIds,
                                     StringCallback callback) {
        // All six fields are always sent, including empty ones.
        post(local("doctor/new/info/shareDutyInfo"), "doctor/new/info/shareDutyInfo")
                .addParams("type", String.valueOf(type))
                .addParams("batch", String.valueOf(batch))
                .addParams("all", String.valueOf(all))
                .addParams("groups", groups)
                .addParams("patientIds", patientIds)
                .addParams("organIds", organIds)
                .build()
                .execute(callback);
    }

    public static void sendArticleToPatient(String articleId, int batch, int all, String groups, String patientIds,
                                            int fromLib, boolean loadCache, StringCallback callback) {
        // batch, all and fromLib are int text, while loadCache is "true" or "false".
        post(local("v2/doctor/article/sendArticleToPatient"), "v2/doctor/article/sendArticleToPatient")
                .addParams("articleId", articleId)
                .addParams("batch", String.valueOf(batch))
                .addParams("all", String.valueOf(all))
                .addParams("groups", groups)
                .addParams("patientIds", patientIds)
                .addParams("fromLib", String.valueOf(fromLib))
                .addParams("loadCache", String.valueOf(loadCache))
                .build()
                .execute(callback);
    }

    public static void sendEventToPatient(String activitySource, boolean all, String groups, String patientIds,
                                          StringCallback callback) {
        // Here all is a boolean sent as "true" or "false", unlike the int all of shareDutyInfo.
        post(local("v2p7/doctor/sendActivityToPatient"), "v2p7/doctor/sendActivityToPatient")
                .addParams("activitySource", activitySource)
                .addParams("all", String.valueOf(all))
                .addParams("groups", groups)
                .addParams("patientIds", patientIds)
                .build()
                .execute(callback);
    }

    // ---- patients and contacts ----

    public static void getaddrbook(String reqId, String statistic, String pageNo, StringCallback callback) {
        get(local("doctor/new/info/addrBook"), "doctor/new/info/addrBook")
                .addParams("reqId", reqId)
                .addParams("statistic", statistic)
                .addParams("pageNo", pageNo)
                .build()
                .execute(callback);
    }

    /** Patients whose name or remark matches pattern. */
    public static void queryAddrbook(String pageNo, String pattern, StringCallback callback) {
        get(local("doctor/new/info/addrBook"), "doctor/new/info/addrBook")
                .addParams("pageNo", pageNo)
                .addParams("pattern", pattern)
                .build()
                .execute(callback);
    }

    /** Patients of one group or tag, matched exactly. */
    public static void queryAddrbookExact(String pageNo, String group, StringCallback callback) {
        get(local("doctor/new/info/addrBook"), "doctor/new/info/addrBook")
                .addParams("pageNo", pageNo)
                .addParams("group", group)
                .addParams("exact", "true")
                .build()
                .execute(callback);
    }

    /**
     * lastLabel and pageNo page through the prescribing address book; pageSize sets how many rows
     * come back.
     */
    public static void getDirectList(String lastLabel, int pageNo, int pageSize, StringCallback callback) {
        get(local("v2/doctor/presc/addrBook"), "v2/doctor/presc/addrBook")
                .addParams("lastLabel", lastLabel)
                .addParams("pageNo", String.valueOf(pageNo))
                .addParams("pageSize", String.valueOf(pageSize))
                .build()
                .execute(callback);
    }

    /**
     * Reads one patient's profile by id.
     */
    public static void getPatientIfno(String patientId, StringCallback callback) {
        get(local("v2p7/doctor/getPatientInfo"), "v2p7/doctor/getPatientInfo")
                .addParams("patientId", patientId)
                .build()
                .execute(callback);
    }

    public static void writePatientInfo(String patientId, String name, String sex, String age, StringCallback callback) {
        // sex and age are sent as the caller's text, unchecked.
        post(local("v2p7/doctor/writePatientInfo"), "v2p7/doctor/writePatientInfo")
                .addParams("patientId", patientId)
                .addParams("name", name)
                .addParams("sex", sex)
                .addParams("age", age)
                .build()
                .execute(callback);
    }

    public static void enterChatPage(String patientId, StringCallback callback) {
        get(local("v2/doctor/consultation/enterChatPage"), "v2/doctor/consultation/enterChatPage")
                .addParams("patientId", patientId)
                .build()
                .execute(callback);
    }

    /** defriend 1 blocks the patient, 0 takes them off the blacklist. */
    public static void defriend(String patientId, int defriend, StringCallback callback) {
        // The int is sent as its text, so defriend is 1 or 0.
        post(local("v2/doctor/defriend"), "v2/doctor/defriend")
                .addParams("patientId", patientId)
                .addParams("defriend", String.valueOf(defriend))
                .build()
                .execute(callback);
    }

    /**
     * Takes the same fields as defriend, but sends them as a GET to the check path.
     */
    public static void checkDefriend(String patientId, int defriend, StringCallback callback) {
        get(local("v2/doctor/defriendCheck"), "v2/doctor/defriendCheck")
                .addParams("patientId", patientId)
                .addParams("defriend", String.valueOf(defriend))
                .build()
                .execute(callback);
    }

    /**
     * Both paging values are sent as decimal text.
     */
    public static void getBlacklist(int pageNo, int pageSize, StringCallback callback) {
        get(local("v2/doctor/defriendList"), "v2/doctor/defriendList")
                .addParams("pageNo", String.valueOf(pageNo))
                .addParams("pageSize", String.valueOf(pageSize))
                .build()
                .execute(callback);
    }

    /**
     * Lists organs rather than patients, under the v2p7/his path.
     */
    public static void getOrganBlackList(int pageNo, int pageSize, StringCallback callback) {
        get(local("v2p7/his/organ/organBlackList"), "v2p7/his/organ/organBlackList")
                .addParams("pageNo", String.valueOf(pageNo))
                .addParams("pageSize", String.valueOf(pageSize))
                .build()
                .execute(callback);
    }

    public static void cancelDefriendOrgan(String organId, StringCallback callback) {
        // Removes one organ from the blacklist by id.
        post(local("v2p7/his/organ/cancelDefriendOrgan"), "v2p7/his/organ/cancelDefriendOrgan")
                .addParams("organId", organId)
                .build()
                .execute(callback);
    }

    /**
     * Built on HOST with its own full path rather than local(). The tag starts with a slash, so
     * cancelling needs that exact string.
     */
    public static void findOrgan(String province, String city, String content, StringCallback callback) {
        get(BaseConfigration.HOST + "/xiaoluwebserver/patient/doctor/new/findOrgan",
                "/xiaoluwebserver/patient/doctor/new/findOrgan")
                .addParams("province", province)
                .addParams("city", city)
                .addParams("content", content)
                .build()
                .execute(callback);
    }

    /**
     * The callback comes first here, unlike in most methods of this class.
     */
    public static void deleteRecord(StringCallback callback, String diagnosisId) {
        post(local("v2p7/doctor/deleteOwnMedicalRecord"), "v2p7/doctor/deleteOwnMedicalRecord")
                .addParams("diagnosisId", diagnosisId)
                .build()
                .execute(callback);
    }

    /** Hides one picture of the patient's record. */
    public static void hiddenPic(StringCallback callback, String pictureId, String patientId) {
        // Sends both the picture and the patient, so the server can match one against the other.
        post(local("v2p7/doctor/hiddenPicture"), "v2p7/doctor/hiddenPicture")
                .addParams("pictureId", pictureId)
                .addParams("patientId", patientId)
                .build()
                .execute(callback);
    }

    /** action is where the picture was uploaded: "online", "photo" or "profile". */
    public static void deleteOrganPic(String action, String patientId, String picUrl, StringCallback callback) {
        // Sends the action, the patient and the picture URL as form fields.
        post(local("v2p7/doctor/presc/delDoctorUploadEntityOrganPrescPicture"),
                "v2p7/doctor/presc/delDoctorUploadEntityOrganPrescPicture")
                .addParams("action", action)
                .addParams("patientId", patientId)
                .addParams("picUrl", picUrl)
                .build()
                .execute(callback);
    }

    /**
     * A GET with the same two fields as getOrganPicCollect, but under local().
     */
    public static void flushOrganImg(String patientId, String action, StringCallback callback) {
        get(local("v2p7/doctor/presc/flushEntityOrganImage"), "v2p7/doctor/presc/flushEntityOrganImage")
                .addParams("patientId", patientId)
                .addParams("action", action)
                .build()
                .execute(callback);
    }

    /**
     * Goes to the prescription service. The URL is HOST +
     * "/prescribeApi/med/prescribe/entityOrganPrescPictureCollect", while the tag is only the part
     * after the prefix.
     */
    public static void getOrganPicCollect(String patientId, String action, StringCallback callback) {
        get(prescribe("prescribe/entityOrganPrescPictureCollect"), "prescribe/entityOrganPrescPictureCollect")
                .addParams("patientId", patientId)
                .addParams("action", action)
                .build()
                .execute(callback);
    }

    /**
     * Sends the new remark text for the patient as given.
     */
    public static void modifyRemark(String patientId, String remark, StringCallback callback) {
        post(local("v2/doctor/patient/modifyRemark"), "v2/doctor/patient/modifyRemark")
                .addParams("patientId", patientId)
                .addParams("remark", remark)
                .build()
                .execute(callback);
    }

    // ---- chat lists ----

    public static void getUnFollowUpList(StringCallback callback) {
        get(local("v2/doctor/chat/unFollowUpList"), "v2/doctor/chat/unFollowUpList")
                .build()
                .execute(callback);
    }

    /**
     * The callback comes first; only recordId is sent.
     */
    public static void removeFromList(StringCallback callback, String recordId) {
        post(local("v2/doctor/chat/removeFromList"), "v2/doctor/chat/removeFromList")
                .addParams("recordId", recordId)
                .build()
                .execute(callback);
    }

    /**
     * Takes no fields.
     */
    public static void waitingHerbList(StringCallback callback) {
        get(local("v2/doctor/chat/waitingHerbList"), "v2/doctor/chat/waitingHerbList")
                .build()
                .execute(callback);
    }

    /** Reminds the patient of the topic to pay; pageType is "herb" or "consult". */
    public static void clickReminder(String topicId, String pageType, StringCallback callback) {
        // Both values are passed through as text.
        post(local("v2/doctor/chat/clickReminder"), "v2/doctor/chat/clickReminder")
                .addParams("topicId", topicId)
                .addParams("pageType", pageType)
                .build()
                .execute(callback);
    }

    /**
     * The path and tag are doctor/getRefundMsg; msgId selects the refund message.
     */
    public static void refundDetail(String msgId, StringCallback callback) {
        get(local("doctor/getRefundMsg"), "doctor/getRefundMsg")
                .addParams("msgId", msgId)
                .build()
                .execute(callback);
    }

    // ---- booking and clinic ----

    public static void getBookingInfo(StringCallback callback) {
        get(local("doctor/new/info/showAppointInfo"), "doctor/new/info/showAppointInfo")
                .build()
                .execute(callback);
    }

    /**
     * The callback comes first; dutyId and action select the period.
     */
    public static void getAppointmentInfo(StringCallback callback, String dutyId, String action) {
        get(local("v2p7/doctor/appointment/appointmentInfo"), "v2p7/doctor/appointment/appointmentInfo")
                .addParams("dutyId", dutyId)
                .addParams("action", action)
                .build()
                .execute(callback);
    }

    /**
     * ids is sent as one string, unchanged.
     */
    public static void getAppointmentSetting(StringCallback callback, String ids) {
        get(local("v2p7/doctor/appointment/appointmentSetting"), "v2p7/doctor/appointment/appointmentSetting")
                .addParams("ids", ids)
                .build()
                .execute(callback);
    }

    /** Saves one clinic period; applyToAfter is 1 when the setting repeats every week. */
    public static void saveAppointment(StringCallback callback, String dutyId, boolean publicOrgan, boolean reservable,
                                       String dutyType, String year, String monthOfYear, String dayOfMonth, String dayOfWeek,
                                       String period, int applyToAfter, String times, String price, boolean need) {
        // Thirteen fields are always sent. The date parts stay strings as given; publicOrgan,
        // reservable and need become "true" or "false"; applyToAfter is int text.
        post(local("v2p7/doctor/appointment/saveAppointment"), "v2p7/doctor/appointment/saveAppointment")
                .addParams("dutyId", dutyId)
                .addParams("publicOrgan", String.valueOf(publicOrgan))
                .addParams("reservable", String.valueOf(reservable))
                .addParams("dutyType", dutyType)
                .addParams("year", year)
                .addParams("monthOfYear", monthOfYear)
                .addParams("dayOfMonth", dayOfMonth)
                .addParams("dayOfWeek", dayOfWeek)
                .addParams("period", period)
                .addParams("applyToAfter", String.valueOf(applyToAfter))
                .addParams("times", times)
                .addParams("price", price)
                .addParams("need", String.valueOf(need))
                .build()
                .execute(callback);
    }

    /**
     * pageOffset pages through the records; customerOrgan becomes "true" or "false".
     */
    public static void getRecordList(String organId, String pageOffset, boolean customerOrgan, String appointmentType,
                                     StringCallback callback) {
        get(local("v2p7/doctor/appointment/getAppointmentRecordList"), "v2p7/doctor/appointment/getAppointmentRecordList")
                .addParams("organId", organId)
                .addParams("pageOffset", pageOffset)
                .addParams("customerOrgan", String.valueOf(customerOrgan))
                .addParams("appointmentType", appointmentType)
                .build()
                .execute(callback);
    }

    /**
     * Marks one appointment order as overdue by its id.
     */
    public static void updateAppointmentOverdue(String orderId, StringCallback callback) {
        post(local("v2p7/doctor/appointment/updateAppointmentOverdue"), "v2p7/doctor/appointment/updateAppointmentOverdue")
                .addParams("orderId", orderId)
                .build()
                .execute(callback);
    }

    // ---- prescribing ----

    public static void prescribeCache(String patientId, StringCallback callback) {
        get(local("v2p7/doctor/presc/prescribeCacheJudge"), "v2p7/doctor/presc/prescribeCacheJudge")
                .addParams("patientId", patientId)
                .build()
                .execute(callback);
    }

    /**
     * Sends the prescription. Exactly one of photoPrescId and studentDiagnosisId is set; the
     * flags say which warnings the doctor confirmed.
     */
    public static void sendPrescribe(String patientId, String photoPrescId, String studentDiagnosisId,
                                     boolean signConfirmed, boolean thinnestConfirmed, String lastSubmitTime,
                                     boolean doctorAdviceConfirmed, boolean dosageConfirmed, StringCallback callback) {
        // Both id fields are always added, as are the four confirmation flags as "true" or
        // "false"; lastSubmitTime passes through unchanged.
        post(local("v2p7/doctor/presc/prescribeSend"), "v2p7/doctor/presc/prescribeSend")
                .addParams("patientId", patientId)
                .addParams("photoPrescId", photoPrescId)
                .addParams("studentDiagnosisId", studentDiagnosisId)
                .addParams("signConfirmed", String.valueOf(signConfirmed))
                .addParams("thinnestConfirmed", String.valueOf(thinnestConfirmed))
                .addParams("lastSubmitTime", lastSubmitTime)
                .addParams("doctorAdviceConfirmed", String.valueOf(doctorAdviceConfirmed))
                .addParams("dosageConfirmed", String.valueOf(dosageConfirmed))
                .build()
                .execute(callback);
    }

    /**
     * Deletes the student diagnosis with this id.
     */
    public static void delStudentDiag(String studentDiagnosisId, StringCallback callback) {
        post(local("v2p7/doctor/presc/delStudentDiagnosis"), "v2p7/doctor/presc/delStudentDiagnosis")
                .addParams("studentDiagnosisId", studentDiagnosisId)
                .build()
                .execute(callback);
    }

    /**
     * A v2 path, while the detail reads below use v2p7.
     */
    public static void getWaitingList(String patientId, StringCallback callback) {
        get(local("v2/doctor/presc/waitingPhotoPrescList"), "v2/doctor/presc/waitingPhotoPrescList")
                .addParams("patientId", patientId)
                .build()
                .execute(callback);
    }

    /** The home's 拍方 hint: the counts of photo prescriptions (confirm) and prescriptions (prescConfirm) to confirm. */
    public static void getWaitingPhotoPrescCounts(StringCallback callback) {
        get(local("v2/doctor/presc/waitingPhotoPrescCounts"), "v2/doctor/presc/waitingPhotoPrescCounts")
                .build()
                .execute(callback);
    }

    /**
     * Reads one student diagnosis by id.
     */
    public static void getStudentDiagDetail(String studentDiagnosisId, StringCallback callback) {
        get(local("v2p7/doctor/presc/studentDiagnosisDetail"), "v2p7/doctor/presc/studentDiagnosisDetail")
                .addParams("studentDiagnosisId", studentDiagnosisId)
                .build()
                .execute(callback);
    }

    /**
     * Sends both the photo prescription id and the patient id.
     */
    public static void getUnfinishedDetail(String photoPrescId, String patientId, StringCallback callback) {
        get(local("v2p7/doctor/presc/unfinishedPhotoPrescDetail"), "v2p7/doctor/presc/unfinishedPhotoPrescDetail")
                .addParams("photoPrescId", photoPrescId)
                .addParams("patientId", patientId)
                .build()
                .execute(callback);
    }

    /** Reads the prescription list of one tab; sortId is where the previous page ended. */
    public static void showPrescList(String reqId, String statistic, String type, String sortId,
                                     StringCallback callback) {
        get(local("v2/doctor/presc/showPrescribedPage"), "v2/doctor/presc/showPrescribedPage")
                .addParams("reqId", reqId)
                .addParams("statistic", statistic)
                .addParams("type", type)
                .addParams("sortId", sortId)
                .build()
                .execute(callback);
    }

    /** Searches the prescription list of one tab for query. */
    public static void queryPrescList(String type, String query, String sortId, StringCallback callback) {
        get(local("v2/doctor/presc/showPrescribedPage"), "v2/doctor/presc/showPrescribedPage")
                .addParams("type", type)
                .addParams("query", query)
                .addParams("sortId", sortId)
                .build()
                .execute(callback);
    }

    /**
     * The callback comes first; mappingId selects the page.
     */
    public static void getUploadPrescPage(StringCallback callback, String mappingId) {
        get(local("v2p7/doctor/presc/uploadPrescriptionPage"), "v2p7/doctor/presc/uploadPrescriptionPage")
                .addParams("mappingId", mappingId)
                .build()
                .execute(callback);
    }

    /** Uploads the prescription pictures at the given paths as multipart "file" parts. */
    public static void uploadPresc(StringCallback callback, String mappingId, List<String> imagePaths) {
        // The builder is kept in a variable so the loop can add one part per picture before the
        // request is built.
        PostFormBuilder builder = post(local("v2p7/doctor/presc/doctorUploadPrescription"),
                "v2p7/doctor/presc/doctorUploadPrescription")
                .addParams("mappingId", mappingId);
        for (String path : imagePaths) {
            // new File does not check that the path exists. Each part is named after the file's
            // last path segment, so "/sdcard/a/p1.jpg" gives "p1.jpg".
            File file = new File(path);
            builder.addFile("file", file.getName(), file);
        }
        // An empty list sends only mappingId.
        builder.build()
                .execute(callback);
    }

    /**
     * Uses the same mappingId as the upload it cancels.
     */
    public static void cancelUploadPresc(StringCallback callback, String mappingId) {
        post(local("v2p7/doctor/presc/cancelUploadPrescription"), "v2p7/doctor/presc/cancelUploadPrescription")
                .addParams("mappingId", mappingId)
                .build()
                .execute(callback);
    }

    /**
     * A read of the popup; the callback comes first, then the three keys.
     */
    public static void getTreatPlanPopup(StringCallback callback, String patientId, String prescMode, String levelId) {
        get(local("v2p7/doctor/presc/followupTreatPlanPopup"), "v2p7/doctor/presc/followupTreatPlanPopup")
                .addParams("patientId", patientId)
                .addParams("prescMode", prescMode)
                .addParams("levelId", levelId)
                .build()
                .execute(callback);
    }

    public static void saveTreatPlan(StringCallback callback, String patientId, String prescMode, String levelId,
                                     String unitPrice) {
        // Sends the same three keys as the popup read, plus unitPrice.
        post(local("v2p7/doctor/presc/saveFollowupTreatPlan"), "v2p7/doctor/presc/saveFollowupTreatPlan")
                .addParams("patientId", patientId)
                .addParams("prescMode", prescMode)
                .addParams("levelId", levelId)
                .addParams("unitPrice", unitPrice)
                .build()
                .execute(callback);
    }

    /** herbs is the JSON array of herbs with their new weights. */
    public static void editHerbWeight(String herbs, String patientId, boolean costHidden, StringCallback callback) {
        // costHidden is sent as "true" or "false".
        post(local("v2/doctor/presc/editHerbWeight"), "v2/doctor/presc/editHerbWeight")
                .addParams("herbs", herbs)
                .addParams("patientId", patientId)
                .addParams("costHidden", String.valueOf(costHidden))
                .build()
                .execute(callback);
    }

    /**
     * Takes no fields.
     */
    public static void decoctionAreaNakedData(StringCallback callback) {
        get(local("v2p7/doctor/presc/decoctionAreaNakedData"), "v2p7/doctor/presc/decoctionAreaNakedData")
                .build()
                .execute(callback);
    }

    /** params: fromTpl, fromEditHerb, patientId and the pharmacy filter. */
    public static void drugTypeList(Map<String, String> params, StringCallback callback) {
        // Builds the same URL that prescribe("pharmacy/drugTypeList") would, but its tag keeps the
        // "/prescribeApi/med/" prefix, unlike the prescribe() calls, whose tags start at
        // "prescribe/".
        addAll(get(BaseConfigration.HOST + PRESCRIBE_API + "pharmacy/drugTypeList",
                "/prescribeApi/med/pharmacy/drugTypeList"), params)
                .build()
                .execute(callback);
    }

    public static void pharmacyList(Map<String, String> params, StringCallback callback) {
        // Same URL and tag layout as drugTypeList; the fields all come from the map.
        addAll(get(BaseConfigration.HOST + PRESCRIBE_API + "pharmacy/pharmacyList",
                "/prescribeApi/med/pharmacy/pharmacyList"), params)
                .build()
                .execute(callback);
    }

    /**
     * costHidden is sent as "true" or "false"; the ids pass through unchanged.
     */
    public static void getherbalPastePackageItems(String patientId, boolean costHidden, String packageId,
                                                  StringCallback callback) {
        get(prescribe("prescribe/herbalPastePackageItems"), "prescribe/herbalPastePackageItems")
                .addParams("patientId", patientId)
                .addParams("costHidden", String.valueOf(costHidden))
                .addParams("packageId", packageId)
                .build()
                .execute(callback);
    }

    /**
     * fromTpl is sent as "true" or "false"; the other five fields pass through unchanged.
     */
    public static void getHerbTcmpp(boolean fromTpl, String templateId, String pharmacyId, String templateType,
                                    String prescType, String patientId, StringCallback callback) {
        get(prescribe("prescribe/getHerbInfo"), "prescribe/getHerbInfo")
                .addParams("fromTpl", String.valueOf(fromTpl))
                .addParams("templateId", templateId)
                .addParams("pharmacyId", pharmacyId)
                .addParams("templateType", templateType)
                .addParams("prescType", prescType)
                .addParams("patientId", patientId)
                .build()
                .execute(callback);
    }

    /** herbs is the JSON array of the herbs being edited; methods the chosen making method. */
    public static void editTcmppHerb(String patientId, String methods, boolean fromTpl, String herbs, String pharmacyId,
                                     StringCallback callback) {
        // A POST to the prescription service; fromTpl is sent as "true" or "false".
        post(prescribe("prescribe/editTcmppHerb"), "prescribe/editTcmppHerb")
                .addParams("patientId", patientId)
                .addParams("methods", methods)
                .addParams("fromTpl", String.valueOf(fromTpl))
                .addParams("herbs", herbs)
                .addParams("pharmacyId", pharmacyId)
                .build()
                .execute(callback);
    }

    /** result is whether the doctor finishes editing (true) or only checks the herbs (false). */
    public static void finishedEditTcmpp(String patientId, String herbs, boolean result, boolean fromTpl,
                                         String pharmacyId, StringCallback callback) {
        // Both result and fromTpl are sent as "true" or "false".
        post(prescribe("prescribe/finishedEditTcmppHerbs"), "prescribe/finishedEditTcmppHerbs")
                .addParams("patientId", patientId)
                .addParams("herbs", herbs)
                .addParams("result", String.valueOf(result))
                .addParams("fromTpl", String.valueOf(fromTpl))
                .addParams("pharmacyId", pharmacyId)
                .build()
                .execute(callback);
    }

    /**
     * The URL already holds "?reqtype=tcmpp", so withCommonField appends the common fields with
     * "&". The tag has no leading slash.
     */
    public static void getTcmppHerbSuggestion(String pharmacyId, String content, String patientId,
                                              StringCallback callback) {
        get(BaseConfigration.HOST + "/suggestion/tcmSugg?reqtype=tcmpp", "suggestion/tcmSugg?reqtype=tcmpp")
                .addParams("pharmacyId", pharmacyId)
                .addParams("content", content)
                .addParams("patientId", patientId)
                .build()
                .execute(callback);
    }

    /** subType "bianBing" or "symptom" stays in the reply's id. */
    public static void getSuggestions(String keyword, String subType, StringCallback callback) {
        get(SUGGHOST2 + "?subType=" + subType, SUGGHOST2 + "?subType=" + subType)
                .addParams("keyword", keyword)
                .build()
                .execute(callback);
    }

    /**
     * Goes to HOST's suggestion service, not local. It sends seven fields, with pageNo and
     * pageSize as decimal text.
     */
    public static void getStorage(String patientId, String pharmacyId, String keyword, String depId, String effectIds,
                                  int pageNo, int pageSize, StringCallback callback) {
        get(BaseConfigration.HOST + "/suggestion/searchDrugStorage", "suggestion/searchDrugStorage")
                .addParams("patientId", patientId)
                .addParams("pharmacyId", pharmacyId)
                .addParams("keyword", keyword)
                .addParams("depId", depId)
                .addParams("effectIds", effectIds)
                .addParams("pageNo", String.valueOf(pageNo))
                .addParams("pageSize", String.valueOf(pageSize))
                .build()
                .execute(callback);
    }

    /**
     * Searches templates on the local server; pageNo is sent as decimal text.
     */
    public static void getTemplateSearch(String query, int pageNo, String prescType, String pharmacyId,
                                         StringCallback callback) {
        get(local("doctor/suggestion/templateSearch"), "doctor/suggestion/templateSearch")
                .addParams("query", query)
                .addParams("pageNo", String.valueOf(pageNo))
                .addParams("prescType", prescType)
                .addParams("pharmacyId", pharmacyId)
                .build()
                .execute(callback);
    }

    /**
     * Merges the templates (JSON array of ids) into the patient's prescription. replace "0"
     * replaces the herbs already there, "1" adds to them; overlayUsage also takes the templates'
     * usage.
     */
    public static void mergerTpl(String patientId, String templateIds, boolean fromTpl, boolean fromEditHerb,
                                 String replace, boolean overlayUsage, StringCallback callback) {
        // replace stays a string ("0" or "1"), while fromTpl, fromEditHerb and overlayUsage go as
        // "true" or "false".
        post(BaseConfigration.HOST + PRESCRIBE_API + "template/merge", "/prescribeApi/med/template/merge")
                .addParams("patientId", patientId)
                .addParams("templateIds", templateIds)
                .addParams("fromTpl", String.valueOf(fromTpl))
                .addParams("fromEditHerb", String.valueOf(fromEditHerb))
                .addParams("replace", replace)
                .addParams("overlayUsage", String.valueOf(overlayUsage))
                .build()
                .execute(callback);
    }

    /**
     * Like mergerTpl, the tag keeps the full prefix.
     */
    public static void deleteTemplate(String templateId, String prescType, StringCallback callback) {
        post(BaseConfigration.HOST + PRESCRIBE_API + "template/delete", "/prescribeApi/med/template/delete")
                .addParams("templateId", templateId)
                .addParams("prescType", prescType)
                .build()
                .execute(callback);
    }

    /** A sent prescription (an order), found by its diagnosis or photo prescription. */
    public static void prescribedDetail(String patientId, String photoPrescId, String diagnosisId,
                                        StringCallback callback) {
        get(local("v2p7/doctor/presc/prescribedDetail"), "v2p7/doctor/presc/prescribedDetail")
                .addParams("patientId", patientId)
                .addParams("photoPrescId", photoPrescId)
                .addParams("diagnosisId", diagnosisId)
                .build()
                .execute(callback);
    }

    /** The QR code the patient scans to buy the prescription. */
    public static void prescDetailQR(String diagnosisId, String patientId, StringCallback callback) {
        // A POST, although it only asks for the QR code of one diagnosis.
        post(local("v2p7/doctor/presc/prescDetailQR"), "v2p7/doctor/presc/prescDetailQR")
                .addParams("diagnosisId", diagnosisId)
                .addParams("patientId", patientId)
                .build()
                .execute(callback);
    }

    /** Withdraws a sent prescription. */
    public static void recallDiagnosis(String diagnosisId, String patientId, StringCallback callback) {
        // A v2 path, unlike the v2p7 prescription calls around it; both ids are sent.
        post(local("v2/doctor/presc/recallDiagnosis"), "v2/doctor/presc/recallDiagnosis")
                .addParams("diagnosisId", diagnosisId)
                .addParams("patientId", patientId)
                .build()
                .execute(callback);
    }
}
