/*
 * Keeps the two photo-prescription confirmation flags in one lazily made instance; setInstanceNull
 * discards it, so both flags read false after the next getInstance, though a caller still holding
 * the old reference keeps the old values.
 */
package com.zenmerix.mvp.single;

/**
 * Confirmations the doctor gave while sending one photo prescription, sent again with the next
 * submission. setInstanceNull starts a new prescription.
 */
public class SignPhotoSingle {
    private static SignPhotoSingle instance;

    private boolean entityOrganImageConfirm;
    private boolean understandTheRules;

    private SignPhotoSingle() {
    }

    public static synchronized SignPhotoSingle getInstance() {
        if (instance == null) {
            instance = new SignPhotoSingle();
        }
        return instance;
    }

    /**
     * Locks the same class monitor as the synchronized static getInstance, so a reset cannot
     * interleave with creation.
     */
    public void setInstanceNull() {
        synchronized (SignPhotoSingle.class) {
            instance = null;
        }
    }

    public boolean isEntityOrganImageConfirm() {
        return entityOrganImageConfirm;
    }

    public void setEntityOrganImageConfirm(boolean entityOrganImageConfirm) {
        this.entityOrganImageConfirm = entityOrganImageConfirm;
    }

    public boolean isUnderstandTheRules() {
        return understandTheRules;
    }

    public void setUnderstandTheRules(boolean understandTheRules) {
        this.understandTheRules = understandTheRules;
    }
}
