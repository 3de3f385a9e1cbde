/*
 * Holds one duty detail for an organ: its area, address, coordinates, ids, name, and several flags
 * and notices. Each field carries a @SerializedName equal to its own name, which pins the JSON
 * key, so renaming a Java field does not change what Gson reads. Only getters exist, so values
 * arrive solely through that binding.
 */
package com.zenmerix.mp.models;

import com.google.gson.annotations.SerializedName;

public class HosInfoModel {

    @SerializedName("dutyDetail")
    private DutyDetailBean dutyDetail;

    public DutyDetailBean getDutyDetail() {
        return dutyDetail;
    }


    public static class DutyDetailBean {

        @SerializedName("area")
        private String area;
        @SerializedName("areaId")
        private String areaId;
        @SerializedName("dutyId")
        private String dutyId;
        /**
         * The three booleans read false when the JSON leaves them out.
         */
        @SerializedName("hasAppointment")
        private boolean hasAppointment;
        @SerializedName("houseNumber")
        private String houseNumber;
        /**
         * Latitude and longitude are strings, so code that needs coordinates must parse them and
         * deal with null or malformed text.
         */
        @SerializedName("latitude")
        private String latitude;
        @SerializedName("longitude")
        private String longitude;
        @SerializedName("organAddress")
        private String organAddress;
        @SerializedName("organId")
        private String organId;
        @SerializedName("organName")
        private String organName;
        @SerializedName("primary")
        private boolean primary;
        @SerializedName("publicOrgan")
        private boolean publicOrgan;
        /**
         * An int rather than a boolean. It reads 0 when absent, and this class gives no meaning to
         * any of its values.
         */
        @SerializedName("natureEditable")
        private int natureEditable;
        @SerializedName("natureEditNotice")
        private String natureEditNotice;
        @SerializedName("natureEditOrganNotice")
        private String natureEditOrganNotice;

        public String getArea() {
            return area;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getDutyId() {
            return dutyId;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getOrganAddress() {
            return organAddress;
        }

        public String getOrganId() {
            return organId;
        }

        public String getOrganName() {
            return organName;
        }

        public boolean isHasAppointment() {
            return hasAppointment;
        }

        public boolean isPrimary() {
            return primary;
        }

        public boolean isPublicOrgan() {
            return publicOrgan;
        }

        public String getNatureEditNotice() {
            return natureEditNotice;
        }

        public String getNatureEditOrganNotice() {
            return natureEditOrganNotice;
        }

        public int getNatureEditable() {
            return natureEditable;
        }
    }
}
