package com.zenmerix.mvp.function.inquiry.BaseInquiryList;

import android.content.Context;

import com.zenmerix.mvp.api.IInquiryApi;
import com.zenmerix.mvp.bean.inquiry.InquiryListBean;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.interfaces.ApiInterface;

public class InquiryListModel extends BaseModel {
    public IInquiryApi api;

    public InquiryListModel(Context context){
        super(context);
        api = getApi(IInquiryApi.class);
    }

    /**
     * Fetches the inquiry list for the given scene and orderId. The parsed InquiryListBean or an
     * error goes to apiInterface.
     */
    public void requestInquiryList(String scene, String orderId, ApiInterface<InquiryListBean> apiInterface){
        requestApiConsumer(api.inquiryList(scene, orderId), apiInterface, false,true);
    }

}
