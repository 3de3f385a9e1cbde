/*
 * Adds, to the inquiry list callbacks, the removal of one form. The removed
 * InquiryListBean.Inquiry itself is passed back, not an id.
 */
package com.zenmerix.mvp.function.inquiry.InquirySetting;

import com.zenmerix.mvp.bean.inquiry.InquiryListBean;
import com.zenmerix.mvp.function.inquiry.BaseInquiryList.InquiryListView;

/**
 * Managing the inquiry forms.
 */
public interface InquirySettingView extends InquiryListView {

    void successDeleteInquiry(InquiryListBean.Inquiry inquiry);
}
