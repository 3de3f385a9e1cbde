package com.zenmerix.mvp.function.doctorPay;

import android.content.Context;

import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mvp.api.PayApi;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.interfaces.ApiInterface;

import io.reactivex.Observable;

public class DoctorPayModel extends BaseModel {
    private final PayApi payApi;

    public DoctorPayModel(Context context) {
        super(context);
        payApi = getApi(PayApi.class);
    }

    /**
     * Sends the patient id to the pay endpoint. The base model's requestApi runs the call and
     * reports the outcome through callBack.
     */
    public void doctorPay(String patientId, ApiInterface<Object> callBack) {
        Observable<BaseEntity<Object>> observable = payApi.doctorPay(patientId);
        requestApi(observable, callBack, false, true);
    }
}
