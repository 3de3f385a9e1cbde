/*
 * Extends ConsultInfo with a decoction text, the daily count, times, the total count and a list of
 * herb entries. Each is stored exactly as given, through plain getters and setters.
 */
package com.zenmerix.mvp.bean.prescribe;

import com.zenmerix.mvp.bean.editherb.InputHerb;

import java.io.Serializable;
import java.util.List;

public class ConsultInfoExternal extends ConsultInfo implements Serializable{

    /**
     * decoction : 煎法
     * dailyNum : 毒麻之外的日量
     * times : 服用次数 1天xx次
     * totalNum : 总剂数
     * herbInfos : 医院饮片列表
     */
    private String decoction;
    private String times;
    private String dailyNum;
    private String totalNum;
    /**
     * Null until setHerbInfos runs. The setter stores the caller's list itself, not a copy, so
     * later changes to that list show through the getter.
     */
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
