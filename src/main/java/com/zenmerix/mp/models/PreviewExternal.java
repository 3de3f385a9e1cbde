/*
 * Preview of a compounded prescription. It holds the type, dosing values (times, when, daily
 * number, course and total), supplement and decoction text, herb and addition lists, packaging
 * label, flags, follow-up treatment detail, pricing, pharmacy, unit, weight per dose and a cost
 * breakdown. Almost every value is a string. The exceptions are three booleans, nested beans taken
 * from other classes and the addition list of the nested AdditionBean. The class has no logic
 * apart from the null guard on the course-number ceiling.
 */
package com.zenmerix.mp.models;

import com.zenmerix.mvp.bean.prescribe.ConsultInfo;

import java.util.List;

/**
 * 配方预览实体
 */

public class PreviewExternal {
    private String prescType;
    /**
     * Counts such as times, dailyNum, courseNum and totalNum are strings, so callers must parse
     * them before doing arithmetic and must expect null when a value was never set.
     */
    private String times;
    /**
     * when, packageIdLabel, specialUse, followupTreatDetail and herbUnit have getters but no
     * setters. Only reflective mapping, such as a JSON library, can fill them; otherwise they stay
     * null or false.
     */
    private String when;
    private String dailyNum;

    private String courseNum;
    private String totalNum;
    private String supplement;
    private String decoction;
    /**
     * Herb entries reuse the bean type from CutHerbPresc rather than a type declared here.
     */
    private List<CutHerbPresc.HerbInfosBean> herbInfos;
    private List<AdditionBean> addition;

    private String packageIdLabel;
    /**
     * Both flags default to false when they are not set.
     */
    private boolean canNotDecoct;
    private boolean specialUse;
    private ConsultInfo.FollowupTreatDetailBean followupTreatDetail;

    /**
     * 煎法
     */
    private String prescLabel;

    /**
     * 禁忌信息
     */
    private String taboos;

    /**
     * 药材单价
     */
    private String herbPrice;

    /**
     * 处方费用
     */
    private String prescFee;

    /**
     * 省市，配方法
     */
    private String  pharmacyName;

    /**
     * 单位
     */
    private String herbUnit;
    //处方衍生逻辑专用的字段
    private boolean consultFeeShow;
    //处方备注上限
    private String courseNumCeiling;
    //每剂重量
    private String gramNum;
    //费用明细
    private CutParent.CostDetailBean costDetail;

    public String getTimes() {
        return times;
    }

    public String getDecoction() {
        return decoction;
    }

    public String getDailyNum() {
        return dailyNum;
    }

    public String getPackageIdLabel() {
        return packageIdLabel;
    }

    public String getSupplement() {
        return supplement;
    }

    public String getTaboos() {
        return taboos;
    }

    public List<AdditionBean> getAddition() {
        return addition;
    }

    /**
     * Stores the given list reference as it is, so later changes to that list show through
     * getHerbInfos.
     */
    public void setHerbInfos(List<CutHerbPresc.HerbInfosBean> herbInfos) {
        this.herbInfos = herbInfos;
    }

    public String getCourseNum() {
        return courseNum;
    }

    public String getHerbUnit() {
        return herbUnit;
    }

    public List<CutHerbPresc.HerbInfosBean> getHerbInfos() {
        return herbInfos;
    }

    public String getHerbPrice() {
        return herbPrice;
    }

    public String getPrescFee() {
        return prescFee;
    }

    public String getPrescLabel() {
        return prescLabel;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getPrescType() {
        return prescType;
    }

    public String getPharmacyName() {
        return pharmacyName;
    }

    public boolean isConsultFeeShow() {
        return consultFeeShow;
    }

    public String getWhen() {
        return when;
    }

    public boolean isCanNotDecoct() {
        return canNotDecoct;
    }

    public ConsultInfo.FollowupTreatDetailBean getFollowupTreatDetail() {
        return followupTreatDetail;
    }

    public String getCourseNumCeiling() {
        // Returns an empty string instead of null, so callers can check its length or compare it
        // without a null check. Every other String getter here can return null.
        return courseNumCeiling==null?"":courseNumCeiling;
    }


    public String getGramNum() {
        return gramNum;
    }

    public CutParent.CostDetailBean getCostDetail() {
        return costDetail;
    }

    public boolean isSpecialUse() {
        return specialUse;
    }

    public void setPrescType(String prescType) {
        this.prescType = prescType;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setDailyNum(String dailyNum) {
        this.dailyNum = dailyNum;
    }

    public void setCourseNum(String courseNum) {
        this.courseNum = courseNum;
    }

    public void setSupplement(String supplement) {
        this.supplement = supplement;
    }

    public void setDecoction(String decoction) {
        this.decoction = decoction;
    }

    public void setAddition(List<AdditionBean> addition) {
        this.addition = addition;
    }

    public void setPrescLabel(String prescLabel) {
        this.prescLabel = prescLabel;
    }

    public void setTaboos(String taboos) {
        this.taboos = taboos;
    }

    public void setHerbPrice(String herbPrice) {
        this.herbPrice = herbPrice;
    }

    public void setPrescFee(String prescFee) {
        this.prescFee = prescFee;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public void setPharmacyName(String pharmacyName) {
        this.pharmacyName = pharmacyName;
    }

    public void setConsultFeeShow(boolean consultFeeShow) {
        this.consultFeeShow = consultFeeShow;
    }

    public void setCanNotDecoct(boolean canNotDecoct) {
        this.canNotDecoct = canNotDecoct;
    }

    public void setCourseNumCeiling(String courseNumCeiling) {
        this.courseNumCeiling = courseNumCeiling;
    }

    public void setGramNum(String gramNum) {
        this.gramNum = gramNum;
    }

    public void setCostDetail(CutParent.CostDetailBean costDetail) {
        this.costDetail = costDetail;
    }

    /**
     * One added herb with a title, a pid and a weight. The weight is a string, so any unit or
     * format is kept exactly as given.
     */
    public static class AdditionBean {
        private String title;
        private String pid;
        private String weight;

        public String getTitle() {
            return title;
        }

        public String getPid() {
            return pid;
        }

        public String getWeight() {
            return weight;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }
}
