/*
 * Sends one request that turns a service on or off and reports back to the view with the service
 * name it was given, so one view can tell several switches apart. The presenter owns its BaseModel
 * and releases it in destroy after the base class's own teardown.
 */
package com.zenmerix.mvp.function.Switch;

import android.content.Context;

import com.zenmerix.mvp.api.ISwitchConfigApi;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.function.base.BasePresenter;
import com.zenmerix.mvp.interfaces.ApiInterface;

/**
 * Turns a service on or off (POST v2/doctor/switchConfig).
 */
public class SwitchPresenter extends BasePresenter {
    public BaseModel model;
    public ISwitchView view;

    public SwitchPresenter(Context context, ISwitchView view) {
        super(context);
        this.view = view;
        this.model = new BaseModel(context);
    }

    /**
     * type names the service (e.g. "inquiry"); target is 1 for on, 0 for off.
     */
    public void switchConfig(final String type, int target) {
        // type is final so the anonymous callback can capture it and echo it back to the view.
        model.requestApi(model.getApi(ISwitchConfigApi.class).switchConfig(type, target), new ApiInterface<Object>() {
            @Override
            public void success(Object o) {
                view.successSwitchConfig(type);
            }

            // error and fail both lead to errorSwitchConfig, so the view gets the same call
            // however the request went wrong.
            @Override
            public void error() {
                view.errorSwitchConfig(type);
            }

            @Override
            public void fail() {
                view.errorSwitchConfig(type);
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        model.destroy();
    }
}
