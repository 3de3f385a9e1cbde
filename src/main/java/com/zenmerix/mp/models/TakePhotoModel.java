/*
 * Holds what a photo prescription screen reads: fees and their visibility flags, weight hiding,
 * follow-up service settings, two lists of photographed prescriptions, organ image settings and
 * several texts. Only treatDetailOptional and followupTreatDetail have setters, so the screen can
 * change the follow-up plan choice while every other field stays as received. Java serialization
 * of this object also needs every non-null nested value to be serializable.
 */
package com.zenmerix.mp.models;

import com.zenmerix.im.model.OrganPhotoBean;
import com.zenmerix.mvp.bean.followup.FollowUpList;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of a photo prescription (prescMode "photo"), parsed from the whole reply data.
 */
public class TakePhotoModel implements Serializable {

    private String prescMode;
    private String weixinUid;
    /**
     * Kept as text, like consultFee; nothing here turns either into a number.
     */
    private String prescFee;
    /**
     * 1: the fee is hidden from the patient.
     */
    private int hidePrescFee;
    private boolean prescCanAddFee;
    private boolean consultFeeShow;
    /**
     * A number as text.
     */
    private String consultFee;
    private boolean organImageShow;
    private boolean prescCanHideWeight;
    /**
     * An int flag, unlike the boolean prescCanHideWeight beside it.
     */
    private int hideWeight;
    private boolean followupServiceSwitch;
    private boolean followupServiceDoctor;
    /**
     * 0: contact to confirm; otherwise self-chosen.
     */
    private int treatDetailOptional;
    /**
     * Replaced through its setter and paired with treatDetailOptional, which records how the plan
     * is settled.
     */
    private FollowUpList.TreatPlanBean followupTreatDetail;
    private List<PhotoPrescModel> photoPrescDatas;
    /**
     * Same element type as photoPrescDatas; the two lists are stored and returned independently.
     */
    private List<PhotoPrescModel> photoPrescDatasPre;
    private String deliveryAddrToast;
    private String supplement;
    private String toastContent;
    private boolean doctorCanUploadEntityOrganImage;
    /**
     * A count held as an int; 0 when the reply leaves it out.
     */
    private int doctorUploadEntityOrganPrescPictureNum;
    private boolean reminderPatientUpgrade;
    private List<OrganPhotoBean> entityOrganImages;

    public String getPrescMode() {
        return prescMode;
    }

    public String getWeixinUid() {
        return weixinUid;
    }

    public String getPrescFee() {
        return prescFee;
    }

    public int getHidePrescFee() {
        return hidePrescFee;
    }

    public boolean isPrescCanAddFee() {
        return prescCanAddFee;
    }

    public boolean isConsultFeeShow() {
        return consultFeeShow;
    }

    public String getConsultFee() {
        return consultFee;
    }

    public boolean isOrganImageShow() {
        return organImageShow;
    }

    public boolean isPrescCanHideWeight() {
        return prescCanHideWeight;
    }

    public int getHideWeight() {
        return hideWeight;
    }

    public boolean isFollowupServiceSwitch() {
        return followupServiceSwitch;
    }

    public boolean isFollowupServiceDoctor() {
        return followupServiceDoctor;
    }

    public int getTreatDetailOptional() {
        return treatDetailOptional;
    }

    /**
     * Stores the value as given, with no range check.
     */
    public void setTreatDetailOptional(int treatDetailOptional) {
        this.treatDetailOptional = treatDetailOptional;
    }

    public FollowUpList.TreatPlanBean getFollowupTreatDetail() {
        return followupTreatDetail;
    }

    public void setFollowupTreatDetail(FollowUpList.TreatPlanBean followupTreatDetail) {
        this.followupTreatDetail = followupTreatDetail;
    }

    /**
     * Returns the stored list itself, so changes made through it are kept in this model.
     */
    public List<PhotoPrescModel> getPhotoPrescDatas() {
        return photoPrescDatas;
    }

    public List<PhotoPrescModel> getPhotoPrescDatasPre() {
        return photoPrescDatasPre;
    }

    public String getDeliveryAddrToast() {
        return deliveryAddrToast;
    }

    public String getSupplement() {
        return supplement;
    }

    public String getToastContent() {
        return toastContent;
    }

    public boolean isDoctorCanUploadEntityOrganImage() {
        return doctorCanUploadEntityOrganImage;
    }

    public int getDoctorUploadEntityOrganPrescPictureNum() {
        return doctorUploadEntityOrganPrescPictureNum;
    }

    public boolean isReminderPatientUpgrade() {
        return reminderPatientUpgrade;
    }

    public List<OrganPhotoBean> getEntityOrganImages() {
        return entityOrganImages;
    }
}
