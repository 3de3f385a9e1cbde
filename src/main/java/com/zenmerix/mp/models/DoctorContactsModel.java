/*
 * Wraps a contacts-list response: a code and a message at the top level, and a DataBean below. The
 * DataBean holds the doctor ids, group names, two patient counts, a toast string and the list of
 * PatientsBean rows. Data only flows from a filled object out through getters; nothing computes or
 * validates. Any level may be null where it was never set, so check data and patients before use.
 * None of these classes is Serializable.
 */
package com.zenmerix.mp.models;

import java.util.List;

/**
 * 医生通讯录model
 */
public class DoctorContactsModel {

    /**
     * A String, so it is compared as text, not as a number.
     */
    private String code;
    private DataBean data;
    private String message;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        private String doctorId;
        private List<String> groups;
        /**
         * newPatientNum and presentPatientNum are ints stored apart from the patients list.
         * Nothing here keeps them equal to counts taken from that list.
         */
        private int newPatientNum;
        private List<PatientsBean> patients;
        private int presentPatientNum;
        private String toast;
        private String uid;

        public String getDoctorId() {
            return doctorId;
        }

        public List<String> getGroups() {
            return groups;
        }

        public int getNewPatientNum() {
            return newPatientNum;
        }

        public List<PatientsBean> getPatients() {
            return patients;
        }

        public int getPresentPatientNum() {
            return presentPatientNum;
        }

        public String getToast() {
            return toast;
        }

        public String getUid() {
            return uid;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public void setGroups(List<String> groups) {
            this.groups = groups;
        }

        public void setNewPatientNum(int newPatientNum) {
            this.newPatientNum = newPatientNum;
        }

        public void setPatients(List<PatientsBean> patients) {
            this.patients = patients;
        }

        public void setPresentPatientNum(int presentPatientNum) {
            this.presentPatientNum = presentPatientNum;
        }

        public void setToast(String toast) {
            this.toast = toast;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        /**
         * One patient row. canCancel, historyPrescLabelColor, historyPrescRejectReason,
         * shortConsultPhone, timestamp and vipLevel have getters but no setters, so they are
         * filled only by direct field writing, such as deserialization.
         */
        public static class PatientsBean {

            /**
             * age, sex and isNewPatient are primitive ints, so a missing value reads as 0 and
             * cannot be told apart from a real 0.
             */
            private int age; // 年龄
            private boolean canCancel;
            private String consultPhone;
            /**
             * dateTime is text and timestamp is a long. They are stored separately, and nothing
             * here derives one from the other.
             */
            private String dateTime;
            private String historyPrescLabelColor;
            private String historyPrescRejectReason;
            private String historyPrescTag;
            /**
             * An int, not a boolean; getIsNewPatient returns the raw number.
             */
            private int isNewPatient; // 是否是新患者
            private String patientHeadUrl;
            /**
             * patientId, topicId and uid are Strings, so comparisons need equals, not ==.
             */
            private String patientId; // 用户ID
            private String patientNickName;
            private String patientRemark;
            private String patientType;
            /**
             * The getter and setter repeat the V_3_5 suffix, so a rename has to change the field
             * and both accessors together.
             */
            private String remoteTypeV_3_5; // 远程
            /**
             * Stored as an int code; this class does not map it to a label.
             */
            private int sex; // 性别
            private String shortConsultPhone;
            /**
             * A long, so it can hold values above the int limit of 2147483647. Its unit is decided
             * by whatever fills it.
             */
            private long timestamp;
            private String topicId;
            private String vipLevel;

            public int getAge() {
                return age;
            }

            public String getConsultPhone() {
                return consultPhone;
            }

            public String getDateTime() {
                return dateTime;
            }

            public String getHistoryPrescLabelColor() {
                return historyPrescLabelColor;
            }

            public String getHistoryPrescRejectReason() {
                return historyPrescRejectReason;
            }

            public String getHistoryPrescTag() {
                return historyPrescTag;
            }

            public int getIsNewPatient() {
                return isNewPatient;
            }

            public String getPatientHeadUrl() {
                return patientHeadUrl;
            }

            public String getPatientId() {
                return patientId;
            }

            public String getPatientNickName() {
                return patientNickName;
            }

            public String getPatientRemark() {
                return patientRemark;
            }

            public String getPatientType() {
                return patientType;
            }

            public String getRemoteTypeV_3_5() {
                return remoteTypeV_3_5;
            }

            public int getSex() {
                return sex;
            }

            public String getShortConsultPhone() {
                return shortConsultPhone;
            }

            public long getTimestamp() {
                return timestamp;
            }

            public String getTopicId() {
                return topicId;
            }

            public String getVipLevel() {
                return vipLevel;
            }

            /**
             * The is prefix makes bean tools see a property named canCancel, and no setter exists
             * for it.
             */
            public boolean isCanCancel() {
                return canCancel;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public void setConsultPhone(String consultPhone) {
                this.consultPhone = consultPhone;
            }

            public void setDateTime(String dateTime) {
                this.dateTime = dateTime;
            }

            public void setHistoryPrescTag(String historyPrescTag) {
                this.historyPrescTag = historyPrescTag;
            }

            public void setIsNewPatient(int isNewPatient) {
                this.isNewPatient = isNewPatient;
            }

            public void setPatientHeadUrl(String patientHeadUrl) {
                this.patientHeadUrl = patientHeadUrl;
            }

            public void setPatientId(String patientId) {
                this.patientId = patientId;
            }

            public void setPatientNickName(String patientNickName) {
                this.patientNickName = patientNickName;
            }

            public void setPatientRemark(String patientRemark) {
                this.patientRemark = patientRemark;
            }

            public void setPatientType(String patientType) {
                this.patientType = patientType;
            }

            public void setRemoteTypeV_3_5(String remoteTypeV_3_5) {
                this.remoteTypeV_3_5 = remoteTypeV_3_5;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setTopicId(String topicId) {
                this.topicId = topicId;
            }
        }
    }


}
