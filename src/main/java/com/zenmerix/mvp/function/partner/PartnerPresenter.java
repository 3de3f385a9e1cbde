/*
 * Loads the partner's info through PartnerInfoModel and hands it to the view. On success the
 * PartnerInfo is passed through unchanged. Any error becomes errorGetPartner with no details.
 */
package com.zenmerix.mvp.function.partner;

import android.content.Context;

import com.zenmerix.mvp.bean.partner.PartnerInfo;
import com.zenmerix.mvp.function.base.BasePresenter;
import com.zenmerix.mvp.interfaces.ApiErrorCodeInterface;

import app.partner.info.PartnerInfoModel;

public class PartnerPresenter extends BasePresenter {

    public PartnerInfoModel model;
    public getPartnerView view;

    public PartnerPresenter(Context context, getPartnerView view) {
        super(context);
        this.view = view;
        model = new PartnerInfoModel(context);
    }


    public void getPartnerInfo() {
        model.loadPartnerInfo(new ApiErrorCodeInterface<PartnerInfo>() {
            @Override
            public void success(PartnerInfo data) {
                view.successGetPartner(data);
            }

            @Override
            public void error(PartnerInfo data, String code, String msg) {
                // data, code and msg are all dropped here.
                view.errorGetPartner();
            }
        });
    }

}
