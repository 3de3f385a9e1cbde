/*
 * Adds paste-specific sugar requests to the concentrated model. Unlike the callback-based methods
 * it inherits, both methods here return the Observable untouched, so the caller must subscribe and
 * handle errors itself.
 */
package com.zenmerix.mvp.function.prescribe.paste

import android.content.Context
import com.zenmerix.mp.models.AccessoriesTypeModel
import com.zenmerix.mp.retrofit.RetrofitManager
import com.zenmerix.mp.retrofit.base.BaseEntity
import com.zenmerix.mvp.api.IPasteApi
import com.zenmerix.mvp.function.prescribe.special.ConcentratedModel
import io.reactivex.Observable

class PasteModel(context: Context) : ConcentratedModel(context) {

    fun checkSugar(
        pharmacyId: String?,
        sugarList: String?,
        herbIds: String?,
        herbWeights: String?,
        fromTpl: Boolean,
        patientId: String
    ): Observable<BaseEntity<String>> {
        // A service is created from RetrofitManager on every call instead of being kept in a
        // field, and the arguments are forwarded in the same order.
        return RetrofitManager.getInstance().createPrescribeService(IPasteApi::class.java).checkSugar(
            pharmacyId, sugarList, herbIds, herbWeights, fromTpl, patientId
        )
    }

    //获取辅料列表
    fun getSugarList(pharmacyId: String?): Observable<BaseEntity<AccessoriesTypeModel>> {
        return RetrofitManager.getInstance().createPrescribeService(IPasteApi::class.java)
            .getSugarList(pharmacyId)
    }
}
