package com.zenmerix.mp.models;

import java.util.List;

/**
 * 散剂 (powderPresc) as shown in the order and preview pages.
 */
public class CutPowder extends CutParent {

    private List<CutHerbPresc.HerbInfosBean> herbInfos;
    /**
     * 每日次数
     */
    private String dailyNum;
    /**
     * 每次克数
     */
    private String gramNum;
    /**
     * 疗程天数
     */
    private String courseNum;
    /**
     * 疗程上限; equal to courseNum or empty when there is no range
     */
    private String courseNumCeiling;
    private String taboos;
    private String packageIdLabel;
    /**
     * 每次包数
     */
    private String times;
    /**
     * "orally" or "external"
     */
    private String useMethod;
    private String makeMethodLabel;
    /**
     * 目数
     */
    private String meshNumber;
    /**
     * 1 daily+gram, 2 gram per pack+daily+packs, 3 pack weight only, 4 pieces
     */
    private int usageType;

    public List<CutHerbPresc.HerbInfosBean> getHerbInfos() {
        return herbInfos;
    }

    public String getDailyNum() {
        return dailyNum;
    }

    public String getGramNum() {
        return gramNum;
    }

    public String getCourseNum() {
        return courseNum;
    }

    public String getCourseNumCeiling() {
        return courseNumCeiling;
    }

    public String getTaboos() {
        return taboos;
    }

    public String getPackageIdLabel() {
        return packageIdLabel;
    }

    public String getTimes() {
        return times;
    }

    public String getUseMethod() {
        return useMethod;
    }

    public String getMakeMethodLabel() {
        return makeMethodLabel;
    }

    public String getMeshNumber() {
        return meshNumber;
    }

    public int getUsageType() {
        return usageType;
    }
}
