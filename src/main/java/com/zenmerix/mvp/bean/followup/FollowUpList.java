/*
 * Carries follow-up treatment settings: an on/off flag and a list of treatment plans, each with a
 * level, an image URL, current and original unit prices, texts and a selection flag. Only the
 * plan's selection and unit price have setters, and the rest are read-only.
 */
package com.zenmerix.mvp.bean.followup;

import java.io.Serializable;
import java.util.List;

public class FollowUpList implements Serializable {

    private boolean followupTreatSwitch;
    private List<TreatPlanBean> treatPlanList;

    public List<TreatPlanBean> getTreatPlanList() {
        return treatPlanList;
    }

    public boolean isFollowupTreatSwitch() {
        return followupTreatSwitch;
    }

    public static class TreatPlanBean implements Serializable {

        private int levelId;
        private String levelImgURL;
        private String unitPrice;
        /**
         * Kept apart from unitPrice: setUnitPrice can overwrite unitPrice, but originUnitPrice
         * keeps the value the plan arrived with.
         */
        private String originUnitPrice;
        private String title;
        private String name;
        private String content;
        private String prescFeeContent;

        /**
         * Starts false. With unitPrice, it is one of only two plan fields that can be changed
         * after creation.
         */
        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getLevelId() {
            return levelId;
        }

        public String getLevelImgURL() {
            return levelImgURL;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public String getOriginUnitPrice() {
            return originUnitPrice;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getPrescFeeContent() {
            return prescFeeContent;
        }
    }
}
