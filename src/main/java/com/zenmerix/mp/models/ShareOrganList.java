/*
 * List of organizations offered for sharing. Each has an id, a name, a customer-organization flag
 * and a selected flag.
 */
package com.zenmerix.mp.models;

import java.util.List;

/**
 * 分享医馆
 */

public class ShareOrganList {

    /**
     * datas has a getter but no setter, so it is filled only by reflective mapping and is null
     * when absent.
     */
    private List<ShareOrgan> datas;

    public List<ShareOrgan> getDatas() {
        return datas;
    }

    public static class ShareOrgan {
        /**
         * customerOrgan : false
         * selected : false
         */

        private String organId;
        private String organName;
        private boolean customerOrgan;
        private boolean selected;

        public String getOrganId() {
            return organId;
        }

        public String getOrganName() {
            return organName;
        }

        public boolean isCustomerOrgan() {
            return customerOrgan;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setCustomerOrgan(boolean customerOrgan) {
            this.customerOrgan = customerOrgan;
        }

        public void setOrganId(String organId) {
            this.organId = organId;
        }

        public void setOrganName(String organName) {
            this.organName = organName;
        }

        /**
         * selected has a setter, so a list can change the choice in place on the same ShareOrgan
         * object.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
