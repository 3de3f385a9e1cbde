/*
 * Declares one parameterless GET that returns PartnerInfo wrapped in BaseEntity; the request is
 * made only on subscription.
 */
package com.zenmerix.mvp.api;

import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mvp.bean.partner.PartnerInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface IPartnerApi {
    @GET("v2p7/doctor/elitePartnerInfo")
    Observable<BaseEntity<PartnerInfo>> getPartnerInfo();
}
