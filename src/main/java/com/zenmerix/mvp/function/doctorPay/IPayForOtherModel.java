/*
 * Declares the buy request as an observable of the shared base entity wrapping a BuyBean, built
 * from six string arguments.
 */
package com.zenmerix.mvp.function.doctorPay;

import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mvp.bean.doctorPay.BuyBean;

import io.reactivex.Observable;

public interface IPayForOtherModel {
    Observable<BaseEntity<BuyBean>> getBuy(String doctor_id, String patient_buy, String docOrderId, String buynum, String source, String spjson);
}
