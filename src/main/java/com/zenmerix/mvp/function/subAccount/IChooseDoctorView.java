package com.zenmerix.mvp.function.subAccount;

public interface IChooseDoctorView {

    /**
     * The account now works for the chosen doctor; result is the reply's data.
     */
    void successChooseDoctor(Object result);
}
