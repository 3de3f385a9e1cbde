/*
 * Models a herbal prescription as a CutParent subclass. The parent supplies the fees, pharmacy,
 * message and status, and this class adds dosing text, taboos and a list of HerbInfosBean herb
 * lines. The nested bean is the herb-line type that CutExternal and CutPill also use. Every count
 * here is kept as a String, so callers parse it themselves.
 */
package com.zenmerix.mp.models;

import java.io.Serializable;
import java.util.List;

/**
 * 中药处方
 */
public class CutHerbPresc extends CutParent {

    /**
     * Kept as a String, not a number, so an absent value is null rather than 0. Any arithmetic
     * first needs a parse, which can fail on text that is not numeric.
     */
    private String dailyNum; // 每日剂数
    private String decoction; // 煎法
    /**
     * Defaults to null when never set, not to an empty list, so check it before iterating.
     */
    private List<HerbInfosBean> herbInfos;
    private String taboos; // 忌口
    private String times; // 服药次数
    private String totalNum; // 总剂数
    private String type; // 用药方式

    public String getDailyNum() {
        return dailyNum;
    }

    public String getDecoction() {
        return decoction;
    }

    public List<HerbInfosBean> getHerbInfos() {
        return herbInfos;
    }

    public String getTaboos() {
        return taboos;
    }

    public String getTimes() {
        return times;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getType() {
        return type;
    }

    public void setDailyNum(String dailyNum) {
        this.dailyNum = dailyNum;
    }

    public void setDecoction(String decoction) {
        this.decoction = decoction;
    }

    public void setHerbInfos(List<HerbInfosBean> herbInfos) {
        this.herbInfos = herbInfos;
    }

    public void setTaboos(String taboos) {
        this.taboos = taboos;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * One herb line, shared by CutExternal and CutPill. It implements Serializable because it sits
     * in a list field of a Serializable class, and Java serialization fails on an element that is
     * not serializable.
     */
    public static class HerbInfosBean implements Serializable {


        /**
         * bulkUnit and name have getters but no setters here. Only something that writes fields
         * directly, such as reflective JSON parsing or Java deserialization, can give them a
         * value.
         */
        private String bulkUnit;
        /**
         * gramWeight and weight are separate Strings; nothing in this bean converts one into the
         * other.
         */
        private String gramWeight;
        private boolean hasStock;
        private String herbId;
        private String hint;
        private String name;
        private String title;
        private String unit;
        private String warning;
        private String weight;

        public String getBulkUnit() {
            return bulkUnit;
        }

        public String getGramWeight() {
            return gramWeight;
        }

        public String getHerbId() {
            return herbId;
        }

        public String getHint() {
            return hint;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getUnit() {
            return unit;
        }

        public String getWarning() {
            return warning;
        }

        public String getWeight() {
            return weight;
        }

        public boolean isHasStock() {
            return hasStock;
        }

        public void setGramWeight(String gramWeight) {
            this.gramWeight = gramWeight;
        }

        public void setHasStock(boolean hasStock) {
            this.hasStock = hasStock;
        }

        public void setHerbId(String herbId) {
            this.herbId = herbId;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setWarning(String warning) {
            this.warning = warning;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }
}
