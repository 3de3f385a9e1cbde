/*
 * Describes one consult row waiting for a sheet upload: when the last message came, an order-type
 * label and a topic abstract that each have a named colour, the patient's details, and the other
 * doctor's name and picture. All fields are read-only here, and the nested beans stay null when
 * absent.
 */
package com.zenmerix.mp.models;

/**
 * A consult waiting for its sheet to be uploaded: the patient and the other (expert) doctor.
 */
public class ToUploadSheetModel {

    /**
     * Milliseconds of the last message; 0 when none.
     */
    private long msgTime;
    /**
     * Paired with orderTypeDisplayNewColor, which names its colour.
     */
    private String orderTypeDisplayNew;
    /**
     * "yellow", "green", "blue", "gray" or "tomato".
     */
    private String orderTypeDisplayNewColor;
    /**
     * Paired with topicAbstractColor.
     */
    private String topicAbstract;
    /**
     * "tomato" or "gray".
     */
    private String topicAbstractColor;
    /**
     * Null when the reply has no userInfo, so check it before reading the patient fields.
     */
    private UserInfoBean userInfo;
    private AnotherDoctorInfoBean anotherDoctorInfo;

    public long getMsgTime() {
        return msgTime;
    }

    public String getOrderTypeDisplayNew() {
        return orderTypeDisplayNew;
    }

    public String getOrderTypeDisplayNewColor() {
        return orderTypeDisplayNewColor;
    }

    public String getTopicAbstract() {
        return topicAbstract;
    }

    public String getTopicAbstractColor() {
        return topicAbstractColor;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public AnotherDoctorInfoBean getAnotherDoctorInfo() {
        return anotherDoctorInfo;
    }

    public static class UserInfoBean {

        private String patientName;
        private String patientRemark;
        /**
         * "0" male, otherwise female.
         */
        private String patientSex;
        /**
         * Age code read by AgeUtil.
         */
        private String patientAge;
        /**
         * Picture address as text.
         */
        private String patientHeadPic;

        public String getPatientName() {
            return patientName;
        }

        public String getPatientRemark() {
            return patientRemark;
        }

        public String getPatientSex() {
            return patientSex;
        }

        public String getPatientAge() {
            return patientAge;
        }

        public String getPatientHeadPic() {
            return patientHeadPic;
        }
    }

    /**
     * The other doctor in the consult, with only a name and a picture.
     */
    public static class AnotherDoctorInfoBean {

        private String doctorName;
        private String doctorHeadPic;

        public String getDoctorName() {
            return doctorName;
        }

        public String getDoctorHeadPic() {
            return doctorHeadPic;
        }
    }
}
