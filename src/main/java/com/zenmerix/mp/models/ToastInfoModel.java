package com.zenmerix.mp.models;

import java.io.Serializable;

/**
 * The pharmacist / customer service banner of a prescription waiting to be generated or sent.
 */
public class ToastInfoModel implements Serializable {

    private String msgTip;
    /**
     * May hold colour markup, rendered with regular().
     */
    private String msgStatus;
    /**
     * "customerService" or "apothecary"
     */
    private String contactType;
    private String phone;

    public String getMsgTip() {
        return msgTip;
    }

    public String getMsgStatus() {
        return msgStatus;
    }

    public String getContactType() {
        return contactType;
    }

    public String getPhone() {
        return phone;
    }
}
