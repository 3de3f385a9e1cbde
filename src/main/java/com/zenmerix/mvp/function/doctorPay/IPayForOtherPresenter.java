package com.zenmerix.mvp.function.doctorPay;

/**
 * Paying on a patient's behalf.
 */
public interface IPayForOtherPresenter {

    /**
     * Places the purchase; all values are sent as given.
     */
    void getBuy(String doctor_id, String patient_buy, String docOrderId, String buynum, String source, String spjson);
}
