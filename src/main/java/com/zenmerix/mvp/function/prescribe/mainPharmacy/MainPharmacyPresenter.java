/*
 * Passes the main-pharmacy alert flag from the view to MainPharmacyModel. When the request
 * succeeds, it calls successChangeShowMainPharmacy on the view. Only success is overridden, so
 * this presenter never calls the view on failure and leaves failures to the ApiInterface defaults.
 */
package com.zenmerix.mvp.function.prescribe.mainPharmacy;

import android.content.Context;

import com.zenmerix.mvp.function.base.BasePresenter;
import com.zenmerix.mvp.interfaces.ApiInterface;

public class MainPharmacyPresenter  extends BasePresenter{

    MainPharmacyModel pharmacyModel;
    IMainPharmacyView pharmacyView;

    public MainPharmacyPresenter(Context context, IMainPharmacyView pharmacyView) {
        super(context);
        this.pharmacyView = pharmacyView;
        pharmacyModel = new MainPharmacyModel(context);
    }

    public void showMainPharmacyAlert(boolean ifShow){

        pharmacyModel.showMainPharmacyAlert(ifShow, new ApiInterface<Object>() {
            @Override
            public void success(Object data) {
                pharmacyView.successChangeShowMainPharmacy();
            }
        });
    }
}
