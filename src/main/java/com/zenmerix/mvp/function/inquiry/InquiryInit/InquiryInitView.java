package com.zenmerix.mvp.function.inquiry.InquiryInit;

import com.zenmerix.mvp.bean.inquiry.InquiryFatherBean;

/**
 * Loading and saving one inquiry form.
 */
public interface InquiryInitView {

    /**
     * response is the form as the server sent it.
     */
    void successInquiryInit(Object response);

    void errorInquiryInit();

    /**
     * inquiryVersion is the version of the saved form.
     */
    void successInquirySave(String inquiryVersion);

    /**
     * The save was refused; inquiryFatherBean is the server's copy when it conflicts.
     */
    void errorInquirySave(String errMessage, InquiryFatherBean inquiryFatherBean);
}
