package com.zenmerix.mvp.function.alertPatientUpload;

import android.content.Context;

import com.zenmerix.mvp.api.IAlertUploadApi;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.function.base.BasePresenter;
import com.zenmerix.mvp.interfaces.ApiInterface;

import java.util.HashMap;

/**
 * Reminders about the entity organ prescription pictures of a patient.
 */
public class AlertUploadPresenter extends BasePresenter {
    public BaseModel model;
    public IAlertPatientView view;

    public AlertUploadPresenter(Context context, IAlertPatientView view) {
        super(context);
        this.view = view;
        this.model = new BaseModel(context);
    }

    /**
     * Tells the server the doctor reached an upload point (action: "profile", "photo", "presc" ...)
     * so it can remind the patient; nothing comes back to the view.
     */
    public void alertUpload(String patientId, String action, String msgId) {
        model.requestApi(model.getApi(IAlertUploadApi.class).alertUpload(patientId, action, msgId), false,
                new ApiInterface<HashMap<String, String>>() {
                    @Override
                    public void success(HashMap<String, String> result) {
                    }
                });
    }

    /**
     * Asks the patient to allow the doctor to upload pictures for them.
     */
    public void remindPatientAgreeUpload(String patientId) {
        model.requestApi(model.getApi(IAlertUploadApi.class).remindPatientAgreeUpload(patientId), new ApiInterface<Object>() {
            @Override
            public void success(Object o) {
                view.successAgreeUpload();
            }
        });
    }
}
