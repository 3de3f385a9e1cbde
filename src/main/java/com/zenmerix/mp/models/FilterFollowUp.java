/*
 * Holds one response of follow-up entries: a flag, a tip title and a list of InfosBean rows. Each
 * row carries ids, two text snippets, a send flag, an unread count and a nested PatientInfoBean.
 * Every type is a plain holder whose getters and setters read and write one field each, with no
 * checks or derived values. Nothing is computed here, so any meaning of the flag or the counts
 * belongs to the code that fills and reads these objects.
 */
package com.zenmerix.mp.models;

import java.util.List;

public class FilterFollowUp {

    /**
     * Reads 0 until set, and the setter accepts any int with no range check.
     */
    private int hasDataFlag;
    /**
     * Null until setInfos is called. The getter returns this same list and the setter keeps the
     * caller's reference, so later changes to that list show through this object.
     */
    private List<InfosBean> infos;
    private String tipTitle;

    public int getHasDataFlag() {
        return hasDataFlag;
    }

    public List<InfosBean> getInfos() {
        return infos;
    }

    public String getTipTitle() {
        return tipTitle;
    }

    public void setHasDataFlag(int hasDataFlag) {
        this.hasDataFlag = hasDataFlag;
    }

    public void setInfos(List<InfosBean> infos) {
        this.infos = infos;
    }

    public void setTipTitle(String tipTitle) {
        this.tipTitle = tipTitle;
    }


    /**
     * One row of the list; because it is static, it can be created without a FilterFollowUp
     * instance.
     */
    public static class InfosBean {

        private String historyText;
        private String orderId;
        private PatientInfoBean patientInfo;
        private String recordId;
        private String remindText;
        private String topicId;
        /**
         * Reads false until setHasSend(true) is called.
         */
        private boolean hasSend;
        /**
         * Starts at 0, and the setter takes any int, including negative values, without checking
         * it.
         */
        private int unReadNum;

        public String getHistoryText() {
            return historyText;
        }

        public String getOrderId() {
            return orderId;
        }

        public PatientInfoBean getPatientInfo() {
            return patientInfo;
        }

        public String getRecordId() {
            return recordId;
        }

        public String getRemindText() {
            return remindText;
        }

        public String getTopicId() {
            return topicId;
        }

        public boolean isHasSend() {
            return hasSend;
        }

        public int getUnReadNum() {
            return unReadNum;
        }

        public void setHasSend(boolean hasSend) {
            this.hasSend = hasSend;
        }

        public void setHistoryText(String historyText) {
            this.historyText = historyText;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPatientInfo(PatientInfoBean patientInfo) {
            this.patientInfo = patientInfo;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public void setRemindText(String remindText) {
            this.remindText = remindText;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public void setUnReadNum(int unReadNum) {
            this.unReadNum = unReadNum;
        }

        /**
         * All patient fields are kept as strings, age included, so a caller that needs a number
         * must parse patientAge and handle null or non-numeric text.
         */
        public static class PatientInfoBean {

            private String patientAge;
            private String patientHeadPic;
            private String patientId;
            private String patientName;
            private String patientRemark;
            private String patientSex;

            public String getPatientAge() {
                return patientAge;
            }

            public String getPatientHeadPic() {
                return patientHeadPic;
            }

            public String getPatientId() {
                return patientId;
            }

            public String getPatientName() {
                return patientName;
            }

            public String getPatientRemark() {
                return patientRemark;
            }

            public String getPatientSex() {
                return patientSex;
            }

            public void setPatientAge(String patientAge) {
                this.patientAge = patientAge;
            }

            public void setPatientHeadPic(String patientHeadPic) {
                this.patientHeadPic = patientHeadPic;
            }

            public void setPatientId(String patientId) {
                this.patientId = patientId;
            }

            public void setPatientName(String patientName) {
                this.patientName = patientName;
            }

            public void setPatientRemark(String patientRemark) {
                this.patientRemark = patientRemark;
            }

            public void setPatientSex(String patientSex) {
                this.patientSex = patientSex;
            }
        }
    }
}
