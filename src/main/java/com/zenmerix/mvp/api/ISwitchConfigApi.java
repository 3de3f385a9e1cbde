/*
 * Declares one form POST that switches the doctor configuration named by type to the integer
 * target; target is primitive, so it is always sent.
 */
package com.zenmerix.mvp.api;

import com.zenmerix.mp.retrofit.base.BaseEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ISwitchConfigApi {
    @FormUrlEncoded
    @POST("v2/doctor/switchConfig")
    Observable<BaseEntity<Object>> switchConfig(
            @Field("type") String type,
            @Field("target") int target
    );
}
