/*
 * Static request helpers for the doctor-side backend. Each method follows the same order: build
 * the full URL from a configured base host plus an endpoint path, cancel any OkHttpUtils request
 * still pending under the method's tag, then send a GET or POST carrying the shared headers and
 * its parameters. The asynchronous response is handed to the caller's StringCallback. The class
 * holds no mutable state; its fields are endpoint path constants.
 */
package com.zenmerix.mp;

import com.zenmerix.mp.config.BaseConfigration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Inherits the headers value that every request below attaches.
 */
public class MPApi extends DoctorAPI {
    /**
     * The two close-account paths are used as the request tags themselves, not the full URLs.
     */
    public static final String urlCloseAccount = "v2/doctor/applyCancel";
    public static final String urlCloseState = "v2/doctor/isAppliedCancel";
    /**
     * These paths have no leading slash and are appended directly to HOST_LOCAL.
     */
    public static final String strGetRecord = "v2p7/doctor/getMedicalRecord";
    public static final String strGetHistoryMedical = "v2p7/doctor/getHistoryMedical";
    public static final String strGetAppointmentRecordList = "v2p7/doctor/getAppointmentRecordList";
    public static final String strDeleteTemplate = "v2p7/doctor/template/templateDelete";

    /**
     * Creates a medical record by POSTing twelve form fields. Every field except patientSex is
     * sent exactly as given.
     */
    public static void saveNewHistory(final String patientId, final String nickName, final int patientSex, final String patientAge,
                                       final String date, final String mainComplaint, final String presentIllness, final String sickHistory,
                                       final String diagnosisContent, final String recognizeResult, final String prescContent,
                                       final String photos, StringCallback callback) {
        // The endpoint is fixed here rather than kept in a constant.
        String url = BaseConfigration.HOST_LOCAL + "v2p7/doctor/newMedicalRecordDetail";
        // The cancel uses the same string as the tag set below, so calling save again before the
        // first reply arrives drops the earlier request still in flight.
        OkHttpUtils
                .getInstance()
                .cancelTag(url);
        // patientSex is the only non-string field; it is converted with String.valueOf, so 2 is
        // sent as "2".
        OkHttpUtils
                .post()
                .url(url)
                .tag(url)
                .headers(headers)
                .addParams("patientId", patientId)
                .addParams("nickName", nickName)
                .addParams("patientSex", String.valueOf(patientSex))
                .addParams("patientAge", patientAge)
                .addParams("date", date)
                .addParams("mainComplaint", mainComplaint)
                .addParams("presentIllness", presentIllness)
                .addParams("sickHistory", sickHistory)
                .addParams("diagnosisContent", diagnosisContent)
                .addParams("recognizeResult", recognizeResult)
                .addParams("prescContent", prescContent)
                .addParams("photos", photos)
                .build()
                .execute(callback);
    }

    /**
     * Sends the same fields as saveNewHistory plus diagnosisId, but posts them to a different
     * endpoint.
     */
    public static void editSaveNewHistory(final String diagnosisId, final String patientId, final String nickName, final int patientSex, final String patientAge,
                                           final String date, final String mainComplaint, final String presentIllness, final String sickHistory,
                                           final String diagnosisContent, final String recognizeResult, final String prescContent,
                                           final String photos, StringCallback callback) {
        // Same parameter set as saveNewHistory, with diagnosisId added first to name the record
        // being edited.
        String url = BaseConfigration.HOST_LOCAL + "v2p7/doctor/editOwnMedicalRecordDetail";
        // The URL doubles as the tag, so an edit that is still pending is replaced by a newer one.
        OkHttpUtils
                .getInstance()
                .cancelTag(url);
        // diagnosisId is added ahead of the shared fields.
        OkHttpUtils
                .post()
                .url(url)
                .tag(url)
                .headers(headers)
                .addParams("diagnosisId", diagnosisId)
                .addParams("patientId", patientId)
                .addParams("nickName", nickName)
                .addParams("patientSex", String.valueOf(patientSex))
                .addParams("patientAge", patientAge)
                .addParams("date", date)
                .addParams("mainComplaint", mainComplaint)
                .addParams("presentIllness", presentIllness)
                .addParams("sickHistory", sickHistory)
                .addParams("diagnosisContent", diagnosisContent)
                .addParams("recognizeResult", recognizeResult)
                .addParams("prescContent", prescContent)
                .addParams("photos", photos)
                .build()
                .execute(callback);
    }

    /**
     * The callback comes first here, and this request sends only the seven record fields: no name,
     * sex, age, date, diagnosis or prescription.
     */
    public static void editSaveRecord(StringCallback callback, String patientId, String diagnosisId, String mainComplaint, String presentIllness,
                                       String sickHistory, String recognizeResult, String photos) {
        // The endpoint differs from editSaveNewHistory's, although both send diagnosisId.
        String url = BaseConfigration.HOST_LOCAL + "v2p7/doctor/editMedicalRecord";
        OkHttpUtils
                .getInstance()
                .cancelTag(url);
        // The form field names match the parameter names one for one.
        OkHttpUtils
                .post()
                .url(url)
                .tag(url)
                .headers(headers)
                .addParams("patientId", patientId)
                .addParams("diagnosisId", diagnosisId)
                .addParams("mainComplaint", mainComplaint)
                .addParams("presentIllness", presentIllness)
                .addParams("sickHistory", sickHistory)
                .addParams("recognizeResult", recognizeResult)
                .addParams("photos", photos)
                .build()
                .execute(callback);
    }

