package com.zenmerix.mvp.function.alertPatientUpload;

public interface IAlertPatientView {

    /**
     * The patient was asked to allow the doctor to upload prescription pictures.
     */
    void successAgreeUpload();
}
