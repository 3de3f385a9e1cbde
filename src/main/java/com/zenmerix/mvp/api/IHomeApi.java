/*
 * Sends a star for a famous doctor, tagged with the source the action came from.
 */
package com.zenmerix.mvp.api;

import com.zenmerix.mp.retrofit.base.BaseEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The response body is untyped Object.
 */
public interface IHomeApi {
    /**
     * 名医点赞
     */
    @FormUrlEncoded
    @POST("v2/doctor/starDoctor")
    Observable<BaseEntity<Object>> starDoctor(@Field("source") String source);
}
