package com.zenmerix.mvp.function.inquiry.BaseInquiryList;

import com.zenmerix.mvp.bean.inquiry.InquiryListBean;

/**
 * A screen listing the doctor's inquiry forms.
 */
public interface InquiryListView {

    /**
     * scene is the scene the list was asked for.
     */
    void successGetInquiryList(InquiryListBean inquiryBean, String scene);

    void errorGetInquiryList();
}
