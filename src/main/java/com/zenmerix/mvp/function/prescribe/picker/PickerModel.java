/*
 * Requests picker data from the prescribe service API built in the constructor. It forwards the
 * caller's parameter map and delivers the result to the given callback through requestApi.
 */
package com.zenmerix.mvp.function.prescribe.picker;

import android.content.Context;

import com.zenmerix.mvp.api.IPrescriptionApi;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.interfaces.ApiInterface;

import java.util.Map;

public class PickerModel extends BaseModel {

    private final IPrescriptionApi prescribeApi;

    public PickerModel(Context context) {
        super(context);
        prescribeApi = getPrescribeApi(IPrescriptionApi.class);
    }

    public void fetchPicker(Map<String,Object> params, ApiInterface<Object> callback){
        requestApi(prescribeApi.getPicker(params), callback, false, true);
    }
}
