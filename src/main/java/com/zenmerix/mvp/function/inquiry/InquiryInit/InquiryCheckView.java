package com.zenmerix.mvp.function.inquiry.InquiryInit;

import com.zenmerix.mvp.bean.inquiry.InquiryFatherBean;

/**
 * Checking an inquiry form against the server copy before sending it.
 */
public interface InquiryCheckView {

    void successCheckInquiry();

    /**
     * inquiryFatherBean is the server's copy when it conflicts.
     */
    void errorCheckInquiry(String errMessage, InquiryFatherBean inquiryFatherBean);
}
