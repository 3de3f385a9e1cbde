/*
 * Groups a prescription's paid orders, each with its pharmacy, receiver and address, who paid,
 * links to herb details and logistics, the logistics trace and a cost breakdown. Every nested
 * class implements Serializable too, because putting the object in a Bundle serializes the whole
 * tree and any field that is not serializable would make that fail.
 */
package com.zenmerix.mp.models;

import java.io.Serializable;
import java.util.List;

/**
 * The paid orders (one per pharmacy) of a prescription; passed to its fragment in a Bundle.
 */
public class PaidOrders implements Serializable {

    private List<OrdersBean> orders;

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public static class OrdersBean implements Serializable {

        private String orderId;
        /**
         * May be null or empty; nothing here fills a default.
         */
        private String orderRemark;
        private String pharmacyName;
        private String herbType;
        /**
         * "0" when the patient paid.
         */
        private String isDoctorPay;
        private String receiver;
        private String addr;
        private String customerService;
        /**
         * Path under the host.
         */
        private String herbDetailUrl;
        /**
         * Path under the WeChat host.
         */
        private String logisticsUrl;
        /**
         * Status kept as text from the reply; no values are fixed here.
         */
        private String prescribedStatus;
        /**
         * Trace entries as LogisticsBean, which is itself Serializable; null when the reply has no
         * trace for the order.
         */
        private List<LogisticsBean> logistics;
        private CostDetailBean costDetail;

        /**
         * Each getter returns the parsed value unchanged, and the class has no setters, so an
         * order is read-only after parsing.
         */
        public String getOrderId() {
            return orderId;
        }

        public String getOrderRemark() {
            return orderRemark;
        }

        public String getPharmacyName() {
            return pharmacyName;
        }

        public String getHerbType() {
            return herbType;
        }

        public String getIsDoctorPay() {
            return isDoctorPay;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getAddr() {
            return addr;
        }

        public String getCustomerService() {
            return customerService;
        }

        public String getHerbDetailUrl() {
            return herbDetailUrl;
        }

        public String getLogisticsUrl() {
            return logisticsUrl;
        }

        public String getPrescribedStatus() {
            return prescribedStatus;
        }

        public List<LogisticsBean> getLogistics() {
            return logistics;
        }

        public CostDetailBean getCostDetail() {
            return costDetail;
        }

        public static class CostDetailBean implements Serializable {

            /**
             * The herbs as one text.
             */
            private String herbInfos;
            /**
             * Fee rows in the reply's order; null when absent.
             */
            private List<ItemsBean> items;

            public String getHerbInfos() {
                return herbInfos;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            /**
             * One fee row; both sides may hold "#" colour markup.
             */
            public static class ItemsBean implements Serializable {

                /**
                 * left and right are read as separate strings, and either may be null.
                 */
                private String left;
                private String right;

                public String getLeft() {
                    return left;
                }

                public String getRight() {
                    return right;
                }
            }
        }
    }
}
