/*
 * Describes appointment settings as read from JSON by Gson: an explanation text, a has-appointment
 * flag, one model duty, a list of duty types, and appointment days grouped under integer keys,
 * each day holding its unit details. The outer class and ModelDutyBean have getters only, so their
 * fields can be filled only through reflection such as a Gson read, and otherwise keep Java
 * defaults: false for booleans and null for references. DutyTypeBean and UnitDetailsBean also have
 * setters, so their values can be changed after parsing. Every @SerializedName names the same key
 * as its field, so renaming a field keeps the JSON mapping.
 */
package com.zenmerix.mp.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.TreeMap;

public class AppointSettingModel {
    @SerializedName("dutyExplainInfo")
    private String dutyExplainInfo;
    @SerializedName("hasAppointment")
    private boolean hasAppointment;
    @SerializedName("modelDuty")
    private ModelDutyBean modelDuty;
    /**
     * A TreeMap keeps its keys in ascending numeric order, so iterating days follows key order
     * rather than the order in the JSON; for example keys "10", "2", "9" come back as 2, 9, 10,
     * whereas string ordering would put "10" first. Gson turns each JSON object key into an
     * Integer for this map, so a key that is not a whole number makes the read fail.
     */
    @SerializedName("days")
    private TreeMap<Integer, List<DaysBean>> days;
    @SerializedName("dutyType")
    private List<DutyTypeBean> dutyType;

    /**
     * Returns the stored map itself, not a copy, so changes made through it change this model.
     */
    public TreeMap<Integer, List<DaysBean>> getDays() {
        return days;
    }


    public String getDutyExplainInfo() {
        return dutyExplainInfo;
    }

    public List<DutyTypeBean> getDutyType() {
        return dutyType;
    }

    public ModelDutyBean getModelDuty() {
        return modelDuty;
    }

    /**
     * Reads false when the JSON has no hasAppointment key, because the primitive default is never
     * overwritten.
     */
    public boolean isHasAppointment() {
        return hasAppointment;
    }

    /**
     * One day entry; this class is not Serializable, unlike the nested beans around it, so a
     * DaysBean cannot go through Java serialization while its UnitDetailsBean entries can.
     */
    public static class DaysBean {
        @SerializedName("dayOfMonth")
        private String dayOfMonth;
        @SerializedName("unitDetails")
        private List<UnitDetailsBean> unitDetails;

        public String getDayOfMonth() {
            return dayOfMonth;
        }

        public List<UnitDetailsBean> getUnitDetails() {
            return unitDetails;
        }

        /**
         * One bookable unit within a day; it repeats year, monthOfYear and dayOfMonth as strings,
         * so a unit taken out of its day still carries its own date.
         */
        public static class UnitDetailsBean implements Serializable {
            public int getApplyToAfter() {
                return applyToAfter;
            }

            public String getDayOfMonth() {
                return dayOfMonth;
            }

            public int getDayOfWeek() {
                return dayOfWeek;
            }

            public String getDisplayColor() {
                return displayColor;
            }

            public String getDisplayStatus() {
                return displayStatus;
            }

            public String getDutyType() {
                return dutyType;
            }

            public String getMonthOfYear() {
                return monthOfYear;
            }

            public String getPeriod() {
                return period;
            }

            public String getPrice() {
                return price;
            }

            public String getPublicOrganPriceInfo() {
                return publicOrganPriceInfo;
            }

            public String getReservable() {
                return reservable;
            }

            public String getReserved() {
                return reserved;
            }

            public String getWindowTitle() {
                return windowTitle;
            }

            public String getYear() {
                return year;
            }

            public boolean isUnreachedDate() {
                return unreachedDate;
            }


