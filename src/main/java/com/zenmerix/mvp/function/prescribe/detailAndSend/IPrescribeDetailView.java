/*
 * Callbacks for a prescription detail screen: open the online flow with a typed detail bean, start
 * a photo capture, close the page, and report load and save outcomes.
 */
package com.zenmerix.mvp.function.prescribe.detailAndSend;

import com.zenmerix.mp.models.TakePhotoModel;
import com.zenmerix.mvp.bean.prescribe.ConsultInfo;
import com.zenmerix.mvp.bean.prescribe.PrescribeDetailBean;

public interface IPrescribeDetailView {
    <T extends ConsultInfo> void gotoOnLine(String prescType, PrescribeDetailBean<T> prescribeDetailBean);

    void finishPage();

    void errorGetPrescDetail();

    void errorGetPrescDirect();

    void gotoTakePhoto(TakePhotoModel takePhotoModel);

    void successSavePrescPhoto();

    void successSavePrescOnLine();

    void errorSavePrescOnLine();
}
