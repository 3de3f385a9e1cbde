/*
 * Handles an inquiry form's initialisation, save and pre-send conflict check through
 * InquiryRequestModel. It routes each reply to initView or checkView. checkView is set only by the
 * three-argument constructor, so inquirySendConflictCheck must be called only on a presenter built
 * that way. A successful save gives the view the new inquiryVersion returned by the server, while
 * conflicts come back as a parsed InquiryFatherBean.
 */
package com.zenmerix.mvp.function.inquiry.InquiryInit;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenmerix.mvp.bean.inquiry.InquiryFatherBean;
import com.zenmerix.mvp.function.base.BasePresenter;
import com.zenmerix.mvp.interfaces.ApiErrorCodeInterface;
import com.zenmerix.mvp.interfaces.ApiInterface;

import app.inquiry.request.InquiryRequestModel;

public class InquiryInitPresenter extends BasePresenter {

    public InquiryRequestModel initModel;
    public InquiryInitView initView;
    public InquiryCheckView checkView;

    public InquiryInitPresenter(Context context, InquiryInitView inquiryInitView){
        super(context);
        initModel = new InquiryRequestModel(context);
        this.initView = inquiryInitView;
    }

    public InquiryInitPresenter(Context context, InquiryInitView inquiryInitView, InquiryCheckView inquiryCheckView){
        super(context);
        initModel = new InquiryRequestModel(context);
        this.initView = inquiryInitView;
        this.checkView = inquiryCheckView;
    }

    public void inquiryInit(String inquiryId){
        initModel.initInquiry(inquiryId, new ApiInterface<Object>() {
            @Override
            public void success(Object o) {
                initView.successInquiryInit(o);
            }

            @Override
            public void error() {
                initView.errorInquiryInit();
            }
        });
    }

    public void inquirySave(String inquiryId, String inquiryVersion, String inquirySteps, String diseaseName, boolean isTemporary){
        initModel.saveInquiry(inquiryId, inquiryVersion, inquirySteps, diseaseName, isTemporary, new ApiErrorCodeInterface<Object>() {
            @Override
            public void success(Object o) {
                // The success payload is turned into a Gson tree, so it must be a JSON object that
                // holds an inquiryVersion field, read as a string.
                JsonObject jsonObject = new Gson().toJsonTree(o).getAsJsonObject();
                String inquiryVersionNew = jsonObject.get("inquiryVersion").getAsString();
                initView.successInquirySave(inquiryVersionNew);
            }

            @Override
            public void error(Object data,String errorCode,String errorMsg) {
                // Every save error, whatever its code, has its data parsed into an
                // InquiryFatherBean and is shown together with the error message.
                InquiryFatherBean inquiryFatherBean = new InquiryFatherBean();
                inquiryFatherBean.parseJson(data);
                initView.errorInquirySave(errorMsg, inquiryFatherBean);
            }
        });
    }

    public void inquirySendConflictCheck(String inquiryId,String inquiryVersion){
        initModel.sendConflictCheck(inquiryId, inquiryVersion, new ApiErrorCodeInterface<Object>() {
            @Override
            public void success(Object o) {
                checkView.successCheckInquiry();
            }

            @Override
            public void error(Object obj, String errorCode, String errorMsg) {
                // Only code "1059" hands the parsed conflict data to checkView; any other code
                // falls back to the base error() handling of ApiErrorCodeInterface.
                switch (errorCode){
                    case "1059":
                        InquiryFatherBean inquiryFatherBean = new InquiryFatherBean();
                        inquiryFatherBean.parseJson(obj);
                        checkView.errorCheckInquiry(errorMsg, inquiryFatherBean);
                        break;
                    default:
                        super.error();
                        break;
                }
            }

        });
    }

}
