/*
 * Sets the doctor's default organisation through a single form field.
 */
package com.zenmerix.mvp.api;

import com.zenmerix.mp.retrofit.base.BaseEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The id is posted under the form name doctorId.
 */
public interface IMPApi {

    /**
     * 设置默认组织
     */
    @FormUrlEncoded
    @POST("v2/doctor/selectOrgan")
    Observable<BaseEntity<Object>> selectOrgan(@Field("doctorId") String doctorId);
}
