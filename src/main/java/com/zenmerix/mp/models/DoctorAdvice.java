/*
 * Carries a doctor's advice: a free-text supplement plus two option lists, taboo and time. Each
 * entry has an index, a label and a selected flag. TabooBean and TimeBean have identical fields
 * but are separate types, so a list of one cannot be assigned to the other. Unlike the
 * prescription models, none of these classes is Serializable.
 */
package com.zenmerix.mp.models;

import java.util.List;

/**
 * 医嘱
 */
public class DoctorAdvice {

    private String supplement;
    private List<TabooBean> taboo;
    private List<TimeBean> time;

    public String getSupplement() {
        return supplement;
    }

    public List<TabooBean> getTaboo() {
        return taboo;
    }

    public List<TimeBean> getTime() {
        return time;
    }

    public void setSupplement(String supplement) {
        this.supplement = supplement;
    }

    public void setTaboo(List<TabooBean> taboo) {
        this.taboo = taboo;
    }

    public void setTime(List<TimeBean> time) {
        this.time = time;
    }

    /**
     * index is a String, so ordering entries by it compares text: "10" sorts before "2".
     */
    public static class TabooBean {

        private String index;
        private String label;
        /**
         * Defaults to false, so an option counts as unselected unless the source set it.
         */
        private boolean selected;

        public String getIndex() {
            return index;
        }

        public String getLabel() {
            return label;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public static class TimeBean {

        private String index;
        private String label;
        private boolean selected;

        public String getIndex() {
            return index;
        }

        public String getLabel() {
            return label;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
