/*
 * Sends an inquiry to a doctor through InquirySendModel and reports the outcome to the view. The
 * model is built from the same Context handed to BasePresenter, and sendInquiry passes the doctor
 * id and content on unchanged.
 */
package com.zenmerix.mvp.function.inquiry.sendInquiry;

import android.content.Context;

import com.zenmerix.mvp.function.base.BasePresenter;
import com.zenmerix.mvp.interfaces.ApiErrorCodeInterface;

import app.inquiry.send.InquirySendModel;

public class InquirySendPresenter extends BasePresenter {


    public inquirySendView view;
    public InquirySendModel model;

    public InquirySendPresenter(Context context, inquirySendView view) {
        super(context);
        this.view = view;
        model = new InquirySendModel(context);
    }

    public void sendInquiry(String doctor_id, String content) {
        model.sendInquiry(doctor_id, content, new ApiErrorCodeInterface<Object>() {
            @Override
            public void success(Object data) {
                // The reply data is ignored; the view only learns that the send completed.
                view.successSendInquiry();
            }

            @Override
            public void error(Object data, String code, String msg) {
                // data is dropped, and the view sees only the code and message.
                view.errorSendInquiry(code, msg);
            }
        });
    }


}
