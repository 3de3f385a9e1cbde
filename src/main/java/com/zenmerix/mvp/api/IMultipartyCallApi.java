/*
 * Drives a third-party multi-party call: start it and load its data by community doctor and
 * patient, then cancel it or fetch its result by conference id.
 */
package com.zenmerix.mvp.api;

import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mvp.bean.multipatryCall.MultipatryCallBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Every call is a GET, even the ones that start and cancel a call; the communityId parameter is
 * sent under the name communityDoctorId.
 */
public interface IMultipartyCallApi {
    //开始多方通话
    @GET("doctor/thirdPart/call/startCall")
    Observable<BaseEntity<Object>> startCall(@Query("communityDoctorId") String communityId,@Query("patientId")String patientId);

    //编辑多方通话
    @GET("doctor/thirdPart/call")
    Observable<BaseEntity<MultipatryCallBean>> getCallData(@Query("communityDoctorId") String communityId,@Query("patientId")String patientId);

    //取消多方通话
    @GET("doctor/thirdPart/call/cancelCall")
    Observable<BaseEntity<Object>> cancelCall(@Query("conferenceId") String conferenceId);

    //获取通话结果
    @GET("doctor/thirdPart/call/getCallResult")
    Observable<BaseEntity<Object>> getCallResult(@Query("conferenceId") String conferenceId);
}
