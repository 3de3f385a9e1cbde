/*
 * Declares one GET that loads a BuyBean for a given diagnosis, herb status, pharmacy and company.
 */
package com.zenmerix.mvp.api;

import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mvp.bean.doctorPay.BuyBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IPayforOtherApi {

    /**
     * The last Java parameter, gotoChoose, is sent under the query name packageType, and any null
     * argument is left out of the URL.
     */
    @GET("v2/doctor/buy/home")
    Observable<BaseEntity<BuyBean>> getBuy(
            @Query("diagnosisId") String diagnosisId,
            @Query("diagnosisType") String diagnosisType,
            @Query("herbStatusId") String herbStatusId,
            @Query("pharmacyId") String pharmacyId,
            @Query("companyId") String companyId,
            @Query("packageType") String gotoChoose
    );

}
