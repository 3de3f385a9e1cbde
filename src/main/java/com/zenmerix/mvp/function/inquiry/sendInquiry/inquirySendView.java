package com.zenmerix.mvp.function.inquiry.sendInquiry;

/**
 * Sending an inquiry form to patients.
 */
public interface inquirySendView {

    void successSendInquiry();

    void errorSendInquiry(String code, String tips);
}
