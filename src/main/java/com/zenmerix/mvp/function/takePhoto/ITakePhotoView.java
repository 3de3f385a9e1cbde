package com.zenmerix.mvp.function.takePhoto;

import com.zenmerix.mp.models.PhotoPharmacyModel;
import com.zenmerix.mvp.bean.prescribe.DiagnosisFeeBean;

public interface ITakePhotoView {
    /**
     * 获取问诊费成功
     */
    void successGetConsultFee(DiagnosisFeeBean diagnosisFeeBean);

    void savePrescSuccess();

    void parsePharmacy(PhotoPharmacyModel pharmacyModel);

    /**
     * On a server error, errCode is the error code. When the request itself fails, errCode is ""
     * and msg and data are null.
     */
    void genPrescError(String errCode, String msg, Object data);

    void genPrescSuccess(Object object);

    void successPhotoPrescDel();

    void uploadPhotoSuccess(String photoKey, String photoName, String photoUrl);

    void uploadPhotoError(String photoName);
}
