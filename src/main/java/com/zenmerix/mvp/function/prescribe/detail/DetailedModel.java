/*
 * Builds a prescription-detail request for an id from RetrofitManager's prescribe service and
 * returns the Observable without subscribing. The caller chooses the threads.
 */
package com.zenmerix.mvp.function.prescribe.detail;

import com.zenmerix.mp.retrofit.RetrofitManager;
import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mvp.api.IDetailedApi;
import com.zenmerix.mvp.bean.prescribe.DetailedBean;

import io.reactivex.Observable;

public class DetailedModel {

    public Observable<BaseEntity<DetailedBean>> getDetailed(String id) {
        return RetrofitManager.getInstance().createPrescribeService(IDetailedApi.class).getDetailed(id);
    }
}
