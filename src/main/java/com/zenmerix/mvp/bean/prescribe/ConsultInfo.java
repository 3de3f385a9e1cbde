/*
 * Serializable base record for a prescription consultation: display texts, pharmacy details,
 * prescription type and label, feature flags, and nested cost, follow-up and usage-setting
 * objects. Prices such as herbPrice and herbUnit are held as ready-made display strings, so
 * nothing here does arithmetic. Subclasses add the dosage fields and herb list for each
 * prescription form. Several fields have getters only and get their values only through reflective
 * filling, such as a JSON mapper or Java deserialization.
 */
package com.zenmerix.mvp.bean.prescribe;

import java.io.Serializable;

public class ConsultInfo implements Serializable{

    /**
     * prescTip : 温馨提示文本
     * doctorAdvice : 医生嘱托文本
     * herbPrice : ￥2.38
     * herbUnit : 饮片单价：￥0.60/g
     * herbTip : 单价按中药所在药房报价变化，可查看不同地区中药药价
     * costDetail : {"clinicCost":"￥0.00","prescFee":"5.00元/剂","totalCost":"￥357.00","tips":["[后台显示：医院诊疗费@0.00]","[后台显示：面询费]"]}
     * fixDailyNumStr : 4
     * pharmacyId : 001
     * pharmacyName : 药房名称
     * prescPic : 处方图片地址
     * prescLabel : 方子标签
     * supportGram : 1
     * specialUse : 是否开启毒麻
     * specialUsePrompt: 支持毒麻的时候出现
     * supportSpecialUse: 支持开通/关闭毒麻开关
     */

    private String prescTip;
    private String doctorAdvice;
    private String herbPrice;
    private String herbUnit;
    private String herbTip;
    /**
     * Null until set, so readers must check it before reaching into its fields.
     */
    private CostDetailBean costDetail;
    /**
     * A string even though it holds a count, so callers parse it before any calculation.
     */
    private String fixDailyNumStr;
    private String pharmacyId;
    private String pharmacyName;
    /**
     * This field has no setter, and neither do mergeTemplateToast, specialUsePrompt,
     * supportSpecialUse or totalWeight. Nothing in this class assigns them, so each keeps its
     * default until the object is filled reflectively.
     */
    private String pharmacyLogo;
    private String prescPic;
    private String prescLabel;
    /**
     * Held as a string code, so checks against it must compare strings such as "1", not ints.
     */
    private String prescType;//处方类型 ##1接单模式##2快速开方##3重复开方
    /**
     * Primitive, so it defaults to false when absent, while the string fields default to null.
     */
    private boolean supportGram;
    private String toast;//处方保存后的toast提示

    private String mergeTemplateToast;//相同处方是否开启合方开关
    private boolean specialUse; // 是否开启毒麻
    private String specialUsePrompt; // 毒麻警示
    private boolean supportSpecialUse; // 支持毒麻开关

    private String totalWeight; // 总重量
    /**
     * Null until set, so code handling a plain prescription must expect null here.
     */
    private FollowupTreatDetailBean followupTreatDetail; // 复诊的一些数据，常规处方没有

    /**
     * For Java serialization of a ConsultInfo to succeed while this field is non-null,
     * UsageSetting must itself be Serializable.
     */
    private UsageSetting usageSetting;


    public String getPrescTip() {
        return prescTip;
    }

    public void setPrescTip(String prescTip) {
        this.prescTip = prescTip;
    }

    public String getDoctorAdvice() {
        return doctorAdvice;
    }

    public void setDoctorAdvice(String doctorAdvice) {
        this.doctorAdvice = doctorAdvice;
    }

    public String getHerbPrice() {
        return herbPrice;
    }

    public void setHerbPrice(String herbPrice) {
        this.herbPrice = herbPrice;
    }

    public String getHerbUnit() {
        return herbUnit;
    }

    public void setHerbUnit(String herbUnit) {
        this.herbUnit = herbUnit;
    }

    public String getHerbTip() {
        return herbTip;
    }

    public void setHerbTip(String herbTip) {
        this.herbTip = herbTip;
    }

    public CostDetailBean getCostDetail() {
        return costDetail;
    }

    public void setCostDetail(CostDetailBean costDetail) {
        this.costDetail = costDetail;
    }

    public String getFixDailyNumStr() {
        return fixDailyNumStr;
    }

    public void setFixDailyNumStr(String fixDailyNumStr) {
        this.fixDailyNumStr = fixDailyNumStr;
    }

    public String getPharmacyId() {
        return pharmacyId;
    }

    public void setPharmacyId(String pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public String getPharmacyName() {
        return pharmacyName;
    }

    public void setPharmacyName(String pharmacyName) {
        this.pharmacyName = pharmacyName;
    }

    public String getPharmacyLogo() {
        return pharmacyLogo;
    }


    public String getPrescPic() {
        return prescPic;
    }

    public void setPrescPic(String prescPic) {
        this.prescPic = prescPic;
    }

    public String getPrescLabel() {
        return prescLabel;
    }

    public void setPrescLabel(String prescLabel) {
        this.prescLabel = prescLabel;
    }

    public boolean isSupportGram() {
        return supportGram;
    }

    public String getPrescType() {
        return prescType;
    }

    public void setPrescType(String prescType) {
        this.prescType = prescType;
    }

    public void setSupportGram(boolean supportGram) {
        this.supportGram = supportGram;
    }

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public String getMergeTemplateToast() {
        return mergeTemplateToast;
    }

    public boolean isSpecialUse() {
        return specialUse;
    }

    public void setSpecialUse(boolean specialUse) {
        this.specialUse = specialUse;
    }

    public String getSpecialUsePrompt() {
        return specialUsePrompt;
    }

    public boolean isSupportSpecialUse() {
        return supportSpecialUse;
    }


    public String getTotalWeight() {
        return totalWeight;
    }

    public FollowupTreatDetailBean getFollowupTreatDetail() {
        return followupTreatDetail;
    }

    public void setFollowupTreatDetail(FollowupTreatDetailBean followupTreatDetail) {
        this.followupTreatDetail = followupTreatDetail;
    }

    public UsageSetting getUsageSetting() {
        return usageSetting;
    }

    public void setUsageSetting(UsageSetting usageSetting) {
        this.usageSetting = usageSetting;
    }

    /**
     * Static, so an instance holds no hidden reference to an outer ConsultInfo and can be
     * serialized or built by a mapper on its own.
     */
    public static class FollowupTreatDetailBean implements Serializable{

        private String title; //就诊方式描述
        private String name;
        /**
         * A display string, like the outer price fields.
         */
        private String unitPrice;
        /**
         * takeDays and levelId are ints that read 0 when never set, so 0 cannot be told apart from
         * a missing value.
         */
        private int takeDays;
        private int levelId;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public int getTakeDays() {
            return takeDays;
        }

        public void setTakeDays(int takeDays) {
            this.takeDays = takeDays;
        }

        public int getLevelId() {
            return levelId;
        }

        public void setLevelId(int levelId) {
            this.levelId = levelId;
        }
    }

}
