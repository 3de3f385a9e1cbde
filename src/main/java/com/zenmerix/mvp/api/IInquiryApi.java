/*
 * Declares the inquiry form calls: listing, initialising for edit, saving, deleting, setting a
 * default, checking send conflicts and sending. Most sit under the v2p7 path, but the send call
 * uses a separate path without that prefix.
 */
package com.zenmerix.mvp.api;

import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mvp.bean.inquiry.InquiryListBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IInquiryApi {

    /**
     * defaultType is an int here, while action in the other calls of this interface is a string.
     */
    @GET("v2p7/doctor/inquiry/changeDefault")//药方或处方单 设置默认问诊单|检查单|化验单
    Observable<BaseEntity<Object>> changeDefault(@Query("defaultType") int defaultType, @Query("inquiryId") String inquiryId);

    @FormUrlEncoded
    @POST("v2p7/doctor/inquiry/inquiryDel")
    Observable<BaseEntity<Object>> deleteInquiry(@Field("inquiryId") String inquiryId);

    @GET("v2p7/doctor/inquiry/inquiryInit")//编辑问诊单和检查单 化验单
    Observable<BaseEntity<Object>> inquiryInit(@Query("inquiryId") String inquiryId);

    /**
     * orderId is passed with action, and Retrofit leaves it out of the query when it is null.
     */
    @GET("v2p7/doctor/inquiry/inquiryList")//获取问诊单列表:0,问诊单入口；1:选择默认问诊单入口 3  3.0检查单 4 3.0  化验单
    Observable<BaseEntity<InquiryListBean>> inquiryList(@Query("action") String action, @Query("orderId") String orderId);

    /**
     * content is sent as one string together with inquiryVersion, the same version value that
     * inquirySendConflictCheck takes.
     */
    @FormUrlEncoded
    @POST("v2p7/doctor/inquiry/inquirySave")// ##新开处方单入口：0:开处方单,9:复诊，4:编辑，5:本地导入
    Observable<BaseEntity<Object>> inquirySave(@Field("inquiryId") String inquiryId,
                                               @Field("action") String action,
                                               @Field("content") String content,
                                               @Field("inquiryVersion") String inquiryVersion,
                                               @Field("checkConflict") boolean checkConflict);

    /**
     * Posts to doctor/applyForReInquiry, outside the v2p7 prefix, with the inquiry id and the
     * patient id.
     */
    @FormUrlEncoded
    @POST("doctor/applyForReInquiry")
    Observable<BaseEntity<Object>> inquirySend(@Field("inquiryId") String inquiryId,
                                               @Field("patientId") String patientId);

    /**
     * Takes only the inquiry id and version; the reply is untyped.
     */
    @FormUrlEncoded
    @POST("v2p7/doctor/inquiry/inquirySendConflictCheck")
    Observable<BaseEntity<Object>> inquirySendConflictCheck(@Field("inquiryId") String inquiryId,
                                                    @Field("inquiryVersion") String inquiryVersion);
}
