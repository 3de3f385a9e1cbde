/*
 * Models a prescription dosed by course, daily amount and per-dose amount, as a CutParent
 * subclass. Beyond these amounts it adds taboos, times, prescType and useMethod. Its herb lines
 * reuse CutHerbPresc.HerbInfosBean, and every count is kept as a String.
 */
package com.zenmerix.mp.models;

import java.util.List;

public class CutPill extends CutParent {

    private String courseNum; // 疗程
    /**
     * Both this and courseNum are Strings, so comparing courseNum with this ceiling needs numeric
     * parsing first.
     */
    private String courseNumCeiling; // 疗程上限
    private String dailyNum; // 每日剂量
    private String gramNum; // 每次剂量
    private List<CutHerbPresc.HerbInfosBean> herbInfos;
    private String prescType;
    private String taboos; // 忌口
    private String times; // 服药次数
    /**
     * Has a getter but no setter, so it is filled only by direct field writing, such as
     * deserialization.
     */
    private String useMethod;

    public String getCourseNum() {
        return courseNum;
    }

    public String getCourseNumCeiling() {
        return courseNumCeiling;
    }

    public String getDailyNum() {
        return dailyNum;
    }

    public String getGramNum() {
        return gramNum;
    }

    public List<CutHerbPresc.HerbInfosBean> getHerbInfos() {
        return herbInfos;
    }

    public String getPrescType() {
        return prescType;
    }

    public String getTaboos() {
        return taboos;
    }

    public String getTimes() {
        return times;
    }

    public String getUseMethod() {
        return useMethod;
    }

    public void setCourseNum(String courseNum) {
        this.courseNum = courseNum;
    }

    public void setCourseNumCeiling(String courseNumCeiling) {
        this.courseNumCeiling = courseNumCeiling;
    }

    public void setDailyNum(String dailyNum) {
        this.dailyNum = dailyNum;
    }

    public void setGramNum(String gramNum) {
        this.gramNum = gramNum;
    }

    public void setHerbInfos(List<CutHerbPresc.HerbInfosBean> herbInfos) {
        this.herbInfos = herbInfos;
    }

    public void setPrescType(String prescType) {
        this.prescType = prescType;
    }

    public void setTaboos(String taboos) {
        this.taboos = taboos;
    }

    public void setTimes(String times) {
        this.times = times;
    }
}
