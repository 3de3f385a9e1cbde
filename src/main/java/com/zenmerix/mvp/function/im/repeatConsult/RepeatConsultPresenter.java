/*
 * Loads the paid follow-up list and sends one reminder per order, both through a single ImApi made
 * once in the constructor. The list bean goes to the view as parsed. The reminder reply is read
 * loosely as JSON so that the two button fields can be pulled out whatever its declared type.
 */
package com.zenmerix.mvp.function.im.repeatConsult;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenmerix.mvp.api.ImApi;
import com.zenmerix.mvp.bean.im.RepeatConsultBean;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.function.base.BasePresenter;
import com.zenmerix.mvp.interfaces.ApiInterface;

/**
 * The paid follow-up list (GET v2/doctor/chat/paidFollowUpPage) and reminding one patient
 * (POST v2/doctor/chat/paidFollowUpRemind).
 */
public class RepeatConsultPresenter extends BasePresenter {
    public BaseModel model;
    public ImApi api;
    public IRepeatConsultView view;

    public RepeatConsultPresenter(Context context, IRepeatConsultView view) {
        super(context);
        this.view = view;
        this.model = new BaseModel(context);
        this.api = model.getApi(ImApi.class);
    }

    public void getRepeatList() {
        model.requestApi(api.getRepeatList(), new ApiInterface<RepeatConsultBean>() {
            @Override
            public void success(RepeatConsultBean bean) {
                view.successGetRepeatList(bean);
            }
        });
    }

    /**
     * The reply's data gives the button's new remindBtnStatus and remindBtnText.
     */
    public void paidFollowUpRemind(String orderId) {
        model.requestApi(api.paidFollowUpRemind(orderId), new ApiInterface<Object>() {
            @Override
            public void success(Object data) {
                // data arrives as an untyped Object. Turning it back into a Gson tree lets fields
                // be read by name. A null reply becomes a JsonNull rather than an object.
                JsonElement element = new Gson().toJsonTree(data);
                // A reply that is not an object (null, a list or a bare value) is treated as an
                // empty object, so both button fields come back as "".
                JsonObject json = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
                view.successRemind(string(json, "remindBtnStatus"), string(json, "remindBtnText"));
            }
        });
    }

    /**
     * A missing or JSON-null key gives "". A primitive value is given as its text, so
     * {"remindBtnStatus":1} yields "1".
     */
    private static String string(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
