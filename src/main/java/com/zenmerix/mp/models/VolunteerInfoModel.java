/*
 * Lists the doctor's consult services: an on/off flag, helper text, the times the doctor does not
 * work, and one entry per service. Each service carries a first price, a further price and an
 * order limit, and each of these comes with its own label and instruction text. Every field is
 * read-only here, and the getters return the stored lists themselves.
 */
package com.zenmerix.mp.models;

import java.util.List;

/**
 * The doctor's online consult services (picture/text and phone) with prices and limits.
 */
public class VolunteerInfoModel {

    /**
     * A single flag for the whole model, separate from each service's serviceIsSelected.
     */
    private boolean consultOn;
    private String serviceTypeHelper;
    /**
     * Time ranges as text.
     */
    private List<String> doctorUnWorkTime;
    private List<ServiceInfoListBean> serviceInfoList;

    public boolean isConsultOn() {
        return consultOn;
    }

    public String getServiceTypeHelper() {
        return serviceTypeHelper;
    }

    public List<String> getDoctorUnWorkTime() {
        return doctorUnWorkTime;
    }

    public List<ServiceInfoListBean> getServiceInfoList() {
        return serviceInfoList;
    }

    /**
     * One service; serviceType "textPic" (picture/text) or "textPicCall" (phone).
     */
    public static class ServiceInfoListBean {

        private String serviceType;
        private String serviceLabel;
        /**
         * May be "[label]text".
         */
        private String serviceInfoLabel;
        /**
         * Has no setter, so a change of selection is not recorded on this object.
         */
        private boolean serviceIsSelected;
        /**
         * Held as a double and paired with servicePriceLabel and servicePriceInstruction.
         */
        private double servicePrice;
        private String servicePriceLabel;
        private String servicePriceInstruction;
        /**
         * Held the same way as servicePrice, with its own label and instruction.
         */
        private double serviceFurtherPrice;
        private String serviceFurtherPriceLabel;
        private String serviceFurtherPriceInstruction;
        /**
         * 0 when the reply leaves it out, since int fields default to 0.
         */
        private int serviceOrderLimit;
        private String serviceOrderLimitLabel;
        private String serviceOrderLimitInstruction;
        /**
         * Fee scales are kept as text beside the two prices.
         */
        private String feeScale;
        private String furtherFeeScale;

        public String getServiceType() {
            return serviceType;
        }

        public String getServiceLabel() {
            return serviceLabel;
        }

        public String getServiceInfoLabel() {
            return serviceInfoLabel;
        }

        public boolean isServiceIsSelected() {
            return serviceIsSelected;
        }

        public double getServicePrice() {
            return servicePrice;
        }

        public String getServicePriceLabel() {
            return servicePriceLabel;
        }

        public String getServicePriceInstruction() {
            return servicePriceInstruction;
        }

        public double getServiceFurtherPrice() {
            return serviceFurtherPrice;
        }

        public String getServiceFurtherPriceLabel() {
            return serviceFurtherPriceLabel;
        }

        public String getServiceFurtherPriceInstruction() {
            return serviceFurtherPriceInstruction;
        }

        public int getServiceOrderLimit() {
            return serviceOrderLimit;
        }

        public String getServiceOrderLimitLabel() {
            return serviceOrderLimitLabel;
        }

        public String getServiceOrderLimitInstruction() {
            return serviceOrderLimitInstruction;
        }

        public String getFeeScale() {
            return feeScale;
        }

        public String getFurtherFeeScale() {
            return furtherFeeScale;
        }
    }
}
