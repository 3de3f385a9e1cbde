/*
 * Holds a patient's profile reply in three parts: userInfo with personal, medical and contact
 * fields, the groups the patient is in, and relatePatientIds. Only UserInfoBean implements
 * Serializable, so it can travel alone in an Intent while the outer class cannot. UserInfoBean has
 * setters for just eight fields (nickname, sex, age, remark, phone, WeChat id and two flags), so
 * only those can be edited in place after parsing.
 */
package com.zenmerix.mp.models;

import com.zenmerix.im.model.OrganPhotoBean;
import com.zenmerix.mvp.bean.group.GroupBean;

import java.io.Serializable;
import java.util.List;

/**
 * A patient's profile as shown on the patient page.
 */
public class PatientInfo {

    private UserInfoBean userInfo;
    /**
     * Groups the patient is in, as GroupBean entries; null when absent.
     */
    private List<GroupBean> groups;
    /**
     * Other patient ids of the same person (hidden together).
     */
    private List<String> relatePatientIds;

    /**
     * Null when the reply has no userInfo.
     */
    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public List<GroupBean> getGroups() {
        return groups;
    }

    public List<String> getRelatePatientIds() {
        return relatePatientIds;
    }

    /**
     * Passed between screens in Intents, so it and its organ photos are Serializable.
     */
    public static class UserInfoBean implements Serializable {

        private String nickName;
        private String sex;
        /**
         * Age code read by AgeUtil.convertAge (thousands are months).
         */
        private String age;
        private String headUrl;
        private String city;
        private String vipLevel;
        /**
         * Height and weight are text, so units or blanks come through unchanged.
         */
        private String height;
        private String weight;
        /**
         * specialPhase through personalHistory have no setters, unlike remark, so they stay as
         * parsed.
         */
        private String specialPhase;
        private String allergicHistory;
        private String anamnesis;
        private String personalHistory;
        private String remark;
        /**
         * consultPhone and weixinUid can be set after parsing; orderId cannot.
         */
        private String consultPhone;
        private String weixinUid;
        private String orderId;
        /**
         * EnumRemoteType value, e.g. NOPATIENT.
         */
        private String remoteType;
        /**
         * A consult patient: shows the personal history.
         */
        private boolean consult;
        /**
         * The server asks for the basic info before uploads.
         */
        private boolean updatePatientBasicInfo;
        /**
         * Both flags have setters, so they can be changed in place; absent keys leave them false.
         */
        private boolean doctorCanUploadEntityOrganImage;
        private boolean reminderPatientUpgrade;
        /**
         * The list is null, not empty, when the reply omits it.
         */
        private List<OrganPhotoBean> entityOrganImages;

        public String getNickName() {
            return nickName;
        }

        /**
         * Replaces the name in this bean only; copies already sent through Intents are serialized
         * separately and keep the old value.
         */
        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        /**
         * Stores the age code as given; nothing here converts it.
         */
        public void setAge(String age) {
            this.age = age;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getCity() {
            return city;
        }

        public String getVipLevel() {
            return vipLevel;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getSpecialPhase() {
            return specialPhase;
        }

        public String getAllergicHistory() {
            return allergicHistory;
        }

        public String getAnamnesis() {
            return anamnesis;
        }

        public String getPersonalHistory() {
            return personalHistory;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getConsultPhone() {
            return consultPhone;
        }

        public void setConsultPhone(String consultPhone) {
            this.consultPhone = consultPhone;
        }

        public String getWeixinUid() {
            return weixinUid;
        }

        public void setWeixinUid(String weixinUid) {
            this.weixinUid = weixinUid;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getRemoteType() {
            return remoteType;
        }

        public boolean isConsult() {
            return consult;
        }

        public boolean isUpdatePatientBasicInfo() {
            return updatePatientBasicInfo;
        }

        public boolean isDoctorCanUploadEntityOrganImage() {
            return doctorCanUploadEntityOrganImage;
        }

        public void setDoctorCanUploadEntityOrganImage(boolean doctorCanUploadEntityOrganImage) {
            this.doctorCanUploadEntityOrganImage = doctorCanUploadEntityOrganImage;
        }

        public boolean isReminderPatientUpgrade() {
            return reminderPatientUpgrade;
        }

        public void setReminderPatientUpgrade(boolean reminderPatientUpgrade) {
            this.reminderPatientUpgrade = reminderPatientUpgrade;
        }

        /**
         * Returns the stored list itself, so adding or removing photos through it changes this
         * bean.
         */
        public List<OrganPhotoBean> getEntityOrganImages() {
            return entityOrganImages;
        }
    }
}
