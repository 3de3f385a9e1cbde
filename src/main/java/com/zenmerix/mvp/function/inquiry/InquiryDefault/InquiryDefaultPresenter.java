/*
 * Adds setting the default inquiry to the inherited list loading. The request goes through
 * InquiryConfigModel, keyed by sex and inquiry id, and only success reaches the
 * IInquiryDefaultView. The same view object also serves the list callbacks of the parent
 * presenter.
 */
package com.zenmerix.mvp.function.inquiry.InquiryDefault;

import android.content.Context;

import com.zenmerix.mvp.function.inquiry.BaseInquiryList.InquiryListPresenter;
import com.zenmerix.mvp.interfaces.ApiInterface;

import app.inquiry.config.InquiryConfigModel;

public class InquiryDefaultPresenter extends InquiryListPresenter {

    public InquiryConfigModel inquiryDefaultModel;
    public IInquiryDefaultView inquiryDefaultView;

    public InquiryDefaultPresenter(Context context, IInquiryDefaultView iInquiryDefaultView){
        super(context,iInquiryDefaultView);
        inquiryDefaultView = iInquiryDefaultView;
        inquiryDefaultModel = new InquiryConfigModel(context);
    }

    public void changeInquiryDefault(int sex,String inquiryId){
        inquiryDefaultModel.setDefaultInquiry(sex, inquiryId, new ApiInterface<Object>() {
            @Override
            public void success(Object o) {
                inquiryDefaultView.successChangeDefault();
            }

            // A failed change gives the view no callback.
            @Override
            public void error() {

            }

        });
    }

}
