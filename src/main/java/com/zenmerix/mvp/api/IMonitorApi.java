/*
 * Reports request statistics to the dataReport endpoint as query parameters.
 */
package com.zenmerix.mvp.api;

import com.zenmerix.mp.retrofit.base.BaseEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IMonitorApi {

    /**
     * Three long times are sent as time1, time2 and time0, in that argument order, along with the
     * request id and type.
     */
    @GET("dataReport")
    Observable<BaseEntity<Object>> dataReport(@Query("reqIdStatistic") String reqIdStatistic,
                                              @Query("reqTypeStatistic") String reqTypeStatistic,
                                              @Query("time1") long time1,
                                              @Query("time2") long time2,
                                              @Query("time0") long time0);

}
