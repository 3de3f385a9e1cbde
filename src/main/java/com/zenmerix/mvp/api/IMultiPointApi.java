/*
 * Fetches multi-site organisation details and registers interest, both as GETs built from query
 * maps the caller supplies.
 */
package com.zenmerix.mvp.api;

import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mvvm.bean.multiPoint.JDInterestedBean;
import com.zenmerix.mvvm.bean.multiPoint.MultiOrganBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Retrofit turns each map value into a string, so every Object value is sent as its string form.
 */
public interface IMultiPointApi {
    //京东多点列表
    @GET("v2p7/his/organ/multiOrganDetail")
    Observable<BaseEntity<MultiOrganBean>> getJDList(@QueryMap Map<String,Object> map);

    //多点机构兴趣参与
    @GET("v2p7/his/organ/interestRecruit")
    Observable<BaseEntity<JDInterestedBean>> interest(@QueryMap Map<String,Object> map);
}
