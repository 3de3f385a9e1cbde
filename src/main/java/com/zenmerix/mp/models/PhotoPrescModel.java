package com.zenmerix.mp.models;

import java.io.Serializable;
import java.util.List;

/**
 * One photographed prescription: dosage form, pharmacies and photo. Built by the photo
 * prescription screen and sent back to the server as JSON, so field names are the server's keys.
 */
public class PhotoPrescModel implements Serializable {

    private String prescType;
    private String prescLabel;
    private List<PharmacyInfosBean> pharmacyInfos;
    /**
     * At most one photo address.
     */
    private List<String> photos;
    /**
     * 1: ask whether the patient has diabetes (paste only).
     */
    private int showDiabetes;
    /**
     * 1 yes, 0 no, -1 not answered.
     */
    private int hasDiabetes;

    public String getPrescType() {
        return prescType;
    }

    public void setPrescType(String prescType) {
        this.prescType = prescType;
    }

    public String getPrescLabel() {
        return prescLabel;
    }

    public void setPrescLabel(String prescLabel) {
        this.prescLabel = prescLabel;
    }

    public List<PharmacyInfosBean> getPharmacyInfos() {
        return pharmacyInfos;
    }

    public void setPharmacyInfos(List<PharmacyInfosBean> pharmacyInfos) {
        this.pharmacyInfos = pharmacyInfos;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public int getShowDiabetes() {
        return showDiabetes;
    }

    public void setShowDiabetes(int showDiabetes) {
        this.showDiabetes = showDiabetes;
    }

    public int getHasDiabetes() {
        return hasDiabetes;
    }

    public void setHasDiabetes(int hasDiabetes) {
        this.hasDiabetes = hasDiabetes;
    }

    public static class PharmacyInfosBean implements Serializable {

        /**
         * "0" stands for any pharmacy.
         */
        private String pid;
        private String pharmacyName;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getPharmacyName() {
            return pharmacyName;
        }

        public void setPharmacyName(String pharmacyName) {
            this.pharmacyName = pharmacyName;
        }
    }
}
