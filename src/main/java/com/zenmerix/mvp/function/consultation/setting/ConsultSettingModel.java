/*
 * Builds the consultation-setting API proxy once and offers two calls: one reads the settings and
 * one saves them. Each passes the caller's ApiErrorCodeInterface listener to requestApi, so
 * callers can see the server's error code and message.
 */
package com.zenmerix.mvp.function.consultation.setting;

import android.content.Context;

import com.zenmerix.mvp.api.IConsultationSettingApi;
import com.zenmerix.mvp.bean.consultation.ConsultationSettingBean;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.interfaces.ApiErrorCodeInterface;

import java.util.HashMap;

/**
 * Consultation setting calls.
 */
public class ConsultSettingModel extends BaseModel {
    /**
     * Assigned in the constructor after super, because getApi comes from BaseModel.
     */
    public final IConsultationSettingApi api;

    public ConsultSettingModel(Context context) {
        super(context);
        api = getApi(IConsultationSettingApi.class);
    }

    /**
     * The current settings.
     */
    public void consultationSettingShow(ApiErrorCodeInterface<ConsultationSettingBean> apiInterface) {
        requestApi(api.consultationSettingShow(), apiInterface);
    }

    /**
     * Saves the settings in params.
     */
    public void updateConsultationSetting(HashMap<String, String> params, ApiErrorCodeInterface<Object> apiInterface) {
        requestApi(api.updateConsultationSetting(params), apiInterface);
    }
}
