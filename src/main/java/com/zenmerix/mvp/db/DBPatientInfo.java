/*
 * Holds the seven patient fields of a chat topic as plain strings with getters and setters, named
 * like the patient columns of DBTOPIC. Being Serializable, the object can be written and read with
 * Java serialization.
 */
package com.zenmerix.mvp.db;

import java.io.Serializable;

/**
 * The patient block ("userInfo" / "patientInfo") of a chat topic as the server sends it.
 */
public class DBPatientInfo implements Serializable {
    private String patientId;
    private String patientName;
    /**
     * Age is kept as text, not a number, so nothing here parses or checks it.
     */
    private String patientAge;
    private String patientSex;
    /**
     * A picture reference string; this class neither loads nor validates it.
     */
    private String patientHeadPic;
    private String patientRemark;
    /**
     * Kept as a string; no level values are checked in this class.
     */
    private String vipLevel;

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public String getPatientSex() {
        return patientSex;
    }

    public void setPatientSex(String patientSex) {
        this.patientSex = patientSex;
    }

    public String getPatientHeadPic() {
        return patientHeadPic;
    }

    public void setPatientHeadPic(String patientHeadPic) {
        this.patientHeadPic = patientHeadPic;
    }

    public String getPatientRemark() {
        return patientRemark;
    }

    public void setPatientRemark(String patientRemark) {
        this.patientRemark = patientRemark;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }
}
