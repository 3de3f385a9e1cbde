package com.zenmerix.mp.models;

/**
 * One hint shown at the top of the home page. Only the photo prescription hint carries counts:
 * prescriptions and photo prescriptions waiting for confirmation.
 */
public class TopHintModel {

    private int confirm;
    private int prescConfirm;

    public TopHintModel() {
    }

    public TopHintModel(int confirm, int prescConfirm) {
        this.confirm = confirm;
        this.prescConfirm = prescConfirm;
    }

    public int getConfirm() {
        return confirm;
    }

    public int getPrescConfirm() {
        return prescConfirm;
    }
}
