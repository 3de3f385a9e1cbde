/*
 * Declares decoction calls: listing decoction options and posting a patient's decoction region.
 */
package com.zenmerix.mvp.api;

import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mvp.bean.prescribe.Decoction;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface IDecoctionApi {

    /**
     * Takes no parameters and returns the whole list at once.
     */
    @GET("v2p7/doctor/presc/getDecoctionList")
    Observable<BaseEntity<List<Decoction>>> getDecoctionList();

    @FormUrlEncoded
    @POST("v2p7/doctor/presc/decoctionRegion")
    Observable<BaseEntity<Object>> decoctionRegion(@Field("patientId") String patientId);

    /**
     * Same path as decoctionRegion, but it adds areaId so the server gets an explicit area along
     * with the patient.
     */
    @FormUrlEncoded
    @POST("v2p7/doctor/presc/decoctionRegion")
    Observable<BaseEntity<Object>> decoctionRegionPharmacy(@Field("patientId") String patientId,
                                                           @Field("areaId") String areaId);

}
