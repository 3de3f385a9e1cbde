/*
 * Holds one page of appointment records in reply order: each day entry carries its date text, a
 * count and the patients booked that day, while hasMore and pageOffset carry the paging. Unlike
 * Booking, these beans are not Serializable, so they cannot go into an Intent as a Serializable
 * extra.
 */
package com.zenmerix.mp.models;

import java.util.List;

/**
 * One page of the appointment record list, grouped by day.
 */
public class BookingModel {

    private List<AppointmentListBean> appointmentList;
    /**
     * hasMore is false when the key is missing, and pageOffset is text taken from the reply, not a
     * number computed here.
     */
    private boolean hasMore;
    private String pageOffset;

    public List<AppointmentListBean> getAppointmentList() {
        return appointmentList;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public String getPageOffset() {
        return pageOffset;
    }

    public static class AppointmentListBean {
        private String datatime;
        /**
         * Sent by the reply and not computed from patientList, so nothing here ties it to that
         * list's size.
         */
        private int appointmentNumber;
        private List<PatientListBean> patientList;

        public String getDatatime() {
            return datatime;
        }

        public int getAppointmentNumber() {
            return appointmentNumber;
        }

        public List<PatientListBean> getPatientList() {
            return patientList;
        }

        public static class PatientListBean {
            /**
             * May hold colour markup ("#"), rendered by SpannableStringUtils.
             */
            private String content;
            /**
             * Together with overdue, overdueInfo and overduePopInfo, this describes the state of
             * the one order named by orderId.
             */
            private boolean ifRefund;
            /**
             * 1 overdue and still to confirm, 2 overdue and confirmed.
             */
            private int overdue;
            private String overdueInfo;
            private String overduePopInfo;
            private String orderId;

            public String getContent() {
                return content;
            }

            public boolean isIfRefund() {
                return ifRefund;
            }

            public int getOverdue() {
                return overdue;
            }

            public String getOverdueInfo() {
                return overdueInfo;
            }

            public String getOverduePopInfo() {
                return overduePopInfo;
            }

            public String getOrderId() {
                return orderId;
            }
        }
    }
}
