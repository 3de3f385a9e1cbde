package com.zenmerix.mp.models;

import java.util.List;

/**
 * Top-level fields of a prescription preview; the prescInfos array is read separately per
 * prescType (Cut* classes).
 */
public class PrescribeModel {

    /**
     * Sent back with the send request.
     */
    private long lastSubmitTime;
    /**
     * 1: the patient may not see the herb weights.
     */
    private int hideWeight;
    /**
     * 1: fee details are hidden.
     */
    private int hideDetailFee;
    /**
     * 附加费开关
     */
    private boolean prescCanAddFee;
    /**
     * 0/1 fee per day, 2 fee for the whole course.
     */
    private int followupServiceDoctorType;
    private DoctorInfoBean doctorInfo;
    private PatientInfoBean patientInfo;
    private PhotoInfoBean photoInfo;
    private ToastInfoModel toastInfo;

    public long getLastSubmitTime() {
        return lastSubmitTime;
    }

    public int getHideWeight() {
        return hideWeight;
    }

    public int getHideDetailFee() {
        return hideDetailFee;
    }

    public boolean isPrescCanAddFee() {
        return prescCanAddFee;
    }

    public int getFollowupServiceDoctorType() {
        return followupServiceDoctorType;
    }

    public DoctorInfoBean getDoctorInfo() {
        return doctorInfo;
    }

    public PatientInfoBean getPatientInfo() {
        return patientInfo;
    }

    public PhotoInfoBean getPhotoInfo() {
        return photoInfo;
    }

    public ToastInfoModel getToastInfo() {
        return toastInfo;
    }

    public static class DoctorInfoBean {

        /**
         * An http(s) image address, or the signature as text.
         */
        private String doctorSignUrl;
        private String sendTime;

        public String getDoctorSignUrl() {
            return doctorSignUrl;
        }

        public String getSendTime() {
            return sendTime;
        }
    }

    public static class PatientInfoBean {

        private String patientName;
        private String patientSex;
        /**
         * Age code read by AgeUtil.convertAge (thousands are months).
         */
        private String patientAge;
        private String patientPhoneNumber;
        private String symptom;
        private String thought;

        public String getPatientName() {
            return patientName;
        }

        public String getPatientSex() {
            return patientSex;
        }

        public String getPatientAge() {
            return patientAge;
        }

        public String getPatientPhoneNumber() {
            return patientPhoneNumber;
        }

        public String getSymptom() {
            return symptom;
        }

        public String getThought() {
            return thought;
        }
    }

    public static class PhotoInfoBean {

        private List<String> photos;
        private String uploadTime;

        public List<String> getPhotos() {
            return photos;
        }

        public String getUploadTime() {
            return uploadTime;
        }
    }
}
