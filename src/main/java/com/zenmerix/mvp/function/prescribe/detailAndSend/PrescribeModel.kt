/*
 * Sends prescription requests for the detail-and-send screen. Each method builds a call from the
 * prescription or photo-prescription API interface and hands it, with the caller's callback, to
 * requestApi from BaseModel, so results arrive through the callback rather than as return values.
 */
package com.zenmerix.mvp.function.prescribe.detailAndSend

import android.content.Context
import com.zenmerix.mvp.api.IPrescriptionApi
import com.zenmerix.mvp.api.ITakePhotoApi
import com.zenmerix.mvp.function.base.BaseModel
import com.zenmerix.mvp.interfaces.ApiErrorCodeInterface

class PrescribeModel(context: Context) :
    BaseModel(context) {

    private val prescriptionApi = getPrescribeApi(IPrescriptionApi::class.java) as IPrescriptionApi
    private val takePhotoApi = getPrescribeApi(ITakePhotoApi::class.java) as ITakePhotoApi

    //获取处方详情
    fun getPrescribeDetail(params: HashMap<String, Any>, callback: ApiErrorCodeInterface<Any>) {
        // Only this request passes the two extra boolean arguments to requestApi.
        requestApi(prescriptionApi.prescribe(params), callback, false, true)
    }

    //保存图片处方
    fun photoPrescSave(patientId: String, hidePrescFee: Boolean, hideWeight: Boolean, prescFee: String, photoPrescDatas: String, supplement: String,
                       consultFee: String, entityOrganPrescPictures: String, treatDetailOptional: Int, callback: ApiErrorCodeInterface<Any>) {
        // The two flags travel as strings, so hidePrescFee = true and hideWeight = false are sent
        // as "1" and "0".
        requestApi(
            takePhotoApi.photoPrescSave(
                patientId,
                if (hidePrescFee) "1" else "0",
                if (hideWeight) "1" else "0",
                prescFee,
                photoPrescDatas,
                supplement,
                consultFee,
                entityOrganPrescPictures,
                treatDetailOptional
            ), callback
        )
    }

    fun savePrescribe(map: Map<String, Any>, callback: ApiErrorCodeInterface<Any>) {
        requestApi(prescriptionApi.prescribeSave(map), callback)
    }

}
