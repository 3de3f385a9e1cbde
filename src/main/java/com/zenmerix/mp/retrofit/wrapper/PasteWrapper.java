/*
 * Thin wrappers over the PasteApi calls. Each method builds a PasteApi service from the
 * RetrofitManager singleton and passes its arguments through unchanged. Each applies the same
 * threading: it subscribes on the io scheduler and observes on the Android main thread. The class
 * holds no fields, so any instance behaves the same as any other.
 */
package com.zenmerix.mp.retrofit.wrapper;

import com.zenmerix.mp.models.AccessoriesTypeModel;
import com.zenmerix.mp.models.CheckPasteModel;
import com.zenmerix.mp.models.PasteTakeWeightModel;
import com.zenmerix.mp.retrofit.RetrofitManager;
import com.zenmerix.mp.retrofit.api.PasteApi;
import com.zenmerix.mp.retrofit.base.BaseEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PasteWrapper {
    public Observable<BaseEntity<CheckPasteModel>> checkPasteCondition(String userId, String doctorID, String sugarId, String takeId,
                                                                       String doseWeight, String dosage) {
        // The arguments go to checkPasteCondition in the same order; nothing here checks or trims
        // them.
        return RetrofitManager.getInstance().createService(PasteApi.class).checkPasteCondition(userId, doctorID, sugarId, takeId, doseWeight,
                dosage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseEntity<AccessoriesTypeModel>> getSugarList(String sugarId) {
        return RetrofitManager.getInstance().createService(PasteApi.class).getSugarList(sugarId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseEntity<PasteTakeWeightModel>> getTakeWeightList(String sugarId){
        // getTakeWeightList forwards to the API method getPasteTakeList, so the two layers use
        // different names.
        return RetrofitManager.getInstance().createService(PasteApi.class).getPasteTakeList(sugarId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseEntity<String>> checkSugar(String sugarId, String inventoryName, String doseWeight, String doseUnit){
        // Results stay wrapped in BaseEntity; this class does no unwrapping or error mapping,
        // which is left to whoever subscribes.
        return RetrofitManager.getInstance().createService(PasteApi.class).checkSugar(sugarId, inventoryName, doseWeight, doseUnit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
