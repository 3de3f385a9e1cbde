package com.zenmerix.mvp.api;

import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mvp.bean.followup.FollowupBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 跟进版打开关闭
 */
public interface IFollowupSettingApi {

    //开关设置
    @GET("v2p7/doctor/presc/followupSetting")
    Observable<BaseEntity<Object>> followupSetting(@Query("patientId") String patientId,
                                                   @Query("prescMode") String prescMode);

    //服务包开关设置
    @FormUrlEncoded
    @POST("v2p7/doctor/presc/saveFollowupServiceSetting")
    Observable<BaseEntity<Object>> saveFollowupServiceSetting(@Field("patientId") String patientId,
                                                              @Field("prescMode") String prescMode,
                                                              @Field("pid") String pid,
                                                              @Field("selected") boolean selected);


    //服务包开关返显数据
    @GET("v2p7/doctor/presc/followupServiceSetting")
    Observable<BaseEntity<FollowupBean>> followupServiceSetting(@Query("patientId") String patientId,
                                                                @Query("prescMode") String prescMode);


    //摄入量拍照可选设置
    @FormUrlEncoded
    @POST("v2p7/doctor/presc/saveFollowupSettingSpecialPhoto")
    Observable<BaseEntity<Object>> saveFollowupSettingSpecialPhoto(@Field("patientId") String patientId,
                                                                   @Field("treatDetailOptional") int optional,
                                                                   @Field("prescFee") String prescFee);

    /**
     * 保存跟进串服务设置
     */
    @FormUrlEncoded
    @POST("v2p7/doctor/presc/saveFollowupSetting")
    Observable<BaseEntity<Object>> saveFollowupSetting(@Field("patientId") String patientId,
                                                       @Field("prescMode") String prescMode,
                                                       @Field("followupTreatSwitch") boolean followupTreatSwitch);
}
