/*
 * Retrofit service declarations for paste checks and option lists, each returning an RxJava
 * Observable of the BaseEntity envelope. Every argument travels as a query parameter, even on the
 * POST calls, so list-like values such as herb ids and weights reach the server as single strings
 * formed by the caller. The paths are relative, so the final URL depends on which Retrofit base
 * URL creates the service.
 */
package com.zenmerix.mp.retrofit.api;

import com.zenmerix.mp.models.AccessoriesTypeModel;
import com.zenmerix.mp.models.CheckPasteModel;
import com.zenmerix.mp.models.PasteTakeWeightModel;
import com.zenmerix.mp.retrofit.base.BaseEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PasteApi {

    @POST("prescribe/checkSugar")
    Observable<BaseEntity<String>> checkSugar(@Query("pharmacyId") String pharmacyId,
                                              @Query("sugarList") String sugarList,
                                              @Query("herbIds") String herbIds,
                                              @Query("herbWeights") String herbWeights);

    @GET("prescribe/getSugarList")
    Observable<BaseEntity<AccessoriesTypeModel>> getSugarList(@Query("pharmacyId") String pharmacyId);


    @POST("prescribe/getPerUseAmountListNew")
    Observable<BaseEntity<PasteTakeWeightModel>> getPasteTakeList(@Query("pharmacyId") String pharmacyId);


    @POST("v2/doctor/presc/checkPasteCondition")
    Observable<BaseEntity<CheckPasteModel>> checkPasteCondition(@Query("area") String area, @Query("pharmacyId") String pharmacyId, @Query("prescType") String prescType,
                                                                @Query("herbStatusId") String herbStatusId, @Query("herbs") String herbs, @Query("instruction") String instruction);

}
