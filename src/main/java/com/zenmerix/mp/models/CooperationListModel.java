/*
 * Models a list of cooperators together with a hasNext flag, where each entry pairs a doctor
 * profile with statistics. All levels are plain beans whose getters return stored references and
 * stay null until set. The nested classes are static, so each can be created without an instance
 * of the class that encloses it.
 */
package com.zenmerix.mp.models;

import java.util.List;

public class CooperationListModel {
    /**
     * The boolean getter is named isHasNext, the is-prefix form applied to a field that already
     * starts with has.
     */
    private boolean hasNext;
    private List<CooperatorsBean> cooperators;

    public List<CooperatorsBean> getCooperators() {
        return cooperators;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setCooperators(List<CooperatorsBean> cooperators) {
        this.cooperators = cooperators;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    /**
     * Each entry keeps the profile and the statistics as separate objects; either can be null if
     * only one was set.
     */
    public static class CooperatorsBean {
        private DoctorInfoBean doctorInfo;
        private StatisticsInfoBean statisticsInfo;

        public DoctorInfoBean getDoctorInfo() {
            return doctorInfo;
        }

        public StatisticsInfoBean getStatisticsInfo() {
            return statisticsInfo;
        }

        public void setDoctorInfo(DoctorInfoBean doctorInfo) {
            this.doctorInfo = doctorInfo;
        }

        public void setStatisticsInfo(StatisticsInfoBean statisticsInfo) {
            this.statisticsInfo = statisticsInfo;
        }

        /**
         * All profile fields are strings, including doctorId and headUrl, with no checks on
         * format.
         */
        public static class DoctorInfoBean {
            private String department;
            private String doctorId;
            private String headUrl;
            private String name;
            private String organName;
            private String skill;
            private String title;

            public String getDepartment() {
                return department;
            }

            public String getDoctorId() {
                return doctorId;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public String getName() {
                return name;
            }

            public String getOrganName() {
                return organName;
            }

            public String getSkill() {
                return skill;
            }

            public String getTitle() {
                return title;
            }

            public void setDepartment(String department) {
                this.department = department;
            }

            public void setDoctorId(String doctorId) {
                this.doctorId = doctorId;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOrganName(String organName) {
                this.organName = organName;
            }

            public void setSkill(String skill) {
                this.skill = skill;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Counts are ints while grade is text, so grade is shown or compared as a string, not a
         * number.
         */
        public static class StatisticsInfoBean {
            /**
             * consultationCount and monthlyConsultCount are stored independently; nothing here
             * keeps the monthly value at or below the total.
             */
            private int consultationCount;
            private String grade;
            private List<String> labels;
            private int monthlyConsultCount;

            public int getConsultationCount() {
                return consultationCount;
            }

            public String getGrade() {
                return grade;
            }

            /**
             * Returns the stored list itself; an unset labels list stays null rather than empty.
             */
            public List<String> getLabels() {
                return labels;
            }

            public int getMonthlyConsultCount() {
                return monthlyConsultCount;
            }

            public void setConsultationCount(int consultationCount) {
                this.consultationCount = consultationCount;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public void setLabels(List<String> labels) {
                this.labels = labels;
            }

            public void setMonthlyConsultCount(int monthlyConsultCount) {
                this.monthlyConsultCount = monthlyConsultCount;
            }
        }
    }
}
