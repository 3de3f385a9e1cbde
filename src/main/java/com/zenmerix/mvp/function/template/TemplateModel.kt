/*
 * Maps four template operations onto ITemplateApi requests through requestApi. The API comes from
 * getPrescribeApi.
 */
package com.zenmerix.mvp.function.template

import android.content.Context

import com.zenmerix.mvp.api.ITemplateApi
import com.zenmerix.mvp.function.base.BaseModel
import com.zenmerix.mvp.interfaces.ApiErrorCodeInterface
import com.zenmerix.mvp.interfaces.ApiInterface

class TemplateModel(context: Context) : BaseModel(context) {
    private val api: ITemplateApi = getPrescribeApi(ITemplateApi::class.java)

    fun changePharmacyTpl(parmas: HashMap<String, Any>, callback: ApiInterface<Any>) = requestApi(api.changePharmacyTpl(parmas), callback)

    fun createTemplate(params: HashMap<String, Any>, callback: ApiInterface<Any>) = requestApi(api.createTemplate(params), callback)

    /**
     * All three arguments go straight to getTemplateDetail, and the result comes back untyped as
     * Any.
     */
    fun getTplDetail(tplId: String, prescType: String, fromTpl: Boolean, callback: ApiInterface<Any>) = requestApi(api.getTemplateDetail(tplId, prescType, fromTpl), callback)

    /**
     * This is the only call here with an error-code callback and explicit flags (true, then
     * false), so a failed save can report its code and message.
     */
    fun saveTpl(params: HashMap<String, Any>, callback: ApiErrorCodeInterface<Any>) = requestApi(api.saveTemplate(params), callback, true, false)
}
