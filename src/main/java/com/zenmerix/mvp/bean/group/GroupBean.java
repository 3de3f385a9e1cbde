/*
 * Describes one patient group: its id, name, member count and the patients' names as a single
 * string, plus two flags, one for whether the group is chosen and one for whether it contains a
 * given patient. Every field has a setter, and neither constructor sets the two flags, so both
 * start false.
 */
package com.zenmerix.mvp.bean.group;

import java.io.Serializable;

public class GroupBean implements Serializable {

    private String groupId;
    private String groupName;
    private int patientCount;
    /**
     * The names are one String, not a list, so any splitting is left to the caller.
     */
    private String patientNames;
    private boolean choosed;
    private boolean containsGivenPatientId;

    /**
     * Leaves every field null, 0 or false until the setters fill it.
     */
    public GroupBean() {
    }

    public GroupBean(String groupId, String groupName, int patientCount, String patientNames) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.patientCount = patientCount;
        this.patientNames = patientNames;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getPatientCount() {
        return patientCount;
    }

    public String getPatientNames() {
        return patientNames;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public boolean isContainsGivenPatientId() {
        return containsGivenPatientId;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public void setContainsGivenPatientId(boolean containsGivenPatientId) {
        this.containsGivenPatientId = containsGivenPatientId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setPatientCount(int patientCount) {
        this.patientCount = patientCount;
    }

    public void setPatientNames(String patientNames) {
        this.patientNames = patientNames;
    }
}
