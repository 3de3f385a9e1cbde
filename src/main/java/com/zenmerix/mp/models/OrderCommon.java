/*
 * Holds one order record: a diagnosis id, a status string, several display flags, two URLs, a
 * follow-up time text and one PatientInfoBean. setPatientInfo is the only setter. Every other
 * field, and every field of the nested patient bean, is filled only by reflection or Java
 * deserialization. Both classes implement Serializable.
 */
package com.zenmerix.mp.models;

import java.io.Serializable;

public class OrderCommon implements Serializable {

    private String diagnosisId;
    private String prescStatus;
    /**
     * The hide flags are ints, while the prescCan flags and robot are booleans. An unset int reads
     * 0 and an unset boolean reads false, and this class never converts one kind into the other.
     */
    private int hideDetailFee;
    private int hideWeight;
    private PatientInfoBean patientInfo;
    private String doctorBuyUrl;
    private int hidePrescFee;
    private int followupServiceDoctorType;
    private boolean robot;
    private boolean prescCanHideWeight;
    private String sendToWxUrl;
    private String furtherConsultTimeInfo;
    private boolean prescCanAddFee;

    public String getDiagnosisId() {
        return diagnosisId;
    }

    public String getDoctorBuyUrl() {
        return doctorBuyUrl;
    }

    public int getFollowupServiceDoctorType() {
        return followupServiceDoctorType;
    }

    public int getHideDetailFee() {
        return hideDetailFee;
    }

    public int getHidePrescFee() {
        return hidePrescFee;
    }

    public int getHideWeight() {
        return hideWeight;
    }

    public PatientInfoBean getPatientInfo() {
        return patientInfo;
    }

    public String getPrescStatus() {
        return prescStatus;
    }

    public String getSendToWxUrl() {
        return sendToWxUrl;
    }

    public boolean isPrescCanAddFee() {
        return prescCanAddFee;
    }

    public boolean isPrescCanHideWeight() {
        return prescCanHideWeight;
    }

    public boolean isRobot() {
        return robot;
    }

    /**
     * The only setter, so the patient block can be replaced after the other fields have been
     * filled.
     */
    public void setPatientInfo(PatientInfoBean patientInfo) {
        this.patientInfo = patientInfo;
    }



    /**
     * Patient details are all held as strings, age included, so any numeric use needs parsing.
     * withdraw is the one boolean field and reads false when unset.
     */
    public static class PatientInfoBean implements Serializable{

        private String patientName;
        private String patientId;
        private String patientPhoneNumber;
        private String patientAge;
        private String patientSex;
        private String bianBing;
        private String symptom;
        private String patientSource;
        private boolean withdraw;
        private String thought;

        public String getBianBing() {
            return bianBing;
        }

        public String getPatientAge() {
            return patientAge;
        }

        public String getPatientId() {
            return patientId;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getPatientPhoneNumber() {
            return patientPhoneNumber;
        }

        public String getPatientSex() {
            return patientSex;
        }

        public String getPatientSource() {
            return patientSource;
        }

        public String getSymptom() {
            return symptom;
        }

        public String getThought() {
            return thought;
        }

        public boolean isWithdraw() {
            return withdraw;
        }
    }



}
