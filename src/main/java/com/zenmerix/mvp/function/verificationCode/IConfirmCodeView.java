package com.zenmerix.mvp.function.verificationCode;

public interface IConfirmCodeView {

    /**
     * The phone number was bound with the code.
     */
    void successConfirmCode();
}
