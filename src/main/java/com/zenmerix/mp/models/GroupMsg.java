/*
 * Describes one group message: whether it goes to all, the chosen groups with the patient ids
 * inside each, the chosen patients with their basic details, and three text fields for counts and
 * target. The outer class and both nested beans are plain Serializable holders with one getter and
 * setter per field. Java serialization walks every reachable object, so the nested beans must stay
 * Serializable or writing a GroupMsg with non-empty lists throws NotSerializableException.
 */
package com.zenmerix.mp.models;

import java.io.Serializable;
import java.util.List;

public class GroupMsg implements Serializable {

    /**
     * Reads false until setAll(true) is called. Setting it does not clear groups or patients, so
     * the class itself keeps no rule between the flag and the lists.
     */
    private boolean all;
    private List<GroupsBean> groups;
    private List<PatientsBean> patients;
    /**
     * Counts are held as strings, so any arithmetic needs a parse step that handles null.
     */
    private String sendNum;
    private String sendTo;
    private String sendToNum;

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public List<PatientsBean> getPatients() {
        return patients;
    }

    public String getSendNum() {
        return sendNum;
    }

    public String getSendTo() {
        return sendTo;
    }

    public String getSendToNum() {
        return sendToNum;
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public void setGroups(List<GroupsBean> groups) {
        this.groups = groups;
    }

    public void setPatients(List<PatientsBean> patients) {
        this.patients = patients;
    }

    public void setSendNum(String sendNum) {
        this.sendNum = sendNum;
    }

    public void setSendTo(String sendTo) {
        this.sendTo = sendTo;
    }

    public void setSendToNum(String sendToNum) {
        this.sendToNum = sendToNum;
    }

    public static class GroupsBean implements Serializable {

        private String groupId;
        /**
         * Holds patient ids as plain strings, not PatientsBean objects, and this class does not
         * match them against the patients list.
         */
        private List<String> patients;

        public String getGroupId() {
            return groupId;
        }

        public List<String> getPatients() {
            return patients;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setPatients(List<String> patients) {
            this.patients = patients;
        }
    }

    public static class PatientsBean implements Serializable{

        private String patientAge;
        private String patientId;
        private String patientNickName;
        private String patientSex;

        public String getPatientAge() {
            return patientAge;
        }

        public String getPatientId() {
            return patientId;
        }

        public String getPatientNickName() {
            return patientNickName;
        }

        public String getPatientSex() {
            return patientSex;
        }

        public void setPatientAge(String patientAge) {
            this.patientAge = patientAge;
        }

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }

        public void setPatientNickName(String patientNickName) {
            this.patientNickName = patientNickName;
        }

        public void setPatientSex(String patientSex) {
            this.patientSex = patientSex;
        }
    }
}
