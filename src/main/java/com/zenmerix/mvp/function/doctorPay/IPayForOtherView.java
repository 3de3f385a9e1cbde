/*
 * Callbacks for the outcome of a purchase paid on a patient's behalf.
 */
package com.zenmerix.mvp.function.doctorPay;

import com.zenmerix.mvp.bean.doctorPay.BuyBean;

public interface IPayForOtherView {

    void handlerSuccess(BuyBean buyBean);

    void handlerError();
}
