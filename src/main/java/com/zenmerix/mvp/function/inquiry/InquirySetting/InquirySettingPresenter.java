/*
 * Adds deleting an inquiry to the inherited list loading, using InquiryDeleteModel. The delete
 * sends only the inquiry id. On success the same Inquiry object goes back to the view, so it can
 * find and remove that entry. A failure gives the view no callback.
 */
package com.zenmerix.mvp.function.inquiry.InquirySetting;

import android.content.Context;

import com.zenmerix.mvp.bean.inquiry.InquiryListBean;
import com.zenmerix.mvp.function.inquiry.BaseInquiryList.InquiryListPresenter;
import com.zenmerix.mvp.interfaces.ApiInterface;

import app.inquiry.delete.InquiryDeleteModel;

public class InquirySettingPresenter extends InquiryListPresenter {

    public InquiryDeleteModel settingModel;
    public InquirySettingView settingView;

    public InquirySettingPresenter(Context context, InquirySettingView inquirySettingView){
        super(context, inquirySettingView);
        settingView = inquirySettingView;
        settingModel = new InquiryDeleteModel(context);
    }

    /**
     * The lambda captures the inquiry passed in, so the view gets that exact object back.
     */
    public void deleteInquiry(InquiryListBean.Inquiry inquiry){
        settingModel.deleteInquiry(inquiry.getInquiryId(), new ApiInterface<Object>() {
            @Override
            public void success(Object o) {
                settingView.successDeleteInquiry(inquiry);
            }

            @Override
            public void error() {

            }

        });
    }
}
