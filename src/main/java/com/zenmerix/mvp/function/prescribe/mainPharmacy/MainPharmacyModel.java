/*
 * Sends the show-or-hide main-pharmacy alert flag to the server. The constructor builds an
 * IPrescriptionApi through getApi, and requestApi delivers the result to the caller's
 * ApiInterface.
 */
package com.zenmerix.mvp.function.prescribe.mainPharmacy;

import android.content.Context;

import com.zenmerix.mvp.api.IPrescriptionApi;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.interfaces.ApiInterface;

public class MainPharmacyModel extends BaseModel{

    IPrescriptionApi api;

    public MainPharmacyModel(Context context) {
        super(context);
        api = getApi(IPrescriptionApi.class);
    }

    public void showMainPharmacyAlert(boolean ifShow, ApiInterface<Object> objectApiInterface){
        requestApi(api.showMainPharmacyAlert(ifShow),objectApiInterface);
    }
}
