/*
 * Extends ConsultInfo with dosage counts, the herb list and decoction support data: flags, a
 * warning text, the offered regions and specs, and a supplement text. Unlike ConsultInfoHerb, it
 * has no decoction field. pharmacySwitch, decoctSupport, decoctWarning and
 * decoctNonsupportTimesText have no setters, so they can only be filled reflectively.
 */
package com.zenmerix.mvp.bean.prescribe;

import com.zenmerix.mvp.bean.editherb.InputHerb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConsultInfoHerbExternal extends ConsultInfo implements Serializable {

    /**
     * dailyNum : 日量
     * times : 服用次数 1天xx次
     * totalNum : 总剂数
     */
    private String times;
    private String dailyNum;
    private String totalNum;
    private List<InputHerb> herbInfos;
    private boolean pharmacySwitch; //融合处方相关是否有合规的院内药房
    /**
     * Can still be null if the object is filled without calling setOnlyDecoctRegion, because only
     * that setter swaps null for an empty list.
     */
    private List<DecoctionRegionBean> onlyDecoctRegion; // 必煎方提供的地区
    private boolean decoctSupport; // 是否支持煎药
    private String decoctWarning; //  煎药警告
    /**
     * Unlike onlyDecoctRegion, its setter stores null as given, so getOnlyDecoctSpec may return
     * null even after a set.
     */
    private List<DecoctSpec> onlyDecoctSpec; // 必煎方提供的规格
    private boolean decoctionAgent; // 是否支持代煎
    private String decoctNonsupportTimesText;

    /**
     * An int that reads 0 until setCanNotDecoctIdx is called.
     */
    private int canNotDecoctIdx;

    private String supplement;//处方分发，例如 :"已选择跨院开方，实际发往‘浙江xx中医院’"

    public String getDailyNum() {
        return dailyNum;
    }

    public void setDailyNum(String dailyNum) {
        this.dailyNum = dailyNum;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public List<InputHerb> getHerbInfos() {
        return herbInfos;
    }

    public void setHerbInfos(List<InputHerb> herbInfos) {
        this.herbInfos = herbInfos;
    }

    public boolean isPharmacySwitch() {
        return pharmacySwitch;
    }


    public List<DecoctionRegionBean> getOnlyDecoctRegion() {
        return onlyDecoctRegion;
    }

    public void setOnlyDecoctRegion(List<DecoctionRegionBean> onlyDecoctRegion) {
        // A null argument becomes a new empty ArrayList, so after this call getOnlyDecoctRegion
        // never returns null. A non-null list is stored itself, not copied.
        this.onlyDecoctRegion = (onlyDecoctRegion==null)? new ArrayList<>() : onlyDecoctRegion;
    }

    public boolean isDecoctSupport() {
        return decoctSupport;
    }


    public String getDecoctWarning() {
        return decoctWarning;
    }

    public List<DecoctSpec> getOnlyDecoctSpec() {
        return onlyDecoctSpec;
    }

    public void setOnlyDecoctSpec(List<DecoctSpec> onlyDecoctSpec) {
        this.onlyDecoctSpec = onlyDecoctSpec;
    }

    public boolean isDecoctionAgent() {
        return decoctionAgent;
    }

    public void setDecoctionAgent(boolean decoctionAgent) {
        this.decoctionAgent = decoctionAgent;
    }

    public String getDecoctNonsupportTimesText() {
        return decoctNonsupportTimesText;
    }


    public int getCanNotDecoctIdx() {
        return canNotDecoctIdx;
    }

    public void setCanNotDecoctIdx(int canNotDecoctIdx) {
        this.canNotDecoctIdx = canNotDecoctIdx;
    }

    public String getSupplement() {
        return supplement;
    }

    public void setSupplement(String supplement) {
        this.supplement = supplement;
    }
}
