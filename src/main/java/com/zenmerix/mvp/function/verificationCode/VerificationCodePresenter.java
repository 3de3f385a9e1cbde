/*
 * Asks the model to send a verification code to a phone number and to bind a phone number for a
 * consultation, then reports the outcomes to the views. Code requests report success or failure to
 * the main view. Binding reports only success, and only to the confirm view, which is set only by
 * the three-argument constructor.
 */
package com.zenmerix.mvp.function.verificationCode;

import android.content.Context;

import com.zenmerix.mvp.interfaces.ApiErrorCodeInterface;
import com.zenmerix.mvp.interfaces.ApiInterface;

public class VerificationCodePresenter {

    public VerificationCodeModel model;
    public IVerificationCodeView view;

    /**
     * Stays null when the two-argument constructor is used; consultationBindPhone checks it before
     * each use.
     */
    public IConfirmCodeView confirmView;

    public VerificationCodePresenter(Context context, IVerificationCodeView iVerificationCodeView) {
        this.view = iVerificationCodeView;
        model = new VerificationCodeModel(context);
    }

    public VerificationCodePresenter(Context context, IVerificationCodeView iVerificationCodeView, IConfirmCodeView confirmCodeView) {
        this.view = iVerificationCodeView;
        this.confirmView = confirmCodeView;
        model = new VerificationCodeModel(context);
    }

    public void getVerificationCode(String tel, String ssid){
        model.getVerificationCode(tel, ssid, new ApiErrorCodeInterface<Object>() {
            @Override
            public void error(Object o, String resultCode, String message) {
                // An error result and a failed call both produce the same callback, so the view
                // cannot tell them apart.
                view.errorGetCode();
            }

            @Override
            public void fail() {
                view.errorGetCode();
            }

            @Override
            public void success(Object o) {
                view.successGetCode();
            }
        });
    }

    public void consultationBindPhone(String phone,String ssid,String openid) {
        // Only a success callback is supplied here, so no failure of the bind reaches either view
        // from this presenter.
        model.consultationBindPhone(phone, ssid,  openid, new ApiInterface<Object>() {
            @Override
            public void success(Object o) {
                if (confirmView != null){
                    confirmView.successConfirmCode();
                }
            }
        });
    }
}
