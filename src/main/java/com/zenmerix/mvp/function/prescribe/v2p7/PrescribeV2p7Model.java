/*
 * Wraps the prescription-editing server calls for one prescribing screen. Some methods pass a
 * request and a callback to the inherited requestApi, with two boolean flags. The rest return the
 * Observable as is, so the caller subscribes and picks the threads. Prescription requests go
 * through one IPrescriptionApi service built in the constructor. The template requests build a new
 * ITemplateApi service from RetrofitManager on each call, so they do not depend on that field.
 */
package com.zenmerix.mvp.function.prescribe.v2p7;

import android.content.Context;

import com.zenmerix.mp.retrofit.RetrofitManager;
import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mvp.api.IPrescriptionApi;
import com.zenmerix.mvp.api.ITemplateApi;
import com.zenmerix.mvp.bean.prescribe.DiagnosisFeeBean;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.interfaces.ApiErrorCodeInterface;
import com.zenmerix.mvp.interfaces.ApiInterface;

import io.reactivex.Observable;

import java.util.Map;

public class PrescribeV2p7Model extends BaseModel{

    /**
     * Built once in the constructor and final, so every prescription call here goes through the
     * same service instance.
     */
    public final IPrescriptionApi prescriptionApi;

    public PrescribeV2p7Model(Context context) {
        super(context);
        // Uses getPrescribeApi rather than RetrofitManager directly; the template calls below get
        // their service the second way.
        this.prescriptionApi = getPrescribeApi(IPrescriptionApi.class);
    }

    /**
     *校验套餐
     */
    public void checkTemplate(Map<String, Object> parameters, ApiErrorCodeInterface<Object> callback) {
        // Template calls create an ITemplateApi service on each call. This call and saveTemplate
        // pass false as the last requestApi flag, while the prescription calls pass true.
        requestApi(RetrofitManager.getInstance().createPrescribeService(ITemplateApi.class).checkTemplate(parameters), callback, false, false);
    }


    /**
     * 清空草药
     */
    public void clearHerb(Map<String, Object> parameters, ApiInterface<Object> callback) {
        // Takes a plain ApiInterface callback, while oralAndExternalChange takes an
        // ApiErrorCodeInterface, although both pass the same flags to requestApi.
        requestApi(prescriptionApi.clearHerb(parameters), callback, false, true);
    }

    /**
     * 内服/外用用药变更
     */
    public void oralAndExternalChange(Map<String, Object> parameters, ApiErrorCodeInterface<Object> callback) {
        requestApi(prescriptionApi.oralAndExternalChange(parameters), callback, false, true);
    }

    /**
     * 保存套餐
     */
    public void saveTemplate(Map<String, Object> parameters, ApiErrorCodeInterface<Object> callback) {
        // Same flags as checkTemplate, not the ones used by the prescription calls.
        requestApi(RetrofitManager.getInstance().createPrescribeService(ITemplateApi.class).saveTemplate(parameters), callback, false, false);
    }

    /**
     * 获取问诊费
     */
    public Observable<BaseEntity<DiagnosisFeeBean>> getConsultFee() {
        // Returns without subscribing, so whether and on which threads the request runs is decided
        // by the caller.
        return prescriptionApi.getConsultFee();
    }

    /**
     * patientId and prescMode are passed through unchanged as strings; no check is made here for
     * null or empty values.
     */
    public Observable<BaseEntity<DiagnosisFeeBean>> getDiagnosisFeeMoney(String patientId, String prescMode) {
        return prescriptionApi.getDiagnosisFeeMoney(patientId, prescMode);
    }

    /**
     * The parameter name and its value both travel as strings, so any number formatting must be
     * done by the caller before this call.
     */
    public Observable<BaseEntity<Object>> postNumParam(String patientId, String numParam, String numValue, boolean fromTpl) {
        return prescriptionApi.postNumParam(patientId, numParam, numValue, fromTpl);
    }

    /**
     * fromTpl is forwarded as is, like in postNumParam, so the caller states whether the change
     * comes from a template.
     */
    public Observable<BaseEntity<Object>> postTotalNum(String patientId, String totalNum, boolean fromTpl) {
        return prescriptionApi.postTotalNum(patientId, totalNum, fromTpl);
    }

    /**
     * The parameter map goes to the service unchanged; this method adds and checks no keys.
     */
    public Observable<BaseEntity<Object>> prescribeSend(Map<String, Object> parameters) {
        return prescriptionApi.prescribeSend(parameters);
    }

    public Observable<BaseEntity<Object>> saveConsultFee(String patientId, String consultFee) {
        return prescriptionApi.saveConsultFee(patientId, consultFee);
    }

    /**
     * prescMode is sent next to the fee, matching the second argument of getDiagnosisFeeMoney.
     */
    public Observable<BaseEntity<Object>> savePrescFee(String patientId, String prescFee, String prescMode) {
        return prescriptionApi.savePrescFee(patientId, prescFee, prescMode);
    }

    /**
     * 用药变更
     */
    public void specialUseChange(String pharmacyId, String prescType, String totalNum, String dailyNum,
                                 String times, boolean specialUse, String patientId, boolean fromTpl, ApiInterface<Object> callback) {
        // Arguments are forwarded in this exact order. The two booleans are not next to each
        // other, so swapping specialUse and fromTpl would still compile.
        requestApi(prescriptionApi.specialUseChange(pharmacyId, prescType, totalNum, dailyNum, times, specialUse ,patientId, fromTpl), callback, false, true);
    }

}
