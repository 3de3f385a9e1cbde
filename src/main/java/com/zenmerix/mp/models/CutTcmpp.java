/*
 * Models a patent-medicine prescription as a CutParent subclass, adding taboos, a prescType and
 * its own HerbInfosBean list. That nested bean has the same simple name as
 * CutHerbPresc.HerbInfosBean but is a different type. It carries product details such as company,
 * dosage form, specification and price, and holds weight as an int. Code that handles both
 * prescription kinds must qualify or import the right bean.
 */
package com.zenmerix.mp.models;

import java.io.Serializable;
import java.util.List;

/**
 * 中成药 model
 */
public class CutTcmpp extends CutParent {

    /**
     * Refers to the nested CutTcmpp.HerbInfosBean, not the herb-line bean that the other
     * prescription models share.
     */
    private List<HerbInfosBean> herbInfos;
    private String prescType;
    private String taboos; // 忌口

    public List<HerbInfosBean> getHerbInfos() {
        return herbInfos;
    }

    public String getPrescType() {
        return prescType;
    }

    public String getTaboos() {
        return taboos;
    }

    public void setHerbInfos(List<HerbInfosBean> herbInfos) {
        this.herbInfos = herbInfos;
    }

    public void setPrescType(String prescType) {
        this.prescType = prescType;
    }

    public void setTaboos(String taboos) {
        this.taboos = taboos;
    }

    /**
     * Implements Serializable itself because it sits in a list field of a Serializable class.
     */
    public static class HerbInfosBean implements Serializable {


        private String category;
        private String company;
        private String dosageForm;
        private boolean hasStock;
        private String herbId;
        private String method;
        /**
         * Unlike the other fields, name has no setter here, so it is filled only by direct field
         * writing, such as deserialization.
         */
        private String name; // 药名
        /**
         * Held as a String, unlike the int weight below, so any arithmetic with it needs a parse
         * first.
         */
        private String price; // 药价
        private String specification; // 规格
        private String title;
        private String unit; // 单位
        /**
         * A primitive int: it is 0 when never set and cannot hold a fractional dose.
         */
        private int weight; // 剂量

        public String getCategory() {
            return category;
        }

        public String getCompany() {
            return company;
        }

        public String getDosageForm() {
            return dosageForm;
        }

        public String getHerbId() {
            return herbId;
        }

        public String getMethod() {
            return method;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getSpecification() {
            return specification;
        }

        public String getTitle() {
            return title;
        }

        public String getUnit() {
            return unit;
        }

        public int getWeight() {
            return weight;
        }

        public boolean isHasStock() {
            return hasStock;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setDosageForm(String dosageForm) {
            this.dosageForm = dosageForm;
        }

        public void setHasStock(boolean hasStock) {
            this.hasStock = hasStock;
        }

        public void setHerbId(String herbId) {
            this.herbId = herbId;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }
}
