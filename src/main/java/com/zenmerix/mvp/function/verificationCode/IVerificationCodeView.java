package com.zenmerix.mvp.function.verificationCode;

/**
 * A screen that asks for an SMS verification code.
 */
public interface IVerificationCodeView {

    /**
     * The code was sent.
     */
    void successGetCode();

    /**
     * Sending the code failed; the countdown can be stopped.
     */
    void errorGetCode();

    /**
     * The entered code was accepted; message is the server's text.
     */
    void successGetVerification(String message);

    void errorGetVerification();
}
