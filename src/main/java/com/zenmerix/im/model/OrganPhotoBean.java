package com.zenmerix.im.model;

import java.io.Serializable;

/**
 * A photo of the patient's physical records on the server. status is "normalData",
 * "needPatientCheck" or "patientCheckNoAgree"; title is the folder the history list files it
 * under.
 */
public class OrganPhotoBean implements Serializable {

    private String organImageUrl;
    private boolean canDelete;
    private String status;
    private String title;

    public String getOrganImageUrl() {
        return organImageUrl;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
