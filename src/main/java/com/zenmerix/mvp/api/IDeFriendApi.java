/*
 * Pages through the Blacklist returned by the defriend list endpoint.
 */
package com.zenmerix.mvp.api;

import com.zenmerix.mp.models.Blacklist;
import com.zenmerix.mp.retrofit.base.BaseEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IDeFriendApi {
    /**
     * Both page number and page size are sent as query parameters.
     */
    @GET("v2/doctor/defriendList")
    Observable<BaseEntity<Blacklist>> getDeFriendList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);
}
