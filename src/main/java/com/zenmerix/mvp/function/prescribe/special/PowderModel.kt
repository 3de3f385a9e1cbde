package com.zenmerix.mvp.function.prescribe.special

import android.content.Context
import com.zenmerix.mvp.interfaces.ApiInterface

/**
 * Powder (散剂) calls on top of the package and make-method ones.
 */
class PowderModel(context: Context) : ConcentratedModel(context) {

    //获取制法列表
    fun makeMethodList(params: Map<String, Any>, callback: ApiInterface<Any>) {
        requestApi(api.makeMethodList(params), callback)
    }

    //刷新散剂用量、制法及费用
    fun powderRefresh(params: Map<String, Any>, callback: ApiInterface<Any>) {
        requestApi(api.powderRefresh(params), false, callback)
    }
}
