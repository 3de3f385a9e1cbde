package com.zenmerix.mvp.function.verificationCode;

import android.content.Context;

import com.zenmerix.mvp.api.IVerificationCodeApi;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.interfaces.ApiInterface;

/**
 * SMS verification code calls.
 */
public class VerificationCodeModel extends BaseModel {
    public final IVerificationCodeApi api;

    public VerificationCodeModel(Context context) {
        super(context);
        api = getApi(IVerificationCodeApi.class);
    }

    /**
     * Sends a code of kind smsCodeType (e.g. "AddStudentAccount") to phoneNumber.
     */
    public void getVerificationCode(String smsCodeType, String phoneNumber, ApiInterface<Object> apiInterface) {
        requestApi(api.getVerificationCode(smsCodeType, phoneNumber), apiInterface);
    }

    /**
     * Binds phoneNumber to the patient after checking authCode.
     */
    public void consultationBindPhone(String phoneNumber, String authCode, String patientId, ApiInterface<Object> apiInterface) {
        requestApi(api.consultationBindPhone(phoneNumber, authCode, patientId), apiInterface);
    }
}
