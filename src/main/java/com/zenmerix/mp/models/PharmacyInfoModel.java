package com.zenmerix.mp.models;

import java.io.Serializable;

/**
 * A pharmacy offered for a prescription, with the herbs it lacks; passed between screens in
 * Intents.
 */
public class PharmacyInfoModel implements Serializable {

    private String pid;
    private String pharmacyName;
    private String pharmacyLabel;
    /**
     * Introduction of the pharmacy.
     */
    private String desc;
    /**
     * "granule" or "herb".
     */
    private String herbType2;
    private boolean selected;
    /**
     * 1: the doctor has prescribed from this pharmacy before.
     */
    private int doctorPresced;
    /**
     * 1: the pharmacy is already in the list.
     */
    private int shouldShow;
    /**
     * Herbs the pharmacy does not sell, as one text.
     */
    private String missedHerbs;
    private String correlativeHerbs;

    public String getPid() {
        return pid;
    }

    public String getPharmacyName() {
        return pharmacyName;
    }

    public String getPharmacyLabel() {
        return pharmacyLabel;
    }

    public String getDesc() {
        return desc;
    }

    public String getHerbType2() {
        return herbType2;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getDoctorPresced() {
        return doctorPresced;
    }

    public int getShouldShow() {
        return shouldShow;
    }

    public String getMissedHerbs() {
        return missedHerbs;
    }

    public String getCorrelativeHerbs() {
        return correlativeHerbs;
    }
}
