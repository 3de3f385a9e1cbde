/*
 * Loads and updates consultation settings through ConsultSettingModel and reports each success to
 * IConsultSettingView. Loading passes the typed settings bean straight through. An update reads a
 * limit tip from the response and returns it together with the parameters that were sent. The
 * error callbacks make no view call, so failures leave the view untouched.
 */
package com.zenmerix.mvp.function.consultation.setting;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenmerix.mvp.bean.consultation.ConsultationSettingBean;
import com.zenmerix.mvp.interfaces.ApiErrorCodeInterface;

import java.util.HashMap;

public class ConsultSettingPresenter {

    public ConsultSettingModel model;
    public IConsultSettingView view;

    public ConsultSettingPresenter(Context context, IConsultSettingView view) {
        this.view = view;
        this.model = new ConsultSettingModel(context);
    }

    public void consultationSettingShow() {
        model.consultationSettingShow(new ApiErrorCodeInterface<ConsultationSettingBean>() {
            @Override
            public void success(ConsultationSettingBean result) {
                view.successGetData(result);
            }

            @Override
            public void error(ConsultationSettingBean result, String errorCode, String errorMsg) {

            }
        });
    }

    /**
     * params is final because the anonymous callback hands it back to the view, which gets the
     * submitted values alongside the server's tip.
     */
    public void updateSetting(final HashMap<String, String> params) {
        model.updateConsultationSetting(params, new ApiErrorCodeInterface<Object>() {
            @Override
            public void success(Object result) {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.toJsonTree(result).getAsJsonObject();
                // The response must contain a "consultationLimitTip" string.
                String consultationLimitTip =  jsonObject.get("consultationLimitTip").getAsString();
                view.successUpdateSetting(params, consultationLimitTip);
            }

            @Override
            public void error(Object result, String errorCode, String errorMsg) {

            }
        });
    }
}
