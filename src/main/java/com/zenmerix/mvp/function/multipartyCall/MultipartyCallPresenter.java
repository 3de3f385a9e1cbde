/*
 * Runs the three-party call flow through one IMultipartyCallApi and one Gson, both made with the
 * presenter. getCallData loads who is in the call. startCall yields the conferenceId that
 * cancelCall and getCallStatus then take. The untyped replies of startCall and getCallStatus are
 * read through toJson and string, which turn missing or odd data into empty values instead of
 * throwing.
 */
package com.zenmerix.mvp.function.multipartyCall;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenmerix.mvp.api.IMultipartyCallApi;
import com.zenmerix.mvp.bean.multipatryCall.MultipatryCallBean;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.function.base.BasePresenter;
import com.zenmerix.mvp.interfaces.ApiInterface;

/**
 * Three-party call between the doctor, a community doctor and the patient
 * (doctor/thirdPart/call/*).
 */
public class MultipartyCallPresenter extends BasePresenter {
    public BaseModel model;
    public IMultipartyCallApi api;
    public IMultipartyCallView view;
    /**
     * One Gson instance is shared by every reply parsed through toJson.
     */
    public final Gson gson = new Gson();

    public MultipartyCallPresenter(Context context, IMultipartyCallView view) {
        super(context);
        this.view = view;
        this.model = new BaseModel(context);
        this.api = model.getApi(IMultipartyCallApi.class);
    }

    public void getCallData(String communityDoctorId, String patientId) {
        model.requestApi(api.getCallData(communityDoctorId, patientId), new ApiInterface<MultipatryCallBean>() {
            @Override
            public void success(MultipatryCallBean bean) {
                view.successGetCall(bean);
            }
        });
    }

    /**
     * The reply's data carries the conferenceId of the placed call.
     */
    public void startCall(String communityDoctorId, String patientId) {
        // error() and fail() both end in errorStartCall, so the view has a single failure path
        // whatever went wrong.
        model.requestApi(api.startCall(communityDoctorId, patientId), new ApiInterface<Object>() {
            @Override
            public void success(Object data) {
                // If the reply lacks conferenceId, the view gets "" rather than null. Later cancel
                // or status calls would then send an empty id.
                view.successStartCall(string(toJson(data), "conferenceId"));
            }

            @Override
            public void error() {
                view.errorStartCall();
            }

            @Override
            public void fail() {
                view.errorStartCall();
            }
        });
    }

    public void cancelCall(String conferenceId) {
        model.requestApi(api.cancelCall(conferenceId), new ApiInterface<Object>() {
            @Override
            public void success(Object o) {
                view.successCancelCall();
            }
        });
    }

    /**
     * The reply's data carries the call's state (int) and text; no dialog is shown.
     */
    public void getCallStatus(String conferenceId) {
        // false turns the progress dialog off for this request only. The other three requests use
        // the model's default.
        model.requestApi(api.getCallResult(conferenceId), false, new ApiInterface<Object>() {
            @Override
            public void success(Object data) {
                JsonObject json = toJson(data);
                JsonElement state = json.get("state");
                // With no state in the reply, nothing is reported at all. The view keeps whatever
                // state it showed before.
                if (state == null || state.isJsonNull()) {
                    return;
                }
                // getAsInt also accepts a numeric string. For example
                // {"state":"2","text":"ringing"} reaches the view as (2, "ringing"), and a missing
                // text arrives as "".
                view.successGetCallStatus(state.getAsInt(), string(json, "text"));
            }
        });
    }

    /**
     * A null reply becomes JsonNull and a list becomes an array; both are replaced by an empty
     * object, so the lookups that follow return null instead of failing.
     */
    private JsonObject toJson(Object data) {
        JsonElement element = gson.toJsonTree(data);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    /**
     * A missing or JSON-null key gives "". A primitive value is given as its text.
     */
    private static String string(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
