/*
 * Wraps two template-list endpoints of ITplListApi. Each method builds a call from a path and a
 * parameter map, then hands it to the inherited requestApi along with the caller's ApiInterface
 * callback. The API proxy is obtained once in init, so both methods share it.
 */
package com.zenmerix.mvp.function.tpl

import android.content.Context
import com.zenmerix.mvp.api.ITplListApi
import com.zenmerix.mvp.bean.template.TemplateListBean
import com.zenmerix.mvp.bean.tpl.TplHeader
import com.zenmerix.mvp.function.base.BaseModel
import com.zenmerix.mvp.interfaces.ApiInterface

class TplListModel(context: Context?) : BaseModel(context) {
    private val tplListApi: ITplListApi

    init {
        tplListApi = getPrescribeApi(ITplListApi::class.java)
    }

    fun tplList(path: String, params: HashMap<String, Any>, showLoading: Boolean = true, apiInterface: ApiInterface<TemplateListBean>) {
        requestApi(tplListApi.tplList(path, params), showLoading, apiInterface)
    }

    /**
     * Unlike tplList, this passes no showLoading flag and uses the requestApi overload without it.
     */
    fun header(path: String, params: HashMap<String, Any>, apiInterface: ApiInterface<ArrayList<TplHeader>>) {
        requestApi(tplListApi.header(path, params), apiInterface)
    }
}
