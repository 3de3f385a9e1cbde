/*
 * Lists each organ's appointment setup: its name, address, flags for public, edit and delete, and
 * a run of day cells. DaysBean has two setters, for displayColor and dutyType, so a screen can
 * recolour a day or change its duty in place; all other fields stay as parsed.
 */
package com.zenmerix.mp.models;

import java.util.List;

/**
 * Appointment settings of the doctor's organs, each with its week of days.
 */
public class OrganAppointment {

    private List<OrganAppointmentsBean> organAppointments;

    public List<OrganAppointmentsBean> getOrganAppointments() {
        return organAppointments;
    }

    public static class OrganAppointmentsBean {

        private String organName;
        private String organAddr;
        private boolean publicOrgan;
        /**
         * canEdit and canDelete are separate flags from the reply, so one may be true while the
         * other is false.
         */
        private boolean canEdit;
        private boolean canDelete;
        private List<DaysBean> days;

        public String getOrganName() {
            return organName;
        }

        public String getOrganAddr() {
            return organAddr;
        }

        public boolean isPublicOrgan() {
            return publicOrgan;
        }

        public boolean isCanEdit() {
            return canEdit;
        }

        public boolean isCanDelete() {
            return canDelete;
        }

        public List<DaysBean> getDays() {
            return days;
        }

        public static class DaysBean {

            /**
             * May hold "#" colour markup.
             */
            private String dayOfMonth;
            private boolean unreachedDate;
            /**
             * "green", "yellow", "gray", "light_gray" or "white".
             */
            private String displayColor;
            private String displayStatus;
            private String dutyType;
            /**
             * reserved and reservable are text, not booleans or counts, and are handed on exactly
             * as the reply gives them.
             */
            private String reserved;
            private String reservable;

            public String getDayOfMonth() {
                return dayOfMonth;
            }

            public boolean isUnreachedDate() {
                return unreachedDate;
            }

            public String getDisplayColor() {
                return displayColor;
            }

            /**
             * Overwrites the parsed colour, so a later getDisplayColor returns the new value, not
             * the server's.
             */
            public void setDisplayColor(String displayColor) {
                this.displayColor = displayColor;
            }

            public String getDisplayStatus() {
                return displayStatus;
            }

            public String getDutyType() {
                return dutyType;
            }

            /**
             * Changes only this day's duty type; displayColor is not updated along with it.
             */
            public void setDutyType(String dutyType) {
                this.dutyType = dutyType;
            }

            public String getReserved() {
                return reserved;
            }

            public String getReservable() {
                return reservable;
            }
        }
    }
}
