/*
 * Holds one row of the paid follow-up page. Only remindBtnStatus and remindBtnText have setters,
 * so after parsing, only the reminder button can be changed, to redraw the row once a reminder was
 * sent. The other fields are read-only strings shown as they came, including age and sex.
 */
package com.zenmerix.mvp.bean.im;

import java.util.List;

/**
 * A patient of the paid follow-up page. remindBtnStatus is "show", "hide" or another value for a
 * disabled button; it and remindBtnText change after a reminder was sent.
 */
public class PatientItem {

    private String orderId;
    private String headUrl;
    private String nickName;
    private String remark;
    private String age;
    private String sex;
    private String orderTime;
    private String consultType;
    private String remindBtnStatus;
    private String remindBtnText;
    private List<String> multiNames; // 该账号下的多个患者

    public String getOrderId() {
        return orderId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRemark() {
        return remark;
    }

    public String getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getConsultType() {
        return consultType;
    }

    /**
     * The page compares this value against "show" and "hide"; any other value, null included,
     * falls into the third case.
     */
    public String getRemindBtnStatus() {
        return remindBtnStatus;
    }

    /**
     * Set together with setRemindBtnText, so the button's state and its label stay in step.
     */
    public void setRemindBtnStatus(String remindBtnStatus) {
        this.remindBtnStatus = remindBtnStatus;
    }

    public String getRemindBtnText() {
        return remindBtnText;
    }

    public void setRemindBtnText(String remindBtnText) {
        this.remindBtnText = remindBtnText;
    }

    public List<String> getMultiNames() {
        return multiNames;
    }
}