            /**
             * Primitive int, so a missing applyToAfter key reads as 0 rather than null.
             */
            @SerializedName("applyToAfter")
            private int applyToAfter;
            @SerializedName("dayOfMonth")
            private String dayOfMonth;
            /**
             * Unlike the other date parts, dayOfWeek is numeric; nothing here checks its range.
             */
            @SerializedName("dayOfWeek")
            private int dayOfWeek;
            @SerializedName("displayColor")
            private String displayColor;
            @SerializedName("displayStatus")
            private String displayStatus;
            @SerializedName("dutyType")
            private String dutyType;
            @SerializedName("monthOfYear")
            private String monthOfYear;
            @SerializedName("period")
            private String period;
            /**
             * Price and the reservable and reserved values below are held as strings; nothing here
             * converts them to numbers, so any arithmetic needs the caller to parse them.
             */
            @SerializedName("price")
            private String price;
            @SerializedName("publicOrganPriceInfo")
            private String publicOrganPriceInfo;
            @SerializedName("reservable")
            private String reservable;
            @SerializedName("reserved")
            private String reserved;
            /**
             * Primitive boolean, so it reads false when the key is absent.
             */
            @SerializedName("unreachedDate")
            private boolean unreachedDate;
            @SerializedName("windowTitle")
            private String windowTitle;
            @SerializedName("year")
            private String year;

            public void setApplyToAfter(int applyToAfter) {
                this.applyToAfter = applyToAfter;
            }

            public void setDayOfMonth(String dayOfMonth) {
                this.dayOfMonth = dayOfMonth;
            }

            public void setDayOfWeek(int dayOfWeek) {
                this.dayOfWeek = dayOfWeek;
            }

            public void setDisplayColor(String displayColor) {
                this.displayColor = displayColor;
            }

            public void setDisplayStatus(String displayStatus) {
                this.displayStatus = displayStatus;
            }

            public void setDutyType(String dutyType) {
                this.dutyType = dutyType;
            }

            public void setMonthOfYear(String monthOfYear) {
                this.monthOfYear = monthOfYear;
            }

            public void setPeriod(String period) {
                this.period = period;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setReservable(String reservable) {
                this.reservable = reservable;
            }

            public void setReserved(String reserved) {
                this.reserved = reserved;
            }

            public void setUnreachedDate(boolean unreachedDate) {
                this.unreachedDate = unreachedDate;
            }

            public void setWindowTitle(String windowTitle) {
                this.windowTitle = windowTitle;
            }

            public void setYear(String year) {
                this.year = year;
            }

        }
    }

    /**
     * Serializable and mutable through its setters, so a duty type can be passed on and have its
     * selected state changed after parsing.
     */
    public static class DutyTypeBean implements Serializable {
        @SerializedName("appointmentDesc")
        private String appointmentDesc;
        @SerializedName("appointmentLabel")
        private String appointmentLabel;
        @SerializedName("appointmentType")
        private String appointmentType;
        /**
         * Defaults to false when the key is missing from the JSON.
         */
        @SerializedName("selected")
        private boolean selected;

        public String getAppointmentDesc() {
            return appointmentDesc;
        }

        public String getAppointmentLabel() {
            return appointmentLabel;
        }

        public String getAppointmentType() {
            return appointmentType;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setAppointmentDesc(String appointmentDesc) {
            this.appointmentDesc = appointmentDesc;
        }

        public void setAppointmentLabel(String appointmentLabel) {
            this.appointmentLabel = appointmentLabel;
        }

        public void setAppointmentType(String appointmentType) {
            this.appointmentType = appointmentType;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Getters only: area, organ and duty details plus two flags that read false when their keys
     * are missing.
     */
    public static class ModelDutyBean implements Serializable {
        @SerializedName("area")
        private String area;
        @SerializedName("areaId")
        private String areaId;
        @SerializedName("dutyId")
        private String dutyId;
        @SerializedName("organAddress")
        private String organAddress;
        @SerializedName("organName")
        private String organName;
        @SerializedName("primary")
        private boolean primary;
        @SerializedName("publicOrgan")
        private boolean publicOrgan;

        public String getArea() {
            return area;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getDutyId() {
            return dutyId;
        }

        public String getOrganAddress() {
            return organAddress;
        }

        public String getOrganName() {
            return organName;
        }

        public boolean isPrimary() {
            return primary;
        }

        public boolean isPublicOrgan() {
            return publicOrgan;
        }
    }
}
