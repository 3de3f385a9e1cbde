/*
 * Carries the prescription returned by the server: the previous, current and next strings, a
 * completion flag, a version, the prescription parts and the patient info, all with plain getters
 * and setters.
 */
package com.zenmerix.mp.models;

import java.io.Serializable;
import java.util.List;

/**
 * Prescription.fromJSON fills this object through the setters. That method always sets prescParts,
 * to an empty list when the source has none, and leaves patientInfo null when that object is
 * absent.
 */
public class PrescriptionData implements Serializable{

    public String previous;
    public String current;
    public String next;
    public boolean complete;
    public String version;
    /**
     * When built by Prescription.fromJSON, this holds only the parts whose pID was non-empty.
     */
    public List<PrescCommonPart> prescParts;
    public PrescPatientInfo patientInfo;

    public String getCurrent() {
        return current;
    }

    public String getNext() {
        return next;
    }

    public PrescPatientInfo getPatientInfo() {
        return patientInfo;
    }

    public List<PrescCommonPart> getPrescParts() {
        return prescParts;
    }

    public String getPrevious() {
        return previous;
    }

    public String getVersion() {
        return version;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public void setPatientInfo(PrescPatientInfo patientInfo) {
        this.patientInfo = patientInfo;
    }

    public void setPrescParts(List<PrescCommonPart> prescParts) {
        this.prescParts = prescParts;
    }

    public void setPrevious(String previous) {
        this.previous = previous;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
