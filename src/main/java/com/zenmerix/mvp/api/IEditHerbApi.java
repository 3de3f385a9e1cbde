/*
 * Asks which pharmacies can supply a given set of herbs.
 */
package com.zenmerix.mvp.api;

import com.zenmerix.mp.retrofit.base.BaseEntity;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IEditHerbApi {
    /**
     * herbIds is a single string, and the reply is a LinkedHashMap so the server's key order is
     * kept; fromTpl is a boxed Boolean, and Retrofit leaves out a null query value.
     */
    @GET("prescribe/obtainCompletePharmacies")
    Observable<BaseEntity<LinkedHashMap<String,String>>> obtainCompletePharmacies(
            @Query("herbIds") String herbIds,
            @Query("prescType") String prescType,
            @Query("patientId") String patientId,
            @Query("fromTpl") Boolean fromTpl,
            @Query("selectedAreaId") String selectedAreaId);
}
