package com.zenmerix.mvp.bean.im;

import com.zenmerix.im.model.Message;
import com.zenmerix.mvp.db.DBPatientInfo;

import java.io.Serializable;

/**
 * One conversation topic as the server sends it: the patient, the latest message, the unread
 * count and, for a consultation topic, the other doctor taking part.
 */
public class ImTopicBean implements Serializable {

    private String topicId;
    private String orderId;
    private int unReadNum;
    private int consultationTopic;
    private DBPatientInfo userInfo;
    private Message lastestMsg;
    private AnotherDoctorInfoBean anotherDoctorInfo;

    public String getTopicId() {
        return topicId;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public int getConsultationTopic() {
        return consultationTopic;
    }

    public DBPatientInfo getUserInfo() {
        return userInfo;
    }

    public Message getLastestMsg() {
        return lastestMsg;
    }

    public AnotherDoctorInfoBean getAnotherDoctorInfo() {
        return anotherDoctorInfo;
    }

    /**
     * The other doctor of a consultation topic.
     */
    public static class AnotherDoctorInfoBean implements Serializable {

        private String doctorId;
        private String doctorName;
        private String doctorHeadPic;

        public String getDoctorId() {
            return doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getDoctorHeadPic() {
            return doctorHeadPic;
        }
    }
}
