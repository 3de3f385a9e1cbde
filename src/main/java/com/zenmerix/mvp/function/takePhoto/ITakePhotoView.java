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
     * On a server error, text is the error code. When the request itself fails, text is "" and
     * errData and object are null.
     */
    void genPrescError(String text, String errData, Object object);

    void genPrescSuccess(Object object);

    void successPhotoPrescDel();

    void uploadPhotoSuccess(String photoKey, String photoName, String photoUrl);

    void uploadPhotoError(String photoName);
}
