/*
 * Base for the prescription models: CutHerbPresc, CutTcmpp, CutPill and CutExternal extend it and
 * inherit the shared fees, pharmacy name, status, label, supplement, and a nested message and cost
 * breakdown. The class and its two nested beans implement Serializable, so Java serialization can
 * write them. The Gson SerializedName annotation on one cost field ties that field to a JSON key.
 * Apart from getClinicCost, which turns null into an empty string, every method only reads or
 * writes a field.
 */
package com.zenmerix.mp.models;

import com.google.gson.annotations.SerializedName;
import com.zenmerix.mvp.bean.prescribe.ConsultInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 方子的父类，中药饮片、中药配方、中成药、外用方
 */
public class CutParent implements Serializable {

    /**
     * The name is negative: true means the prescription cannot be decocted. The boolean default of
     * false therefore reads as decoctable.
     */
    private boolean canNotDecoct; // 能否煎煮
    private String consultFee; // 诊金
    /**
     * Separate from consultFee; this class never derives one from the other, so both must be set.
     */
    private boolean consultFeeShow;
    /**
     * Null until set, so guard the result of getCostDetail before calling its getters.
     */
    private CostDetailBean costDetail;
    /**
     * Its type is declared in ConsultInfo. Whether that type is Serializable decides whether
     * serializing a CutParent with this field set succeeds.
     */
    private ConsultInfo.FollowupTreatDetailBean followupTreatDetail;
    /**
     * granulaPharmacy, herbUnit, specialUse and when have getters but no setters. They are filled
     * only by direct field writing, such as deserialization.
     */
    private boolean granulaPharmacy;
    /**
     * Prices and fees here are Strings, so any sum or comparison needs a parse first.
     */
    private String herbPrice;
    private String herbUnit;
    private MsgBean msg;
    private String pharmacyName;
    /**
     * Set independently of CostDetailBean's prescFeeX, so the two values can differ.
     */
    private String prescFee; // 每付药的处方费用
    private String prescLabel;
    private boolean specialUse;
    private String status;
    private String supplement; // 补充说明
    private String when;

    public String getConsultFee() {
        return consultFee;
    }

    public CostDetailBean getCostDetail() {
        return costDetail;
    }

    public ConsultInfo.FollowupTreatDetailBean getFollowupTreatDetail() {
        return followupTreatDetail;
    }

    public String getHerbPrice() {
        return herbPrice;
    }

    public String getHerbUnit() {
        return herbUnit;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public String getPharmacyName() {
        return pharmacyName;
    }

    public String getPrescFee() {
        return prescFee;
    }

    public String getPrescLabel() {
        return prescLabel;
    }

    public String getStatus() {
        return status;
    }

    public String getSupplement() {
        return supplement;
    }

    public String getWhen() {
        return when;
    }

    public boolean isCanNotDecoct() {
        return canNotDecoct;
    }

    public boolean isConsultFeeShow() {
        return consultFeeShow;
    }

    public boolean isGranulaPharmacy() {
        return granulaPharmacy;
    }

    public boolean isSpecialUse() {
        return specialUse;
    }

    public void setCanNotDecoct(boolean canNotDecoct) {
        this.canNotDecoct = canNotDecoct;
    }

    public void setConsultFee(String consultFee) {
        this.consultFee = consultFee;
    }

    public void setConsultFeeShow(boolean consultFeeShow) {
        this.consultFeeShow = consultFeeShow;
    }

    public void setCostDetail(CostDetailBean costDetail) {
        this.costDetail = costDetail;
    }

    public void setFollowupTreatDetail(ConsultInfo.FollowupTreatDetailBean followupTreatDetail) {
        this.followupTreatDetail = followupTreatDetail;
    }

    public void setHerbPrice(String herbPrice) {
        this.herbPrice = herbPrice;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public void setPharmacyName(String pharmacyName) {
        this.pharmacyName = pharmacyName;
    }

    public void setPrescFee(String prescFee) {
        this.prescFee = prescFee;
    }

    public void setPrescLabel(String prescLabel) {
        this.prescLabel = prescLabel;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSupplement(String supplement) {
        this.supplement = supplement;
    }

    /**
     * Cost breakdown for one prescription: every amount as a String, plus a flag about the
     * processing cost.
     */
    public static class CostDetailBean implements Serializable {

        private String clinicCost;
        private String consultFee;   // 诊金
        private String herbCost;   // 药品费
        private boolean hideProcessingCost;
        /**
         * Gson reads and writes this field under the JSON key prescFee. The Java name prescFeeX
         * can change freely, but the annotation value must keep matching the key.
         */
        @SerializedName("prescFee")
        private String prescFeeX;  // 处方费
        private String processingCost;
        private String processingCostTip;
        private String totalCost;

        public String getClinicCost() {
            // Returns an empty string instead of null: an unset clinicCost yields "", while
            // "12.00" comes back unchanged. It is the only getter here with this guard, so the
            // other costs can still return null.
            return clinicCost == null ? "" : clinicCost;
        }

        public String getConsultFee() {
            return consultFee;
        }

        public String getHerbCost() {
            return herbCost;
        }

        public String getPrescFeeX() {
            return prescFeeX;
        }

        public String getProcessingCost() {
            return processingCost;
        }

        public String getProcessingCostTip() {
            return processingCostTip;
        }

        public String getTotalCost() {
            return totalCost;
        }

        /**
         * A primitive boolean, so it is false when the source never set it.
         */
        public boolean isHideProcessingCost() {
            return hideProcessingCost;
        }

        public void setClinicCost(String clinicCost) {
            this.clinicCost = clinicCost;
        }

        public void setConsultFee(String consultFee) {
            this.consultFee = consultFee;
        }

        public void setHerbCost(String herbCost) {
            this.herbCost = herbCost;
        }

        public void setHideProcessingCost(boolean hideProcessingCost) {
            this.hideProcessingCost = hideProcessingCost;
        }

        public void setPrescFeeX(String prescFeeX) {
            this.prescFeeX = prescFeeX;
        }

        public void setProcessingCost(String processingCost) {
            this.processingCost = processingCost;
        }

        public void setProcessingCostTip(String processingCostTip) {
            this.processingCostTip = processingCostTip;
        }

        public void setTotalCost(String totalCost) {
            this.totalCost = totalCost;
        }
    }

    /**
     * A title and a list of content lines. The list is null, not empty, when never set.
     */
    public static class MsgBean implements Serializable {

        private List<String> content;
        private String title;

        public List<String> getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(List<String> content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
