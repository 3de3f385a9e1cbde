/*
 * Adds the same five fields as ConsultInfoExternal but declares them separately. The two classes
 * extend ConsultInfo and not each other, so neither can be cast to the other, and code handling
 * both must branch on the type.
 */
package com.zenmerix.mvp.bean.prescribe;

import com.zenmerix.mvp.bean.editherb.InputHerb;

import java.io.Serializable;
import java.util.List;

public class ConsultInfoHerb extends ConsultInfo implements Serializable {

    /**
     * decoction : 煎法
     * dailyNum : 日量
     * times : 服用次数 1天xx次
     * totalNum : 总剂数
     */
    private String decoction;
    private String times;
    private String dailyNum;
    /**
     * The counts are strings, so callers parse them, and an unset count is null rather than 0.
     */
    private String totalNum;
    private List<InputHerb> herbInfos;

    public String getDecoction() {
        return decoction;
    }

    public void setDecoction(String decoction) {
        this.decoction = decoction;
    }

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
}
