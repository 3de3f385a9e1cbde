/*
 * Declares two Retrofit GETs for prescription timeliness: a query and a pharmacy introduction.
 * Each call sends every map entry as a query parameter and returns an Observable of a BaseEntity.
 */
package com.zenmerix.mvp.api

import com.zenmerix.mp.retrofit.base.BaseEntity
import com.zenmerix.mvp.bean.prescribe.TimelinessIntroductionBean
import com.zenmerix.mvp.bean.prescribe.TimelinessQuery

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.GET
import retrofit2.http.QueryMap

interface ITimelinessApi {
    @GET("v2p7/doctor/presc/timeLineQuery")
    fun query(@QueryMap map: HashMap<String, Any>): Observable<BaseEntity<TimelinessQuery>>


    @GET("v2p7/doctor/presc/pharmacyIntroduction")
    fun introduction(@QueryMap map: HashMap<String, Any>): Observable<BaseEntity<TimelinessIntroductionBean>>
}
