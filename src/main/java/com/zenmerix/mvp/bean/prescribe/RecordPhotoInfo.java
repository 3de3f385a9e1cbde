package com.zenmerix.mvp.bean.prescribe;

import com.zenmerix.galleryfinal.model.PhotoInfo;

/**
 * A patient record (entity-organ) photo: a picked or uploaded photo plus its review status
 * ("normalData", "needPatientCheck", "patientCheckNoAgree"). A photo just picked has no status
 * yet ("").
 */
public class RecordPhotoInfo extends PhotoInfo {

    private String status = "";

    /**
     * Copies every field of a picked photo into this one.
     */
    public void conversion(PhotoInfo info) {
        setPhotoId(info.getPhotoId());
        setPhotoPath(info.getPhotoPath());
        setPicUrl(info.getPicUrl());
        setKey(info.getKey());
        setWidth(info.getWidth());
        setHeight(info.getHeight());
        setProgress(info.getProgress());
        setShowProgress(info.isShowProgress());
        setUpdateSuccess(info.isUpdateSuccess());
        setShowUploadFail(info.isShowUploadFail());
        setCanDelete(info.isCanDelete());
        setOptionType(info.getOptionType());
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
