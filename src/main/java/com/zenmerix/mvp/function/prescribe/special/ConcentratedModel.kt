/*
 * Base model for special prescription types that sends packing-spec and make-method-parameter
 * requests through requestApi with callbacks; PasteModel extends it, so both methods reach paste
 * as well.
 */
package com.zenmerix.mvp.function.prescribe.special

import android.content.Context
import api.IPrescSpecialApi
import com.zenmerix.mvp.function.base.BaseModel
import com.zenmerix.mvp.interfaces.ApiInterface

open class ConcentratedModel(val context: Context) : BaseModel(context) {
    /**
     * Public and mutable, so it can be swapped after construction.
     */
    var api: IPrescSpecialApi = getPrescribeApi(IPrescSpecialApi::class.java) as IPrescSpecialApi

    fun drugPackageItems(prescType: String, pharmacyId: String, powderMakeMethod: String, callback: ApiInterface<Any>) {
        requestApi(api.drugPackageItems(prescType, pharmacyId, powderMakeMethod), callback)
    }

    //获取制法参数
    fun makeMethodParam(params: Map<String, Any>, callback: ApiInterface<Any>) {
        requestApi(api.makeMethodParam(params), callback)
    }
}
