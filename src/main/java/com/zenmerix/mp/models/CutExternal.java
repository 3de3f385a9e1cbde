/*
 * Holds one external-use prescription as a CutParent subclass. Fees, pharmacy and status come from
 * the parent, and this class adds the herb list, decoction text, usage strings and two int counts.
 * Its herb lines reuse CutHerbPresc.HerbInfosBean, so any change to that bean also changes what
 * this class carries.
 */
package com.zenmerix.mp.models;

import java.util.List;

/**
 * 外用方model
 */
public class CutExternal extends CutParent {

    /**
     * A primitive int, unlike the String dailyNum in CutHerbPresc and CutPill. It reads 0 when
     * never set and can never be null.
     */
    private int dailyNum;
    private String decoction;
    private List<CutHerbPresc.HerbInfosBean> herbInfos;
    private String times;
    private int totalNum; // 份数
    private String type;

    public int getDailyNum() {
        return dailyNum;
    }

    public String getDecoction() {
        return decoction;
    }

    public List<CutHerbPresc.HerbInfosBean> getHerbInfos() {
        return herbInfos;
    }

    public String getTimes() {
        return times;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public String getType() {
        return type;
    }

    public void setDailyNum(int dailyNum) {
        this.dailyNum = dailyNum;
    }

    public void setDecoction(String decoction) {
        this.decoction = decoction;
    }

    public void setHerbInfos(List<CutHerbPresc.HerbInfosBean> herbInfos) {
        this.herbInfos = herbInfos;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setType(String type) {
        this.type = type;
    }
}
