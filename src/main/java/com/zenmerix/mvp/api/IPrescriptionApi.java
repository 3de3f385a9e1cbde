/*
 * Declares the prescription-editing endpoints: reading and saving consultation and prescription
 * fees, page configuration, the main-pharmacy alert, posting herb counts and per-use amounts,
 * special-use and oral/external switches, and clearing herbs. A prescription can be submitted in
 * one call through prescribe, or through the separate prescribeSave and prescribeSend calls. Apart
 * from the two GETs, every call is a form-encoded POST. postTotalNum, postNumParam and
 * specialUseChange also send patientId and a fromTpl flag.
 */
package com.zenmerix.mvp.api;

import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mvp.bean.prescribe.DiagnosisFeeBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface IPrescriptionApi {

    @GET("prescribe/getConsultFeeMoneyAndTip")
    Observable<BaseEntity<DiagnosisFeeBean>> getConsultFee();

    /**
     * prescFee and prescMode are strings, so the caller formats the amount. A null value drops
     * that field from the form body instead of sending an empty one.
     */
    @FormUrlEncoded
    @POST("prescribe/savePrescFee")
    Observable<BaseEntity<Object>> savePrescFee(
            @Field("patientId") String patientId,
            @Field("prescFee") String prescFee,
            @Field("prescMode") String prescMode
    );

    @FormUrlEncoded
    @POST("prescribe/saveConsultFee")
    Observable<BaseEntity<Object>> saveConsultFee(
            @Field("patientId") String patientId,
            @Field("consultFee") String consultFee
    );

    // diagnosisFees 诊疗费问诊费
    @FormUrlEncoded
    @POST("prescribe/getDiagnosisFeeMoneyAndTip")
    Observable<BaseEntity<DiagnosisFeeBean>> getDiagnosisFeeMoney(
            @Field("patientId") String patientId,
            @Field("prescMode") String prescMode
    );

    @GET("prescribe/prescPageConfig")
    Observable<BaseEntity<Object>> getPrescSetting();

    /**
     * checked is a primitive, so showNextTime is always present in the form as true or false.
     */
    @FormUrlEncoded
    @POST("prescribe/showMainPharmacyAlert")
    Observable<BaseEntity<Object>> showMainPharmacyAlert(
            @Field("showNextTime") boolean checked
    );

    /**
     * Each map entry is form-encoded from the string form of its value. A null key or value makes
     * Retrofit throw while building the request, so callers must filter such entries out first.
     */
    @FormUrlEncoded
    @POST("prescribe")
    Observable<BaseEntity<Object>> prescribe(
            @FieldMap HashMap<String, Object> fieldMap
    );


    @FormUrlEncoded
    @POST("prescribe/prescribeSave")
    Observable<BaseEntity<Object>> prescribeSave(
            @FieldMap Map<String, Object> map
    );


    @FormUrlEncoded
    @POST("prescribe/prescribeSend")
    Observable<BaseEntity<Object>> prescribeSend(
            @FieldMap Map<String, Object> map
    );

    @FormUrlEncoded
    @POST("prescribe/getPerUseAmountListNew")
    Observable<BaseEntity<Object>> getPicker(
            @FieldMap Map<String, Object> map
    );

    @FormUrlEncoded
    @POST("prescribe/postTotalNum")
    Observable<BaseEntity<Object>> postTotalNum(
            @Field("patientId") String patientId,
            @Field("totalNum") String totalNum,
            @Field("fromTpl") boolean fromTpl
    );

    @FormUrlEncoded
    @POST("prescribe/postNumParam")
    Observable<BaseEntity<Object>> postNumParam(
            @Field("patientId") String patientId,
            @Field("numParam") String numParam,
            @Field("numValue") String numValue,
            @Field("fromTpl") boolean fromTpl
    );

    /**
     * All the prescription quantities are sent again together with the specialUse flag. The two
     * primitive booleans are always present in the form, even when the String fields are null and
     * left out.
     */
    @FormUrlEncoded
    @POST("prescribe/specialUseChange")
    Observable<BaseEntity<Object>> specialUseChange(
            @Field("pharmacyId") String pharmacyId,
            @Field("prescType") String prescType,
            @Field("totalNum") String totalNum,
            @Field("dailyNum") String dailyNum,
            @Field("times") String times,
            @Field("specialUse") boolean specialUse,
            @Field("patientId") String patientId,
            @Field("fromTpl") boolean fromTpl
    );

    @FormUrlEncoded
    @POST("prescribe/oralAndExternalChange")
    Observable<BaseEntity<Object>> oralAndExternalChange(
            @FieldMap Map<String, Object> map
    );

    @FormUrlEncoded
    @POST("prescribe/clearHerbs")
    Observable<BaseEntity<Object>> clearHerb(
            @FieldMap Map<String, Object> map
    );
}
