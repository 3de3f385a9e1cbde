package com.zenmerix.mvp.function.consultation.form;

import android.content.Context;

import com.zenmerix.mvp.api.IConsultFormApi;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.interfaces.ApiErrorCodeInterface;
import com.zenmerix.mvp.interfaces.ApiInterface;

import java.util.LinkedHashMap;

/**
 * Consultation sheet calls (v2/doctor/consultation/*).
 */
public class FormModel extends BaseModel {
    public final IConsultFormApi api;

    public FormModel(Context context) {
        super(context);
        api = getApi(IConsultFormApi.class);
    }

    /**
     * The consultation areas: data.provinces.
     */
    public void getFormArea(ApiInterface<Object> apiInterface) {
        requestApi(api.getFormArea(), apiInterface);
    }

    /**
     * Whether the inquiry sheet has to be filled in again for the patient's age and sex:
     * data.changeInquiryId.
     */
    public void replaceInquiry(String patientAge, String inquiryId, String patientSex, ApiInterface<Object> apiInterface) {
        requestApi(api.replaceInquiry(inquiryId, patientAge, patientSex), apiInterface);
    }

    /**
     * Submits the filled sheet, one form field per entry.
     */
    public void submitForm(LinkedHashMap<String, Object> params, ApiInterface<Object> apiInterface) {
        requestApi(api.submitForm(params), apiInterface);
    }

    /**
     * The sheet to fill in again for the patient's order: data.pages. Error codes go to the
     * listener without a toast.
     */
    public void writeConsultForm(String patientId, String orderId, ApiErrorCodeInterface<Object> apiInterface) {
        requestApi(api.writeConsultForm(null, patientId, orderId), apiInterface, false, false);
    }
}
