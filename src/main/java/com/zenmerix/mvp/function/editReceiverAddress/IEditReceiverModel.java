/*
 * Declares the address update call, which takes seven strings and returns an observable of the
 * base entity with an untyped payload.
 */
package com.zenmerix.mvp.function.editReceiverAddress;

import com.zenmerix.mp.retrofit.base.BaseEntity;

import io.reactivex.Observable;

public interface IEditReceiverModel {
    Observable<BaseEntity<Object>> updateAddress(String doctor_id, String name, String province, String tagid, String useradd, String tel, String deviceCode);
}
