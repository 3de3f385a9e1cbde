/*
 * Declares Retrofit endpoints for the doctor's consultation settings. Two GETs read the online
 * consultation settings and the follow-up settings. Two form-encoded POSTs change one consultation
 * switch together with its price, or set the unavailable-time value. Each call returns an RxJava
 * Observable of a BaseEntity, so the request is only sent when the Observable is subscribed.
 */
package com.zenmerix.mvp.api

import com.zenmerix.mp.models.AfterSettingBean
import com.zenmerix.mp.models.OnlineSettingBean
import com.zenmerix.mp.retrofit.base.BaseEntity

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface IServiceSettingApi {
    /**
     * 接口描述：
     * 我的设置-问诊设置
     */
    @GET("doctor/new/info/showConsult")
    fun showConsult(
    ): Observable<BaseEntity<OnlineSettingBean>>

    /**
     * 接口描述：
     * 我的设置开启总开关
     */
    @FormUrlEncoded
    @POST("doctor/new/info/editConsult")
    fun editConsult(@Field("switchType") switchType: String, @Field("isSelected") isSelected: Int, @Field("servicePrice") price: String): Observable<BaseEntity<AfterSettingBean>>

    /**
     * 接口描述：
     * 我的设置-复诊问询
     */
    @GET("doctor/new/info/followUpConsult")
    fun getAfterData(): Observable<BaseEntity<AfterSettingBean>>

    /**
     * 接口描述：
     * 设置出诊时间
     */
    @FormUrlEncoded
    @POST("doctor/setUnWorkTime")
    fun noDisturbingTime(@Field("un_work_time") unWorkTime: String): Observable<BaseEntity<Any>>
}
