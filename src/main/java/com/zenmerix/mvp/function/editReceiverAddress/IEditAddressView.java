package com.zenmerix.mvp.function.editReceiverAddress;

/**
 * The screen editing a patient's delivery address; the presenter reads the entered values from
 * it.
 */
public interface IEditAddressView {

    void parseIntent();

    void initTitle();

    /**
     * Shows the address passed in.
     */
    void parseData();

    /**
     * True when every field is filled in correctly.
     */
    boolean checkDataValidity();

    /**
     * The address was saved.
     */
    void setResult();

    String getReceiverName();

    String getReceiverPhone();

    String getReceiverArea();

    String getReceiverAddress();

    String getAddressId();

    String getPatientId();

    String getAreaId();
}
