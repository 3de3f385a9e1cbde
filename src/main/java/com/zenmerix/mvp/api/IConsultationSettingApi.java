/*
 * Reads and updates the consultation setting: the GET returns a ConsultationSettingBean, and the
 * update posts a form map of strings.
 */
package com.zenmerix.mvp.api;

import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mvp.bean.consultation.ConsultationSettingBean;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The update map accepts only string values, and its response is untyped Object.
 */
public interface IConsultationSettingApi {
    //开取内脏科/目录配置
    @FormUrlEncoded
    @POST("v2/doctor/consultation/updateConsultationSetting")
    Observable<BaseEntity<Object>> updateConsultationSetting(@FieldMap HashMap<String, String> map);

    //内脏科/目录配置展示
    @GET("v2/doctor/consultation/consultationSettingShow")
    Observable<BaseEntity<ConsultationSettingBean>> consultationSettingShow();
}
