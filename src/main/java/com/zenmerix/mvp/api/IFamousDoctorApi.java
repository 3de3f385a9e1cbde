/*
 * Turns the doctor's publicity board entry on or off.
 */
package com.zenmerix.mvp.api;

import com.zenmerix.mp.retrofit.base.BaseEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The isOpen parameter is sent under the form name print, as the text true or false.
 */
public interface IFamousDoctorApi {

    /**
     * 名医公告栏
     *
     * @param doctorId
     * @param isOpen
     */
    @FormUrlEncoded
    @POST("v2/doctor/consultation/famousDoctorPublicize")
    Observable<BaseEntity<Object>> publicize(@Field("doctorId") String doctorId,
                                             @Field("print") boolean isOpen);

}
