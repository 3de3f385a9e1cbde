package com.zenmerix.mp.models;

import java.util.List;

/**
 * 浓缩丸 (concentratedPresc) as shown in the order and preview pages.
 */
public class CutCentra extends CutParent {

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
     * Index of ConcentratedMethodEnum (WATER or HONEY).
     */
    private int makeMethod;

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

    public int getMakeMethod() {
        return makeMethod;
    }
}
