package com.zenmerix.mvp.bean.im;

import com.zenmerix.im.model.Message;
import com.zenmerix.mvp.db.DBPatientInfo;

/**
 * Unlike the other beans here, this is not Serializable. Only lastestMsg can be changed after
 * creation; every other field keeps whatever it was first given.
 */
public class PendingReplyBean {

    private DBPatientInfo userInfo;
    private Message lastestMsg;
    private String topicId;
    private String topicAbstract;
    private int unReadNum;
    private String orderId;
    private String orderTypeDisplayNew;
    private String orderTypeDisplayNewBaseColorHex;
    private String orderTypeDisplayNewColor;
    private String orderTypeDisplayNewFontColorHex;
    private String topicAbstractColor;
    private String topicAbstractFontColorHex;
    private String price;
    private int consult;
    private ImTopicBean.AnotherDoctorInfoBean anotherDoctorInfo;

    private int countDown;

    public ImTopicBean.AnotherDoctorInfoBean getAnotherDoctorInfo() {
        return anotherDoctorInfo;
    }

    public int getConsult() {
        return consult;
    }

    /**
     * There is no setter, so this stays 0 unless filled when the bean is built.
     */
    public int getCountDown() {
        return countDown;
    }

    public Message getLastestMsg() {
        return lastestMsg;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderTypeDisplayNew() {
        return orderTypeDisplayNew;
    }

    public String getOrderTypeDisplayNewBaseColor() {
        return orderTypeDisplayNewColor;
    }

    public String getOrderTypeDisplayNewFontColorHex() {
        return orderTypeDisplayNewColor;
    }

    public String getPrice() {
        return price;
    }

    public String getTopicAbstract() {
        return topicAbstract;
    }

    public String getTopicAbstractFontColor() {
        return topicAbstractColor;
    }

    public String getTopicId() {
        return topicId;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public DBPatientInfo getUserInfo() {
        return userInfo;
    }

    public int getConsultationTopic() {
        return consultationTopic;
    }

    /**
     * Declared after its getter, which Java allows. Defaults to 0 like the other int fields.
     */
    private int consultationTopic;

    public void setLastestMsg(Message lastestMsg) {
        this.lastestMsg = lastestMsg;
    }
}
