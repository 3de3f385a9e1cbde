/*
 * Holds the partner doctors reply as read-only data: a tip line and a list of PartnerDoctor
 * entries, each with id, name, avatar URL, title and organisation name.
 */
package com.zenmerix.mvp.bean.partner;

import java.util.List;

/**
 * Reply of v2p7/doctor/elitePartnerInfo: the doctor's partner doctors, with a note above the list.
 */
public class PartnerInfo {
    private String tip;
    private List<PartnerDoctor> partners;

    public String getTip() {
        return tip;
    }

    public List<PartnerDoctor> getPartners() {
        return partners;
    }

    /**
     * The class is static and has only a default constructor, so a parser can build each entry
     * without an enclosing PartnerInfo; every field stays null until filled.
     */
    public static class PartnerDoctor {
        private String doctorId;
        private String name;
        private String headUrl;
        private String title;
        private String organName;

        public String getDoctorId() {
            return doctorId;
        }

        public String getName() {
            return name;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getOrganName() {
            return organName;
        }
    }
}
