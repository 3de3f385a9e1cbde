/*
 * Updates a patient's delivery address in one form-encoded POST.
 */
package com.zenmerix.mvp.api;

import com.zenmerix.mp.retrofit.base.BaseEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IEditReceiverApi {

    /**
     * 修改收货地址
     *
     * @param patientId
     * @param receiver  收货人
     * @param areaId    地区id
     * @param addressId 收货地址id
     * @param address   详细地址
     * @param phone     手机号码
     */
    @FormUrlEncoded
    @POST("v2/doctor/buy/deliveryAddressUpdate")
    Observable<BaseEntity<Object>> updateAddress(@Field("patientId") String patientId,
                                                 @Field("receiver") String receiver,
                                                 @Field("areaId") String areaId,
                                                 @Field("addressId") String addressId,
                                                 @Field("address") String address,
                                                 @Field("phone") String phone,
                                                 @Field("city") String city);


}
