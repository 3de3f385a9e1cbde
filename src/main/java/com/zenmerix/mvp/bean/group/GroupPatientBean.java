/*
 * Holds a patient row of the group screens. equals and hashCode look only at patientId, so copies
 * that went through an Intent still match. For example, bean A with id "p1" ticked and bean B with
 * id "p1" unticked are equal and hash alike, so a HashSet keeps one of them and list.remove(B)
 * removes A.
 */
package com.zenmerix.mvp.bean.group;

import java.io.Serializable;

/**
 * A patient row of the group screens. Two beans are equal when they have the same patientId, so
 * copies that went through an Intent still match.
 */
public class GroupPatientBean implements Serializable {

    private String patientId;
    private String topicId;
    private String patientName;
    private String markedName;
    private String patientHeadUrl;
    private int patientSex; // 0 男，其他 女
    private int patientAge; // 千位以上为月数，千以内为岁数
    /**
     * Only a getter exists, so this value comes from the reply and the screens cannot change it.
     */
    private boolean grouped; // 已在某个分组中
    /**
     * Screen state: ticked in the patient picker.
     */
    private boolean selected;

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getMarkedName() {
        return markedName;
    }

    public String getPatientHeadUrl() {
        return patientHeadUrl;
    }

    public int getPatientSex() {
        return patientSex;
    }

    public void setPatientSex(int patientSex) {
        this.patientSex = patientSex;
    }

    public int getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(int patientAge) {
        this.patientAge = patientAge;
    }

    public boolean isGrouped() {
        return grouped;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rejects null and also accepts subclasses as equal when their ids match.
        if (!(o instanceof GroupPatientBean)) return false;
        String otherId = ((GroupPatientBean) o).patientId;
        // Two beans that both have a null patientId count as equal.
        return patientId != null ? patientId.equals(otherId) : otherId == null;
    }

    @Override
    public int hashCode() {
        // This keeps hashCode consistent with equals: a null id gives 0, so all beans without an
        // id share one bucket.
        return patientId != null ? patientId.hashCode() : 0;
    }
}
