/*
 * Posts chat data held on the device to the server for comparison, each time as one form field
 * named data.
 */
package com.zenmerix.mvp.api;

import com.zenmerix.mp.retrofit.base.BaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ICompareApi {

    /**
     * The reply maps each key to a list of strings.
     */
    @FormUrlEncoded
    @POST("v2/doctor/chat/localMsgDbInfo")
    Observable<BaseEntity<HashMap<String,List<String>>>> compareMsg(@Field("data") String data);

    /**
     * The reply is an untyped string-to-object map.
     */
    @FormUrlEncoded
    @POST("v2/doctor/chat/localTopicListInfo")
    Observable<BaseEntity<HashMap<String,Object>>> compareTopic(@Field("data") String data);
}
