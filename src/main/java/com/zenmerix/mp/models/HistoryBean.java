/*
 * Models one history entry: its date, ownership and status text, an order id, a list of doctor
 * plans, a feedback block and a patient's own account. The outer class and its nested types have
 * only getters, so their private fields can only be filled by reflection, such as Gson binding
 * JSON. DoctorPlanBean, TakeFeedbackBean, DetailBean and PatientAutobiographyBean implement
 * Serializable, while HistoryBean and FeedbackBean do not, so only the former can go through Java
 * serialization on their own.
 */
package com.zenmerix.mp.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HistoryBean {

    private String date;
    private List<DoctorPlanBean> doctorPlans;
    private FeedbackBean feedback;
    /**
     * isOwn is a String, not a boolean, so checks against it are text comparisons, and a missing
     * value reads as null rather than false.
     */
    private String isOwn;
    private String orderId;
    private PatientAutobiographyBean patientAutobiography;
    private String status;
    private String type;

    public String getDate() {
        return date;
    }

    public List<DoctorPlanBean> getDoctorPlans() {
        return doctorPlans;
    }

    public FeedbackBean getFeedback() {
        return feedback;
    }

    public String getIsOwn() {
        return isOwn;
    }

    public String getOrderId() {
        return orderId;
    }

    public PatientAutobiographyBean getPatientAutobiography() {
        return patientAutobiography;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    /**
     * One doctor plan. Its nested TakeFeedbackBean and DetailBean are Serializable too, so a whole
     * plan can be serialized, provided the photos list is itself a serializable List
     * implementation.
     */
    public static class DoctorPlanBean implements Serializable{

        private String diagnosisContent;
        private String diagnosisId;
        /**
         * The three flags read false when never set, so an omitted value looks the same as an
         * explicit false.
         */
        private boolean buyMedicine;
        private boolean enterH5;
        private boolean hasTakeFeedback;
        private String mainComplaint;
        private List<String> photos;
        private String prescsContent;
        private String sickHistory;
        /**
         * The class does not tie this object to hasTakeFeedback, since the flag and the object are
         * stored independently; null-check it even when the flag is true.
         */
        private TakeFeedbackBean takeFeedback;
        private String title;

        public String getDiagnosisContent() {
            return diagnosisContent;
        }

        public String getDiagnosisId() {
            return diagnosisId;
        }

        public String getMainComplaint() {
            return mainComplaint;
        }

        public boolean isBuyMedicine() {
            return buyMedicine;
        }

        public boolean isEnterH5() {
            return enterH5;
        }

        public boolean isHasTakeFeedback() {
            return hasTakeFeedback;
        }

        public List<String> getPhotos() {
            return photos;
        }

        public String getPrescsContent() {
            return prescsContent;
        }

        public String getSickHistory() {
            return sickHistory;
        }

        public TakeFeedbackBean getTakeFeedback() {
            return takeFeedback;
        }

        public String getTitle() {
            return title;
        }

        public static class TakeFeedbackBean implements Serializable {

            private DetailBean detail;
            private String size;
            private String takeFeedbackURL;
            /**
             * The JSON key is "title" but the field is titleX, and this annotation maps one to the
             * other. The field can be renamed without affecting the key, but editing the
             * annotation value changes which key is read.
             */
            @SerializedName("title")
            private String titleX;

            public DetailBean getDetail() {
                return detail;
            }

            public String getSize() {
                return size;
            }

            public String getTakeFeedbackURL() {
                return takeFeedbackURL;
            }

            public String getTitleX() {
                return titleX;
            }

            public static class DetailBean implements Serializable {

                private String basicSituation;
                private String date;
                /**
                 * Same mapping as in TakeFeedbackBean: the JSON "title" lands in titleX.
                 */
                @SerializedName("title")
                private String titleX;
                private boolean filled;

                public String getBasicSituation() {
                    return basicSituation;
                }

                public String getDate() {
                    return date;
                }

                public String getTitleX() {
                    return titleX;
                }

            }
        }
    }

    /**
     * Not Serializable, unlike the plan and autobiography types. It holds a title and a list of
     * dated entries, each tagged with descType text.
     */
    public static class FeedbackBean {

        private String title;
        private List<DetailsBean> details;

        public List<DetailsBean> getDetails() {
            return details;
        }

        public String getTitle() {
            return title;
        }

        public static class DetailsBean {

            private String content;
            private String date;
            private String descType;

            public String getContent() {
                return content;
            }

            public String getDate() {
                return date;
            }

            public String getDescType() {
                return descType;
            }
        }
    }

    /**
     * The patient's own account, with ids, links, diagnosis text and three separate photo lists.
     * Each list is null when the source leaves it out, so check it before iterating.
     */
    public static class PatientAutobiographyBean implements Serializable {

        private String communityDoctorName;
        private String consultationSheetId;
        private String consultationSheetUrl;
        private String inquiryId;
        private String inquirySymptom;
        private String linkText;
        private String preliminaryDiagnosis;
        private String snapshotId;
        private String symptom;
        private String title;
        private List<String> dialoguePhotos;
        private List<String> medicalPics;
        private List<String> tonguePhotos;

        public String getCommunityDoctorName() {
            return communityDoctorName;
        }

        public String getConsultationSheetId() {
            return consultationSheetId;
        }

        public String getConsultationSheetUrl() {
            return consultationSheetUrl;
        }

        public String getInquiryId() {
            return inquiryId;
        }

        public String getInquirySymptom() {
            return inquirySymptom;
        }

        public String getLinkText() {
            return linkText;
        }

        public String getPreliminaryDiagnosis() {
            return preliminaryDiagnosis;
        }

        public String getSnapshotId() {
            return snapshotId;
        }

        public String getSymptom() {
            return symptom;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getDialoguePhotos() {
            return dialoguePhotos;
        }

        public List<String> getMedicalPics() {
            return medicalPics;
        }

        public List<String> getTonguePhotos() {
            return tonguePhotos;
        }
    }

}
