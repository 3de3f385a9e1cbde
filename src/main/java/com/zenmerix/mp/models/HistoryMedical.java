/*
 * Models one medical history record: creation time, status and label text, an order id, an
 * optional inquiry, a single doctor program, a list of doctor programs and a list of prescriptions
 * with their items. Every type except ItemsBean has only getters, so their values can only arrive
 * through reflection, such as a JSON binder setting fields. ItemsBean alone has setters, so code
 * can build or change its items directly. No type here implements Serializable or computes any
 * value.
 */
package com.zenmerix.mp.models;

import java.util.List;

public class HistoryMedical {

    private String createTime;
    /**
     * The single program and the doctorPrograms list use different types. DoctorProgramBean
     * carries allergy, anamnesis and check-up text, while DoctorProgramsBean carries pay and edit
     * flags, photos and a thought field.
     */
    private DoctorProgramBean doctorProgram;
    private List<DoctorProgramsBean> doctorPrograms;
    /**
     * Stored separately from inquiry, so the flag and the presence of inquiry can differ; read
     * inquiry with a null check.
     */
    private boolean existInquiry;
    private InquiryBean inquiry;
    private String label;
    /**
     * Free text with no enum or check, and separate from the item-level MedicalsBean.type.
     */
    private String medicalType;
    private List<MedicalsBean> medicals;
    private String orderId;
    private String status;

    public String getCreateTime() {
        return createTime;
    }

    public DoctorProgramBean getDoctorProgram() {
        return doctorProgram;
    }

    public List<DoctorProgramsBean> getDoctorPrograms() {
        return doctorPrograms;
    }

    public boolean isExistInquiry() {
        return existInquiry;
    }

    public InquiryBean getInquiry() {
        return inquiry;
    }

    public String getLabel() {
        return label;
    }

    public String getMedicalType() {
        return medicalType;
    }

    public List<MedicalsBean> getMedicals() {
        return medicals;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public static class DoctorProgramBean {

        private String allergicHistory;
        private String anamnesis;
        private String checkUp;
        private String diagnosis;
        private String presentIllness;
        private String sickHistory;
        private String symptom;
        private String title;

        public String getAllergicHistory() {
            return allergicHistory;
        }

        public String getAnamnesis() {
            return anamnesis;
        }

        public String getCheckUp() {
            return checkUp;
        }

        public String getDiagnosis() {
            return diagnosis;
        }

        public String getPresentIllness() {
            return presentIllness;
        }

        public String getSickHistory() {
            return sickHistory;
        }

        public String getSymptom() {
            return symptom;
        }

        public String getTitle() {
            return title;
        }

    }

    public static class InquiryBean {

        private List<String> dialoguePhotos;
        private String inquiryId;
        private String inquirySymptom;
        private String linkText;
        private String snapshotId;
        private List<String> tonguePhotos;

        public List<String> getDialoguePhotos() {
            return dialoguePhotos;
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

        public String getSnapshotId() {
            return snapshotId;
        }

        public List<String> getTonguePhotos() {
            return tonguePhotos;
        }
    }

    public static class MedicalsBean {

        /**
         * Both flags read false when the data omits them, so a missing value looks the same as an
         * explicit false.
         */
        private boolean pay;
        private boolean canEdit;
        private String diagnosisId;
        /**
         * herbs is a single string kept alongside the items list, and the class does not derive
         * either one from the other.
         */
        private String herbs;
        private String prescLabel;
        private String type;
        private String treatId;
        private List<ItemsBean> items;

        public String getDiagnosisId() {
            return diagnosisId;
        }

        public String getHerbs() {
            return herbs;
        }

        public String getPrescLabel() {
            return prescLabel;
        }

        public String getTreatId() {
            return treatId;
        }

        public String getType() {
            return type;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public boolean isPay() {
            return pay;
        }

        public boolean isCanEdit() {
            return canEdit;
        }

        /**
         * The only type in this file with setters, so name and times can be changed after binding;
         * times is text, not a number.
         */
        public static class ItemsBean {

            private String name;
            private String times;

            public String getName() {
                return name;
            }

            public String getTimes() {
                return times;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTimes(String times) {
                this.times = times;
            }
        }
    }

    public static class DoctorProgramsBean {

        /**
         * Both flags default to false, so an omitted pay or canEdit reads the same as false.
         */
        private boolean pay;
        private boolean canEdit;

        private String diagnosis;
        private String diagnosisId;
        private String prescsContent;
        private String presentIllness;
        private String sickHistory;
        private String symptom;
        private String thought;
        private String title;

        /**
         * Null when absent, so iterating photos needs a null check.
         */
        private List<String> photos;

        public String getDiagnosis() {
            return diagnosis;
        }

        public String getDiagnosisId() {
            return diagnosisId;
        }

        public String getPrescsContent() {
            return prescsContent;
        }

        public String getPresentIllness() {
            return presentIllness;
        }

        public String getSickHistory() {
            return sickHistory;
        }

        public String getSymptom() {
            return symptom;
        }

        public String getThought() {
            return thought;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getPhotos() {
            return photos;
        }

        public boolean isPay() {
            return pay;
        }

        public boolean isCanEdit() {
            return canEdit;
        }
    }


}
