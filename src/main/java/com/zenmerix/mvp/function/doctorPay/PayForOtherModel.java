/*
 * Builds the pay-for-other API service from the shared Retrofit manager and returns its buy call
 * as an observable that has not been subscribed to, so threading and subscription are left to the
 * caller.
 */
package com.zenmerix.mvp.function.doctorPay;

import com.zenmerix.mp.retrofit.RetrofitManager;
import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mvp.api.IPayforOtherApi;
import com.zenmerix.mvp.bean.doctorPay.BuyBean;

import io.reactivex.Observable;

public class PayForOtherModel implements IPayForOtherModel {
    @Override
    public Observable<BaseEntity<BuyBean>> getBuy(String doctor_id, String patient_buy, String docOrderId, String buynum, String source, String spjson) {
        // createService is called on each invocation, and the six arguments are passed through in
        // the same order without any check on null or empty values.
        return RetrofitManager.getInstance().createService(IPayforOtherApi.class)
                .getBuy(doctor_id, patient_buy, docOrderId,buynum, source, spjson);
    }
}
