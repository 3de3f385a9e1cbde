/*
 * Declares two form POSTs: one sends an SMS code of the given type to a phone number, and the
 * other binds a phone number to a patient's consultation using an auth code.
 */
package com.zenmerix.mvp.api;

import com.zenmerix.mp.retrofit.base.BaseEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IVerificationCodeApi {

    @FormUrlEncoded
    @POST("v2/doctor/sendSmsCode")
    Observable<BaseEntity<Object>> getVerificationCode(
            @Field("smsCodeType") String smsCodeType,
            @Field("phoneNumber") String phoneNumber
    );

    @FormUrlEncoded
    @POST("v2/doctor/consultationBindPhone")
    Observable<BaseEntity<Object>> consultationBindPhone(
            @Field("phoneNumber") String phoneNumber,
            @Field("authCode") String authCode,
            @Field("patientId") String patientId
    );
}
