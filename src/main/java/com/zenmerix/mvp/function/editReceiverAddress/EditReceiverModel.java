/*
 * Builds the receiver-address API service from the shared Retrofit manager and returns the update
 * call as an observable that has not been subscribed to.
 */
package com.zenmerix.mvp.function.editReceiverAddress;

import com.zenmerix.mp.retrofit.RetrofitManager;
import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mvp.api.IEditReceiverApi;

import io.reactivex.Observable;

public class EditReceiverModel implements IEditReceiverModel {

    @Override
    public Observable<BaseEntity<Object>> updateAddress(String doctor_id, String name, String tagid, String rid, String useradd, String tel, String deviceCode) {
        // The seven strings go through unchanged and in order. The interface names its parameters
        // differently, but only their position decides where each value lands.
        return RetrofitManager.getInstance().createService(IEditReceiverApi.class)
                .updateAddress(doctor_id,name,tagid,rid,useradd,tel,deviceCode);
    }
}
