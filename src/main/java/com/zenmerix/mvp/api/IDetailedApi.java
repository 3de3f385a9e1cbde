/*
 * Requests a patient's price breakdown as a DetailedBean.
 */
package com.zenmerix.mvp.api;

import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mvp.bean.prescribe.DetailedBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IDetailedApi {
    /**
     * The patient id is the only query parameter.
     */
    @GET("prescribe/priceDetail")
    Observable<BaseEntity<DetailedBean>> getDetailed(@Query("patientId") String patientId);
}
