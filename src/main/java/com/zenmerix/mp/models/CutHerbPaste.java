/*
 * Carries a herbal paste prescription for display: the herb list reuses
 * CutHerbPresc.HerbInfosBean, dosage and course values come as text, and auxiliary materials are
 * listed as AdditionBeans. It has getters only, and a key missing from the reply leaves its field
 * null.
 */
package com.zenmerix.mp.models;

import java.io.Serializable;
import java.util.List;

/**
 * 膏方 (herbalPastePresc) as shown in the order page.
 */
public class CutHerbPaste extends CutParent {

    /**
     * Shares its herb row type with CutCentra and CutPowder, so a change to HerbInfosBean affects
     * those forms too.
     */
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
     * 煎药说明
     */
    private String decoction;
    /**
     * 辅料
     */
    private List<AdditionBean> addition;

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

    public String getDecoction() {
        return decoction;
    }

    public List<AdditionBean> getAddition() {
        return addition;
    }

    /**
     * Each addition is a title plus a weight in text form; the weight is not parsed here, so "0"
     * has to be checked as text.
     */
    public static class AdditionBean implements Serializable {

        private String title;
        /**
         * grams as text; "0" means an appropriate amount
         */
        private String weight;

        public String getTitle() {
            return title;
        }

        public String getWeight() {
            return weight;
        }
    }
}
