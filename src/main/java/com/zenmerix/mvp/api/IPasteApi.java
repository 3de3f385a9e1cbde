/*
 * Declares two pharmacy-scoped prescription calls, one fetching the sugar list and one checking a
 * chosen sugar.
 */
package com.zenmerix.mvp.api;

import com.zenmerix.mp.models.AccessoriesTypeModel;
import com.zenmerix.mp.retrofit.base.BaseEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IPasteApi {

    /**
     * Although this is a POST, every argument goes in the query string, and a null String argument
     * is left out of the URL.
     */
    @POST("prescribe/checkSugar")
    Observable<BaseEntity<String>> checkSugar(
            @Query("pharmacyId") String pharmacyId,
            @Query("sugarList") String sugarList,
            @Query("herbIds") String herbIds,
            @Query("herbWeights") String herbWeights,
            @Query("fromTpl") boolean fromTpl,
            @Query("patientId") String patientId
    );

    @GET("prescribe/getSugarList")
    Observable<BaseEntity<AccessoriesTypeModel>> getSugarList(
            @Query("pharmacyId") String pharmacyId
    );

}
