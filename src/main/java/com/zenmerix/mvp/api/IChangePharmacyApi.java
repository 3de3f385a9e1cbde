/*
 * Declares pharmacy-switching calls that post form maps built by the caller, so the field names
 * are set by callers, not here.
 */
package com.zenmerix.mvp.api;

import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mvp.bean.prescribe.PharmacyAndTypeBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IChangePharmacyApi {


    //切换药房-处方单
    @FormUrlEncoded
    @POST("pharmacyAndType")
    Observable<BaseEntity<PharmacyAndTypeBean>> pharmacyAndType(@FieldMap Map<String, Object> map);


    /**
     * Shares its path and parameter type with changePharmacyEditHerb, so the two send identical
     * requests for the same map.
     */
    @FormUrlEncoded
    @POST("pharmacy/pharmacyAndTypeSwitch")
    Observable<BaseEntity<Object>> changePharmacyPresc(@FieldMap Map<String, Object> map);

    /**
     * 切换药房处方单编辑
     */
    @FormUrlEncoded
    @POST("pharmacy/pharmacyAndTypeSwitch")
    Observable<BaseEntity<Object>> changePharmacyEditHerb(@FieldMap Map<String, Object> map);
}
