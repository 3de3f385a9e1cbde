package com.zenmerix.mvp.bean.doctorPay;

/**
 * Reply of v2/doctor/buy/home. The present code hands it to the view without reading a field.
 */
public class BuyBean {
}
