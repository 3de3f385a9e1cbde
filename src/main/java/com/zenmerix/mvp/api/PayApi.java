/*
 * Declares one GET to the doctorPay endpoint, with patientId in the query string; it returns an
 * untyped body.
 */
package com.zenmerix.mvp.api;

import com.zenmerix.mp.retrofit.base.BaseEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PayApi {
    @GET("doctor/presc/doctorPay")
    Observable<BaseEntity<Object>> doctorPay(
            @Query("patientId") String patientId
    );
}
