package com.zenmerix.mvp.bean.prescribe;

import com.zenmerix.mvp.bean.editherb.InputHerb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the forms whose course length is estimated from the total weight (pill, paste, powder,
 * concentrated). The estimated total weight is the herb weight times weightMulti (lower bound) and
 * weightMultiCeiling (upper bound); weightTip explains the estimate.
 */
public class ConsultInfoEstimated extends ConsultInfo implements Serializable {

    private List<InputHerb> herbInfos;
    private String dailyNum;
    private String gramNum;
    private double weightMulti;
    private double weightMultiCeiling;
    private String weightTip;
    private double version;
    private double packPrice;
    private String prescTypeDesc;

    protected ConsultInfoEstimated() {
    }

    public ConsultInfoEstimated(List<? extends InputHerb> cerate, double version, double packPrice, String prescType, String prescTypeDesc, String prescLabel) {
        this.herbInfos = new ArrayList<>(cerate);
        this.version = version;
        this.packPrice = packPrice;
        this.prescTypeDesc = prescTypeDesc;
        setPrescType(prescType);
        setPrescLabel(prescLabel);
    }

    public List<InputHerb> getHerbInfos() {
        return herbInfos;
    }

    public void setHerbInfos(List<InputHerb> herbInfos) {
        this.herbInfos = herbInfos;
    }

    public String getDailyNum() {
        return dailyNum;
    }

    public void setDailyNum(String dailyNum) {
        this.dailyNum = dailyNum;
    }

    public String getGramNum() {
        return gramNum;
    }

    public void setGramNum(String gramNum) {
        this.gramNum = gramNum;
    }

    public double getWeightMulti() {
        return weightMulti;
    }

    public void setWeightMulti(double weightMulti) {
        this.weightMulti = weightMulti;
    }

    public double getWeightMultiCeiling() {
        return weightMultiCeiling;
    }

    public void setWeightMultiCeiling(double weightMultiCeiling) {
        this.weightMultiCeiling = weightMultiCeiling;
    }

    /**
     * Never null: a missing tip reads as "".
     */
    public String getWeightTip() {
        return weightTip == null ? "" : weightTip;
    }

    public void setWeightTip(String weightTip) {
        this.weightTip = weightTip;
    }
}