    /**
     * 获取处方单建议
     */
    public static void getDoctorAdvice(StringCallback callback, String patientId, boolean isTemplate) {
        // This uses HOST with a path that starts with a slash, unlike the HOST_LOCAL paths above,
        // which have none.
        String url = BaseConfigration.HOST + "/prescribeApi/med/prescribe/doctorAdvice";
        OkHttpUtils
                .getInstance().cancelTag(url);
        // fromTpl carries the boolean as the text "true" or "false".
        OkHttpUtils
                .get()
                .url(url)
                .tag(url)
                .headers(headers)
                .addParams("patientId", patientId)
                .addParams("fromTpl", String.valueOf(isTemplate))
                .build()
                .execute(callback);
    }

    /**
     * 保存处方单建议
     */
    public static void saveDocAdvice(StringCallback callback,
                                     String patientId, String contraindication,
                                     String pillTime, String tip, boolean isTemplate) {
        // The parameter names are mapped to different form fields: contraindication goes as taboo,
        // pillTime as time, and tip as supplement.
        String url = BaseConfigration.HOST + "/prescribeApi/med/prescribe/saveDoctorAdvice";
        OkHttpUtils
                .getInstance().cancelTag(url);
        // isTemplate is sent as fromTpl in the same text form that getDoctorAdvice uses.
        OkHttpUtils
                .post()
                .url(url)
                .tag(url)
                .headers(headers)
                .addParams("patientId", patientId)
                .addParams("taboo", contraindication)
                .addParams("time", pillTime)
                .addParams("supplement", tip)
                .addParams("fromTpl", String.valueOf(isTemplate))
                .build()
                .execute(callback);
    }

    /**
     * 注销申请
     */
    public static void closeAccount(StringCallback callback) {
        // The full URL is used for the request, but the cancel and the tag use only the relative
        // path.
        String url = BaseConfigration.HOST_LOCAL + urlCloseAccount;
        OkHttpUtils
                .getInstance()
                .cancelTag(urlCloseAccount);
        // A POST with no form parameters; only the headers identify whose account is meant.
        OkHttpUtils
                .post()
                .url(url)
                .tag(urlCloseAccount)
                .headers(headers)
                .build()
                .execute(callback);
    }


    /**
     * Reads the close-account state with a GET and no parameters, tagged with its relative path.
     */
    public static void getCloseState(StringCallback callback) {
        String url = BaseConfigration.HOST_LOCAL + urlCloseState;
        OkHttpUtils
                .getInstance()
                .cancelTag(urlCloseState);
        OkHttpUtils
                .get()
                .url(url)
                .tag(urlCloseState)
                .headers(headers)
                .build()
                .execute(callback);
    }

    /**
     * orderId and diagnosisId are passed as given, and own is sent as "true" or "false".
     */
    public static void getRecordDetail(
            StringCallback callback, String orderId, String diagnosisId, boolean own) {
        String url = BaseConfigration.HOST_LOCAL + strGetRecord;
        // The full URL is both the cancel key and the tag.
        OkHttpUtils
                .getInstance()
                .cancelTag(url);
        // The query parameters are added in the order orderId, own, diagnosisId.
        OkHttpUtils
                .get()
                .url(url)
                .tag(url)
                .addParams("orderId", orderId)
                .addParams("own", String.valueOf(own))
                .addParams("diagnosisId", diagnosisId)
                .headers(headers)
                .build()
                .execute(callback);
    }

    /**
     * pageNo is sent as text; page 1 becomes "1".
     */
    public static void getHistoryMedical(int pageNo, String patientId, StringCallback callback) {
        String url = BaseConfigration.HOST_LOCAL + strGetHistoryMedical;
        OkHttpUtils
                .getInstance()
                .cancelTag(url);
        // Only one history request per URL is kept in flight; a newer page request cancels the
        // older one.
        OkHttpUtils
                .get()
                .url(url)
                .tag(url)
                .headers(headers)
                .addParams("patientId", patientId)
                .addParams("pageNo", String.valueOf(pageNo))
                .build()
                .execute(callback);
    }

    /**
     * pageOffset is already a string and goes out unchanged; platformTypes is sent under the query
     * name appointmentType.
     */
    public static void getRecordList(String pageOffset, String platformTypes, StringCallback callback) {
        String url = BaseConfigration.HOST_LOCAL + strGetAppointmentRecordList;
        OkHttpUtils
                .getInstance()
                .cancelTag(strGetAppointmentRecordList);
        // The request is tagged with the full URL built from HOST_LOCAL and the appointment list
        // path.
        OkHttpUtils
                .get()
                .url(url)
                .tag(url)
                .headers(headers)
                .addParams("pageOffset", pageOffset)
                .addParams("appointmentType",platformTypes)
                .build()
                .execute(callback);
    }
}
