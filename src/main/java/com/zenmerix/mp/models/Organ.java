/*
 * Splits the profile into doctorInfo, with name, title, sex, department, photo, skills and organ,
 * and editableInfo, which holds the free-text description. hideSkill sits at the top level beside
 * them and defaults to false when absent; every field here is read-only once parsed.
 */
package com.zenmerix.mp.models;

import java.util.List;

/**
 * The doctor's own profile with the organ (hospital/clinic) they work at.
 */
public class Organ {

    private boolean hideSkill;
    private DoctorInfoBean doctorInfo;
    private EditableInfoBean editableInfo;

    public boolean isHideSkill() {
        return hideSkill;
    }

    public DoctorInfoBean getDoctorInfo() {
        return doctorInfo;
    }

    public EditableInfoBean getEditableInfo() {
        return editableInfo;
    }

    public static class DoctorInfoBean {

        private String name;
        private String title;
        private String sex;
        private String department;
        private String headUrl;
        /**
         * Skill tags as separate strings; null when absent rather than empty.
         */
        private List<String> skill;
        /**
         * The organ holds only a name, so callers reach it through
         * getDoctorInfo().getOrgan().getName(), and each step can be null.
         */
        private OrganBean organ;

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getSex() {
            return sex;
        }

        public String getDepartment() {
            return department;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public List<String> getSkill() {
            return skill;
        }

        public OrganBean getOrgan() {
            return organ;
        }

        public static class OrganBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }

    public static class EditableInfoBean {

        /**
         * Plain text; newlines are kept.
         */
        private String description;

        public String getDescription() {
            return description;
        }
    }
}
