/*
 * Holds the dosage forms offered for a photo prescription, each with its label and the pharmacies
 * that can fill it. The form and pharmacy beans have setters for their selected flags and a few
 * other fields, so a screen can record the doctor's picks on these objects in place. The top list
 * has only a getter, which returns the stored list itself.
 */
package com.zenmerix.mp.models;

import java.util.List;

/**
 * Dosage forms and their pharmacies offered for a photo prescription. The selected flags are
 * screen state.
 */
public class PhotoPharmacyModel {

    /**
     * Null until filled, as nothing in this class creates it.
     */
    private List<HerbTypesBean> herbTypes;

    public List<HerbTypesBean> getHerbTypes() {
        return herbTypes;
    }

    public static class HerbTypesBean {

        private String herbType;
        private String herbTypeLabel;
        /**
         * Kept apart from the pharmacies' own selected flags; nothing here keeps the two levels in
         * step.
         */
        private boolean selected;
        private List<PharmaciesBean> pharmacies;

        public String getHerbType() {
            return herbType;
        }

        public void setHerbType(String herbType) {
            this.herbType = herbType;
        }

        public String getHerbTypeLabel() {
            return herbTypeLabel;
        }

        public void setHerbTypeLabel(String herbTypeLabel) {
            this.herbTypeLabel = herbTypeLabel;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public List<PharmaciesBean> getPharmacies() {
            return pharmacies;
        }

        /**
         * One pharmacy under a form. It repeats the form in herbType, which, like pharmacyLabel,
         * has no setter.
         */
        public static class PharmaciesBean {

            /**
             * "0" stands for any pharmacy.
             */
            private String pid;
            private String pharmacyName;
            private String herbType;
            private String pharmacyLabel;
            private boolean selected;

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getPharmacyName() {
                return pharmacyName;
            }

            public void setPharmacyName(String pharmacyName) {
                this.pharmacyName = pharmacyName;
            }

            public String getHerbType() {
                return herbType;
            }

            public String getPharmacyLabel() {
                return pharmacyLabel;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
