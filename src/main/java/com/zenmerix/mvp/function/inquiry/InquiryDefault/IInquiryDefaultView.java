/*
 * Adds, to the inquiry list callbacks, confirmation that the default form was changed.
 */
package com.zenmerix.mvp.function.inquiry.InquiryDefault;

import com.zenmerix.mvp.function.inquiry.BaseInquiryList.InquiryListView;

/**
 * Choosing the default inquiry form.
 */
public interface IInquiryDefaultView extends InquiryListView {

    void successChangeDefault();
}
