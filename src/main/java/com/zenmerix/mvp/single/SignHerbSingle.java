package com.zenmerix.mvp.single;

/**
 * Confirmations the doctor gave while sending one herbal prescription (sign, thinnest dose,
 * dosage, doctor's advice, entity organ image, no fee), sent again with the next submission, and
 * the template name typed for saving it. setInstanceNull starts a new prescription.
 */
public class SignHerbSingle {
    private static SignHerbSingle instance;

    private boolean signConfirmed;
    private boolean thinnestConfirmed;
    private boolean dosageConfirmed;
    private boolean doctorAdviceConfirm;
    private boolean entityOrganImageConfirm;
    private boolean noFeeConfirmed;
    private boolean understandTheRules;
    private String tplName;

    private SignHerbSingle() {
    }

    public static synchronized SignHerbSingle getInstance() {
        if (instance == null) {
            instance = new SignHerbSingle();
        }
        return instance;
    }

    /**
     * Drops all state; the next getInstance starts clean.
     */
    public void setInstanceNull() {
        synchronized (SignHerbSingle.class) {
            instance = null;
        }
    }

    /**
     * Clears the confirmations (the herbs changed), keeping the template name.
     */
    public void resetSign() {
        signConfirmed = false;
        thinnestConfirmed = false;
        dosageConfirmed = false;
        doctorAdviceConfirm = false;
        entityOrganImageConfirm = false;
        noFeeConfirmed = false;
        understandTheRules = false;
    }

    public boolean getSignConfirmed() {
        return signConfirmed;
    }

    public void setSignConfirmed(boolean signConfirmed) {
        this.signConfirmed = signConfirmed;
    }

    public boolean getThinnestConfirmed() {
        return thinnestConfirmed;
    }

    public void setThinnestConfirmed(boolean thinnestConfirmed) {
        this.thinnestConfirmed = thinnestConfirmed;
    }

    public boolean isDosageConfirmed() {
        return dosageConfirmed;
    }

    public void setDosageConfirmed(boolean dosageConfirmed) {
        this.dosageConfirmed = dosageConfirmed;
    }

    public boolean isDoctorAdviceConfirm() {
        return doctorAdviceConfirm;
    }

    public void setDoctorAdviceConfirm(boolean doctorAdviceConfirm) {
        this.doctorAdviceConfirm = doctorAdviceConfirm;
    }

    public boolean isEntityOrganImageConfirm() {
        return entityOrganImageConfirm;
    }

    public void setEntityOrganImageConfirm(boolean entityOrganImageConfirm) {
        this.entityOrganImageConfirm = entityOrganImageConfirm;
    }

    public boolean isNoFeeConfirmed() {
        return noFeeConfirmed;
    }

    public void setNoFeeConfirmed(boolean noFeeConfirmed) {
        this.noFeeConfirmed = noFeeConfirmed;
    }

    public boolean isUnderstandTheRules() {
        return understandTheRules;
    }

    public String getTplName() {
        return tplName;
    }

    public void setTplName(String tplName) {
        this.tplName = tplName;
    }
}
