/*
 * Plain entity that DBHerbMultipleDao maps to one row of DBHERB_MULTIPLE. Each field becomes a
 * column in the same order, and all fields but id are stored as text. The id stays null until the
 * row is inserted; the DAO then writes the new row id back through setId.
 */
package com.zenmerix.mvp.db;

/**
 * The dose multiple applied to a herb list, per doctor, patient (empty for none) and prescription
 * type. herbJson is the herb list the multiple was taken from.
 */
public class DBHerbMultiple {
    /**
     * Null means the object is not stored yet. The DAO then leaves its bind slot empty, so SQLite
     * picks the next autoincrement value.
     */
    private Long id;
    private String doctorId;
    private String patientId;
    private String prescType;
    private String multiple;
    private String herbJson;

    /**
     * Empty constructor that the DAO uses in readEntity before it fills each field from the
     * cursor.
     */
    public DBHerbMultiple() {
    }

    public DBHerbMultiple(String doctorId, String patientId, String prescType, String multiple, String herbJson) {
        this.doctorId = doctorId;
        this.patientId = patientId;
        this.prescType = prescType;
        this.multiple = multiple;
        this.herbJson = herbJson;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPrescType() {
        return prescType;
    }

    public void setPrescType(String prescType) {
        this.prescType = prescType;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public String getHerbJson() {
        return herbJson;
    }

    public void setHerbJson(String herbJson) {
        this.herbJson = herbJson;
    }
}
