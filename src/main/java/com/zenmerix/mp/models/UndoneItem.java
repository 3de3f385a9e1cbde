/*
 * Read-only row for one photo prescription waiting for confirmation. It holds the prescription,
 * patient and topic ids as text, plus the patient name, creation time and prescription type.
 */
package com.zenmerix.mp.models;

/**
 * A photo prescription waiting for confirmation.
 */
public class UndoneItem {

    private String prescId;
    private String patientId;
    private String topicId;
    private String patientName;
    /**
     * Text as received; nothing here parses it.
     */
    private String createTime;
    /**
     * "online" for a student's diagnosis.
     */
    private String prescType;

    public String getPrescId() {
        return prescId;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPrescType() {
        return prescType;
    }
}
