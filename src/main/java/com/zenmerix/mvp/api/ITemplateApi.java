/*
 * Declares prescription-template endpoints for initialising, checking, loading and saving a
 * template and for switching its pharmacy. Each returns an untyped body that the caller converts
 * itself.
 */
package com.zenmerix.mvp.api;

import com.zenmerix.mp.retrofit.base.BaseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ITemplateApi {

    /**
     * Initialisation is a GET, so the map entries go into the query string, and null keys or
     * values are rejected when the request is built.
     */
    @GET("template/init")
    Observable<BaseEntity<Object>> createTemplate(
            @QueryMap Map<String, Object> map
    );

    @FormUrlEncoded
    @POST("template/checkTemplate")
    Observable<BaseEntity<Object>> checkTemplate(
            @FieldMap Map<String, Object> map
    );

    /**
     * fromTpl is a boxed Boolean here, so passing null leaves it out of the query, unlike the
     * primitive fromTpl flags in IPrescriptionApi.
     */
    @GET("template/detail")
    Observable<BaseEntity<Object>> getTemplateDetail(
            @Query("templateId") String templateId,
            @Query("prescType") String prescType,
            @Query("fromTpl") Boolean fromTpl
    );

    @FormUrlEncoded
    @POST("v2p7/doctor/presc/pharmacyAndTypeSwitch")
    Observable<BaseEntity<Object>> changePharmacyTpl(
            @FieldMap Map<String, Object> map
    );

    @FormUrlEncoded
    @POST("template/save")
    Observable<BaseEntity<Object>> saveTemplate(
            @FieldMap Map<String, Object> map
    );

}
