/*
 * Declares the consultation sheet calls: fetching area details, submitting a sheet as a form map
 * built by the caller, reopening a sheet for editing by version, patient and order, and asking
 * whether an inquiry must be redone for a patient's age and sex. Every response body is typed as
 * Object, so callers parse the payload themselves.
 */
package com.zenmerix.mvp.api;

import com.zenmerix.mp.retrofit.base.BaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * submitForm takes a HashMap rather than a Map, so callers must pass that type or a subclass; the
 * other calls send fixed form fields.
 */
public interface IConsultFormApi {

    /**
     * 获取内脏科分区详情
     */
    @GET("v2/doctor/consultation/consultationArea")
    Observable<BaseEntity<Object>> getFormArea();

    /**
     * 提交内脏科列表
     */
    @FormUrlEncoded
    @POST("v2/doctor/consultation/submitConsultationSheet")
    Observable<BaseEntity<Object>> submitForm(@FieldMap HashMap<String, Object> map);

    /**
     * 重新编辑内脏科列表
     */
    @FormUrlEncoded
    @POST("v2/doctor/consultation/writeConsultationSheet")
    Observable<BaseEntity<Object>> writeConsultForm(@Field("consultationVersion") String consultationVersion,
                                                    @Field("patientId") String patientId,
                                                    @Field("orderId") String orderId);

    /**
     *内脏目录是否需要重新编辑
     */
    @FormUrlEncoded
    @POST("v2/doctor/consultation/replaceInquiry")
    Observable<BaseEntity<Object>> replaceInquiry(
            @Field("inquiryId") String inquiryId,
            @Field("patientAge") String patientAge,
            @Field("patientSex") String patientSex
    );
}
