/*
 * Serializable cost breakdown for a prescription: clinic, herb, total and per-prescription fees, a
 * processing cost with a hide flag and tip, and a list of tip lines. Each amount is a preformatted
 * display string, so callers show it as is rather than summing it.
 */
package com.zenmerix.mvp.bean.prescribe;

import java.io.Serializable;
import java.util.List;

public class CostDetailBean implements Serializable {

    /**
     * clinicCost : ¥0.00
     * herbCost : ¥0.00
     * tips : ["[后台显示：医院诊疗费@0.00]","[后台显示：面询费]"]
     * totalCost : ￥357.00
     * prescFee : 5.00元/剂
     *
     * 加工费相关字段：
     * hideProcessingCost 是否隐藏加工费
     * processingCost     加工费费用
     * processingCostTip  加工费提示语
     *
     */
    private String clinicCost;
    private String herbCost;
    private String totalCost;
    private String prescFee;
    private String prescFeeTip;
    /**
     * Has no setter and defaults to false, so it is true only when the object is filled
     * reflectively, for example by a JSON mapper.
     */
    private boolean hideProcessingCost;
    /**
     * Stored independently of hideProcessingCost; this bean does not clear it when the hide flag
     * is true.
     */
    private String processingCost;
    private String processingCostTip;
    /**
     * Null until set. The setter stores the given list itself, so later edits to that list show
     * through getTips.
     */
    private List<String> tips;

    public String getClinicCost() {
        return clinicCost;
    }

    public void setClinicCost(String clinicCost) {
        this.clinicCost = clinicCost;
    }

    public String getHerbCost() {
        return herbCost;
    }

    public void setHerbCost(String herbCost) {
        this.herbCost = herbCost;
    }

    public String getPrescFee() {
        return prescFee;
    }

    public void setPrescFee(String prescFee) {
        this.prescFee = prescFee;
    }

    public List<String> getTips() {
        return tips;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public String getPrescFeeTip() {
        return prescFeeTip;
    }

    public void setPrescFeeTip(String prescFeeTip) {
        this.prescFeeTip = prescFeeTip;
    }

    public boolean isHideProcessingCost() {
        return hideProcessingCost;
    }

    public String getProcessingCost() {
        return processingCost;
    }

    public void setProcessingCost(String processingCost) {
        this.processingCost = processingCost;
    }

    public String getProcessingCostTip() {
        return processingCostTip;
    }

    public void setProcessingCostTip(String processingCostTip) {
        this.processingCostTip = processingCostTip;
    }
}
