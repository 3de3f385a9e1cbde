/*
 * Declares one suspending Retrofit GET for the prescription page configuration, with an untyped,
 * nullable BaseEntity result.
 */
package com.zenmerix.mvp.api

import com.zenmerix.mp.retrofit.base.BaseEntity

import retrofit2.http.GET

interface ISettingApi {


    /**
     * 处方配置
     */
    @GET("v2/doctor/prescPageConfig")
    suspend fun getPrescSetting(): BaseEntity<Any>?

}
