package com.zenmerix.mvp.bean.consultation;

/**
 * A subject of the inquiry page.
 */
public class FormContentInquiryBean extends BaseFormContentBean {
}
